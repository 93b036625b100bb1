/*
 * Keeps the user's collected stories as an in-memory list of Collection objects, each identified
 * by a collection seq. The singleton loads the list from Realm through RealmManager when it is
 * created. addCollection, removeCollection, removeCollections and setCollections change the list
 * and then call saveCollections, which writes the whole list back, but only while LoginChecker
 * reports a login. clear drops both the singleton and the list, so the next getInstance builds a
 * new manager and reads the list again.
 */
package com.drabenia.relaypix.main;

import android.content.Context;

import com.drabenia.relaypix.data.Collection;
import com.drabenia.relaypix.database.RealmManager;
import com.drabenia.relaypix.login.auth.session.LoginChecker;

import java.util.ArrayList;
import java.util.List;

public class CollectionManager {
    private static CollectionManager instance;
    private Context context;
    private io.realm.Realm realm;
    private List<Collection> collections;

    /**
     * Uses double-checked locking, so only the first caller's Context is kept. Later calls ignore
     * their argument and get the same instance until clear resets it.
     */
    public static CollectionManager getInstance(Context context) {
        if (instance == null) {
            synchronized (CollectionManager.class) {
                if (instance == null) {
                    instance = new CollectionManager(context);
                }
            }
        }

        return instance;
    }

    public CollectionManager(Context context) {
        this.context = context;
        realm = RealmManager.getInstance().getRealm(this.context);
        // The list is read from Realm only when a user is logged in. A logged-out user starts with
        // an empty list even if Realm still holds rows.
        if (LoginChecker.isLoggedIn(this.context)) {
            collections = RealmManager.getInstance().getCollectionList(realm);
        } else {
            collections = new ArrayList<>();
        }
    }

    /**
     * After clear, this object's list is null. addCollection and removeCollection called through
     * an old reference then do nothing.
     */
    public void clear() {
        if (instance != null) instance = null;
        if (collections != null) {
            collections.clear();
            collections = null;
        }
    }

    public void saveCollections() {
        if (LoginChecker.isLoggedIn(context)) {
            RealmManager.getInstance().setCollectionList(context, collections);
        }
    }

    /**
     * Duplicate seqs are ignored. With seqs 3 and 7 stored, addCollection(7) changes nothing and
     * skips the save, while addCollection(9) appends a new entry and saves.
     */
    public void addCollection(int seq) {
        Collection newCollection = new Collection();
        if (collections != null) {
            boolean isExist = false;
            for (Collection coll : collections) {
                if (coll != null && coll.getCollectionSeq() == seq) {
                    isExist = true;
                    break;
                }
            }

            if (!isExist) {
                newCollection.setCollectionSeq(seq);
                collections.add(newCollection);
                saveCollections();
            }
        }
    }

    /**
     * If a different list is passed, the old list object is emptied before the field switches to
     * the new one; passing the same list keeps its contents. The result is saved in both cases.
     */
    public void setCollections(List<Collection> collections) {
        if (this.collections == null) {
            this.collections = new ArrayList<>();
        } else if (this.collections != collections) {
            this.collections.clear();
        }

        this.collections = collections;
        saveCollections();
    }

    public void removeCollection(int seq) {
        // 같은 seq를 가진 collection을 제거하고 저장
        if (collections != null) {
            Collection targetCollection = null;
            for (Collection coll : collections) {
                if (coll != null && coll.getCollectionSeq() == seq) {
                    targetCollection = coll;
                    break;
                }
            }

            if (targetCollection != null) {
                collections.remove(targetCollection);
                saveCollections();
            }
        }
    }

    /**
     * For each seq, only the first matching entry is gathered, and seqs with no match are skipped.
     * Removal happens after the scan and the list is saved once.
     */
    protected void removeCollections(ArrayList<Integer> seqs) {
        if (seqs != null && seqs.size() > 0) {
            List<Collection> targetCollections = new ArrayList<>();
            for (int seq : seqs) {
                for (Collection coll : collections) {
                    if (seq == coll.getCollectionSeq()) {
                        targetCollections.add(coll);
                        break;
                    }
                }
            }
            if (targetCollections != null && targetCollections.size() > 0) {
                for (Collection coll : targetCollections) {
                    collections.remove(coll);
                }
                saveCollections();
            }
        }
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller never pass through
     * saveCollections.
     */
    public List<Collection> getCollections() {
        return collections;
    }
}
