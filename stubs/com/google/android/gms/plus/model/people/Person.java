// Stand-in for Google Play services' Plus Person: the id and display name of a Google+ user.
package com.google.android.gms.plus.model.people;

public interface Person {

    String getId();

    String getDisplayName();
}
