/*
 * Handles a tap on one grid cell built by SeedAdapter. It moves the check mark from the previously
 * selected cell to this one, reports the new position to the adapter's OnSelectionListener, then
 * records it as selectedPosition. Tapping the cell that is already selected does nothing, so a
 * selection cannot be cleared by tapping.
 */
package com.drabenia.relaypix.relay;

import android.view.View;

class SeedItemClickListener implements View.OnClickListener
{

    final SeedAdapter adapter;

    private View checkLayout;
    private int position = 0;


    public SeedItemClickListener(SeedAdapter adapter, View checkLayout, int position)
    {
        this.adapter = adapter;
    	this.checkLayout = checkLayout;
	    this.position = position;      // 위치 리스너의 위치
    }


    @Override
    public void onClick(View view)
    {
        if (this.adapter.selectedPosition == this.position) // 이미 선택된 위치면
        {
            return;
        }
        else // 위치가 다를 때,
        {
            this.checkLayout.setVisibility(View.VISIBLE);
            if (this.adapter.selectedPosition != -1)
            {
                if (this.adapter.viewHolders.containsKey(this.adapter.selectedPosition))
                {
                    SeedViewHolder holder = (SeedViewHolder)this.adapter.viewHolders.get(this.adapter.selectedPosition);
                    holder.checkLayout.setVisibility(View.GONE); // 선택된 체크 레이아웃 사라지게~~~
                }

                // Leaving position 0 forces the rows to rebind through getView.
                if (this.adapter.selectedPosition == 0)
                {
                    this.adapter.notifyDataSetChanged();
                }
            }

            // 그리드 뷰의 아이템 클릭 리스너
            if (this.adapter.selectionListener != null)
            {
                // Runs before selectedPosition is updated, so during this call the adapter still
                // holds the old position.
                this.adapter.selectionListener.onItemSelected(this.position); // activitiy 로 부터 받은 리스너의 클릭(새로운 아이템 클릭이 되면)
            }

            this.adapter.selectedPosition = this.position;
        }
    }
}
