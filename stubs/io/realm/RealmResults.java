// Stand-in for the Realm library (io.realm.RealmResults): Realm's native library can't run here.
// A read-only list of the objects a RealmQuery found.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final List<E> found;

    RealmResults(List<E> found) {
        // A copy taken once, so later changes to the store never show here, unlike Realm's live,
        // self-updating results.
        this.found = new ArrayList<>(found);
    }

    @Override
    public E get(int index) {
        return found.get(index);
    }

    @Override
    public int size() {
        return found.size();
    }
}
