/*
 * Receives the grid position that SeedItemClickListener reports when a different seed is picked.
 */
package com.drabenia.relaypix.relay;

public interface OnSelectionListener
{
    public void onItemSelected(int position);
}
