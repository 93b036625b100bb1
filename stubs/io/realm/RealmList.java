// Stand-in for the Realm library (io.realm.RealmList): Realm's native library can't run here.
// A plain list; the public no-arg constructor lets Gson fill it.
package io.realm;

import java.util.ArrayList;

public class RealmList<E extends RealmObject> extends ArrayList<E> {

    public RealmList() {
        super();
    }
}
