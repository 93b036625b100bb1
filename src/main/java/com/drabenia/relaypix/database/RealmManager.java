/*
 * Stores the app's cached lists and records in one Realm database file, with a static reader and
 * writer for each model class. Writers open their own handle through getRealm, run one transaction
 * and then close it. Readers take a handle from the caller, who must keep it open while using the
 * returned objects and close it afterwards. List writers replace the whole table for their class,
 * while setPhotoData and setDoingPhotoViewData merge one object by primary key. Most failures are
 * logged instead of thrown, so callers see null or an unchanged table.
 */
package com.drabenia.relaypix.database;

import android.content.Context;

import com.drabenia.relaypix.common.LogUtil;
import com.drabenia.relaypix.data.Assign;
import com.drabenia.relaypix.data.Collection;
import com.drabenia.relaypix.data.CollectionListItem;
import com.drabenia.relaypix.data.DoingPhotoViewData;
import com.drabenia.relaypix.data.DoingStory;
import com.drabenia.relaypix.data.DoneListItem;
import com.drabenia.relaypix.data.HotListItem;
import com.drabenia.relaypix.data.Image;
import com.drabenia.relaypix.data.NewListItem;
import com.drabenia.relaypix.data.NotificationListItem;
import com.drabenia.relaypix.data.PhotoData;
import com.drabenia.relaypix.data.Profile;
import com.drabenia.relaypix.data.Seed;

import io.realm.RealmResults;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.LinkedList;
import java.util.List;

/**
 * All access goes through static members. The object returned by getInstance has no fields of its
 * own.
 */
public class RealmManager {

    /**
     * Holds a cached configuration, not an open database. It is built from whichever Context
     * reaches getRealm first, and every later call reuses it whatever context it passes.
     */
    private static RealmConfiguration realm;

    /**
     * Raising this number makes a stored file with a lower version count as needing migration.
     * With deleteRealmIfMigrationNeeded in getRealm, that file can be dropped and recreated, which
     * loses its cached rows.
     */
    public  static final int SCHEMA_VERSION = 3;
    public  static final String DATABASE_NAME = "relaypix.realm";

    private static RealmManager instance;
    /**
     * Double-checked lazy creation. The outer test skips locking once the instance exists, and the
     * inner test stops two threads that both saw null from each building one.
     */
    public static RealmManager getInstance() {
        if (RealmManager.instance == null) {
            synchronized (RealmManager.class) {
                if (RealmManager.instance == null) {
                    RealmManager.instance = new RealmManager();
                }
            }
        }

        return RealmManager.instance;
    }
    
    /**
     * Returns a new Realm reference on every call, and whoever receives it must close it. Null
     * means opening failed with one of the three errors caught below, such as a native library
     * that could not be linked. Any other exception reaches the caller.
     */
    public static Realm getRealm(Context context) {
        if (realm == null) {

            // The name and SCHEMA_VERSION are fixed here. A stored file whose schema does not
            // match this version can lead to RealmMigrationNeededException below, and then
            // getRealm returns null.
            realm = new RealmConfiguration.Builder(context)
                    .name(DATABASE_NAME)
                    .schemaVersion(SCHEMA_VERSION)
                    .deleteRealmIfMigrationNeeded()
                    .build();
        }

        // Stays null when a caught error skips the assignment, so each failure path ends in return
        // null.
        Realm result = null;

        try {
            // Each successful call adds one reference to the shared file. Each handle must be
            // closed exactly once, which the writers below do in their finally blocks.
            result = Realm.getInstance(realm);
        } catch (UnsatisfiedLinkError e) {
            LogUtil.debug("Relaypix", "RealmManager, getRealm(), ", e);
        } catch (ExceptionInInitializerError e) {
            LogUtil.debug("Relaypix", "RealmManager, getRealm(), ", e);
        } catch (RealmMigrationNeededException e) {
            LogUtil.debug("Relaypix", "RealmManager, getRealm(), ", e);
        }

        return result;
    }

    /**
     * Empties every listed model class in one block, then closes the handle. There is no try here,
     * so if getRealm returns null, the first call throws NullPointerException to the caller. A
     * model class left off this list keeps its rows.
     */
    public static void clearAll(Context context) {
        Realm realm = RealmManager.getRealm(context);

        // All thirteen clears share this one transaction, so the commit empties them together.
        realm.beginTransaction();
        realm.clear(HotListItem.class);
        realm.clear(NewListItem.class);
        realm.clear(DoneListItem.class);
        realm.clear(CollectionListItem.class);
        realm.clear(NotificationListItem.class);

        // Image and Profile have no reader or writer in this class, but this call empties them as
        // well.
        realm.clear(Collection.class);
        realm.clear(DoingPhotoViewData.class);
        realm.clear(DoingStory.class);
        realm.clear(Image.class);
        realm.clear(PhotoData.class);
        realm.clear(Profile.class);
        realm.clear(Seed.class);
        realm.clear(Assign.class);

        realm.commitTransaction();
        realm.close();
    }
    
    // HotList database calls
    public static List<HotListItem> getHotList(Realm realm) {
        // Reads through a handle that the caller opened and still owns, and nothing here closes
        // it. It returns null for a null handle or a failed query, and an empty list for an empty
        // table, so callers must tell those two cases apart.
        List<HotListItem> result = null;

        try {
            if (realm != null) {
                // The LinkedList is a plain copy, but its elements are still the managed objects
                // from this query. They stay readable only while the caller's handle is open. The
                // raw RealmResults type lets addAll take it without a generic check.
                RealmResults results   = realm.where(HotListItem.class).findAll();
                List<HotListItem> list = new LinkedList<>();
                list.addAll(results);
                result = list;
            }
        } catch (Exception e) {
            LogUtil.debug("Relaypix", "RealmManager, getHotList(), ", e);
        }

        return result;
    }

    /**
     * The order matters: clear the class first, then insert, so the table ends up holding exactly
     * the input list. If the insert fails, the exception is only logged. The finally block always
     * cancels a still open transaction, then closes any non-null handle, after success as well
     * as failure.
     */
    public static void setHotList(Context context, List<HotListItem> input) {
        // The handle is opened here rather than passed in, so this method owns it and closes it in
        // finally.
        Realm realm = RealmManager.getRealm(context);

        try {
            // If getRealm returned null, this throws NullPointerException. The catch below logs
            // it, and the finally block skips the cleanup.
            realm.beginTransaction();
            realm.clear(HotListItem.class);
            // Example: with three stored rows and an input of two, the clear leaves zero rows and
            // this insert leaves two. An empty input leaves the table empty.
            realm.copyToRealm(input);
            realm.commitTransaction();
        } catch (Exception e) {
            LogUtil.debug("Relaypix", "RealmManager, setHotList(), ", e);
        } finally {
            if (realm != null) {
                // If beginTransaction succeeded but clear or copyToRealm then threw, the
                // transaction is still open here. Cancelling it also rolls back the clear, so the
                // old rows survive a failed write.
                if (realm.isInTransaction()) realm.cancelTransaction();
                realm.close();
            }
        }
    }

    // NewList database calls
    public static List<NewListItem> getNewList(Realm realm) {
        // Same pattern as getHotList for NewListItem rows: the caller owns the handle, the result
        // is null for a null handle or an error, and it is an empty list for an empty table.
        List<NewListItem> result = null;

        try {
            if (realm != null) {
                RealmResults results   = realm.where(NewListItem.class).findAll();
                List<NewListItem> list = new LinkedList<>();
                list.addAll(results);
                result = list;
            }
        } catch (Exception e) {
            LogUtil.debug("Relaypix", "RealmManager, getNewList(), ", e);
        }

        return result;
    }

    /**
     * Replaces every NewListItem row with input. It uses the same clear-then-insert order and the
     * same rollback on failure as setHotList.
     */
    public static void setNewList(Context context, List<NewListItem> input) {
        Realm realm = RealmManager.getRealm(context);

        try {
            realm.beginTransaction();
            realm.clear(NewListItem.class);
            realm.copyToRealm(input);
            realm.commitTransaction();
        } catch (Exception e) {
            LogUtil.debug("Relaypix", "RealmManager, setNewList(), ", e);
        } finally {
            if (realm != null) {
                if (realm.isInTransaction()) realm.cancelTransaction();
                realm.close();
            }
        }
    }

    // DoneList database calls
    public static List<DoneListItem> getDoneList(Realm realm) {
        // Reads DoneListItem rows through the caller's open handle. It returns null for a null
        // handle or an error.
        List<DoneListItem> result = null;

        try {
            if (realm != null) {
                RealmResults results   = realm.where(DoneListItem.class).findAll();
                List<DoneListItem> list = new LinkedList<>();
                list.addAll(results);
                result = list;
            }
        } catch (Exception e) {
            LogUtil.debug("Relaypix", "RealmManager, getDoneList(), ", e);
        }

        return result;
    }

    /**
     * Replaces every DoneListItem row with input in one transaction. On failure the rollback keeps
     * the previous rows.
     */
    public static void setDoneList(Context context, List<DoneListItem> input) {
        Realm realm = RealmManager.getRealm(context);

        try {
            realm.beginTransaction();
            realm.clear(DoneListItem.class);
            realm.copyToRealm(input);
            realm.commitTransaction();
        } catch (Exception e) {
            LogUtil.debug("Relaypix", "RealmManager, setDoneList(), ", e);
        } finally {
            if (realm != null) {
                if (realm.isInTransaction()) realm.cancelTransaction();
                realm.close();
            }
        }
    }

    // CollectionList database calls
    public static List<CollectionListItem> getCollectionItemList(Realm realm) {
        // Returns null for a null handle or an error, and an empty list when no CollectionListItem
        // rows are stored.
        List<CollectionListItem> result = null;

        try {
            if (realm != null) {
                // Reads CollectionListItem rows. These are separate from the Collection rows read
                // by getCollectionList.
                RealmResults results   = realm.where(CollectionListItem.class).findAll();
                List<CollectionListItem> list = new LinkedList<>();
                list.addAll(results);
                result = list;
            }
        } catch (Exception e) {
            LogUtil.debug("Relaypix", "RealmManager, getCollectionList(), ", e);
        }

        return result;
    }

    /**
     * Replaces only the CollectionListItem table. Collection rows, written by setCollectionList,
     * are left as they are.
     */
    public static void setCollectionItemList(Context context, List<CollectionListItem> input) {
        Realm realm = RealmManager.getRealm(context);

        try {
            realm.beginTransaction();
            realm.clear(CollectionListItem.class);
            realm.copyToRealm(input);
            realm.commitTransaction();
        } catch (Exception e) {
            LogUtil.debug("Relaypix", "RealmManager, setCollectionList(), ", e);
        } finally {
            if (realm != null) {
                if (realm.isInTransaction()) realm.cancelTransaction();
                realm.close();
            }
        }
    }

    // NotificationList database calls
    public static List<NotificationListItem> getNotificationList(Realm realm) {
        // Reads NotificationListItem rows through the caller's handle. The managed elements become
        // unusable once that handle closes.
        List<NotificationListItem> result = null;

        try {
            if (realm != null) {
                RealmResults results   = realm.where(NotificationListItem.class).findAll();
                List<NotificationListItem> list = new LinkedList<>();
                list.addAll(results);
                result = list;
            }
        } catch (Exception e) {
            LogUtil.debug("Relaypix", "RealmManager, getNotificationList(), ", e);
        }

        return result;
    }

    /**
     * Replaces every NotificationListItem row with input. The finally block closes the handle and
     * rolls back a half-done write.
     */
    public static void setNotificationList(Context context, List<NotificationListItem> input) {
        Realm realm = RealmManager.getRealm(context);

        try {
            realm.beginTransaction();
            realm.clear(NotificationListItem.class);
            realm.copyToRealm(input);
            realm.commitTransaction();
        } catch (Exception e) {
            LogUtil.debug("Relaypix", "RealmManager, setNotificationList(), ", e);
        } finally {
            if (realm != null) {
                if (realm.isInTransaction()) realm.cancelTransaction();
                realm.close();
            }
        }
    }

    // PhotoData database calls
    public static PhotoData getPhotoData(Realm realm, int storySeq) {
        // Returns a managed object or null. Null covers a null handle, a failed query and a
        // storySeq with no stored row.
        PhotoData result = null;

        try {
            if (realm != null) {
                // Filters on the field storySeq and keeps the first match. findFirst gives null
                // when no row matches.
                result   = realm.where(PhotoData.class).equalTo("storySeq", storySeq).findFirst();
            }
        } catch (Exception e) {
            LogUtil.debug("Relaypix", "RealmManager, getPhotoData(), ", e);
        }

        return result;
    }

    /**
     * Unlike the list writers, this clears nothing first. copyToRealmOrUpdate overwrites the
     * stored row with the same primary key or adds a new one, so other PhotoData rows remain.
     */
    public static void setPhotoData(Context context, PhotoData input) {
        Realm realm = RealmManager.getRealm(context);

        try {
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(input);
            realm.commitTransaction();
        } catch (Exception e) {
            LogUtil.debug("Relaypix", "RealmManager, setPhotoData(), ", e);
        } finally {
            if (realm != null) {
                if (realm.isInTransaction()) realm.cancelTransaction();
                realm.close();
            }
        }
    }

    // DoingList database calls
    public static List<DoingStory> getDoingList(Realm realm) {
        // Reads DoingStory rows through the caller's handle. The result is null for a null handle
        // or an error.
        List<DoingStory> result = null;

        try {
            if (realm != null) {
                RealmResults results   = realm.where(DoingStory.class).findAll();
                List<DoingStory> list = new LinkedList<>();
                list.addAll(results);
                result = list;
            }
        } catch (Exception e) {
            LogUtil.debug("Relaypix", "RealmManager, getDoingList(), ", e);
        }

        return result;
    }

    /**
     * Replaces every DoingStory row with input. It does not touch the DoingPhotoViewData rows,
     * which are merged one at a time by setDoingPhotoViewData.
     */
    public static void setDoingList(Context context, List<DoingStory> input) {
        Realm realm = RealmManager.getRealm(context);

        try {
            realm.beginTransaction();
            realm.clear(DoingStory.class);
            realm.copyToRealm(input);
            realm.commitTransaction();
        } catch (Exception e) {
            LogUtil.debug("Relaypix", "RealmManager, setDoingList(), ", e);
        } finally {
            if (realm != null) {
                if (realm.isInTransaction()) realm.cancelTransaction();
                realm.close();
            }
        }
    }

    // DoingPhotoViewData database calls
    public static DoingPhotoViewData getDoingPhotoViewData(Realm realm, int storySeq) {
        // Looks up by the field doingStorySeq, whereas getPhotoData filters on storySeq. The
        // result is null when no row matches.
        DoingPhotoViewData result = null;

        try {
            if (realm != null) {
                result   = realm.where(DoingPhotoViewData.class).equalTo("doingStorySeq", storySeq).findFirst();
            }
        } catch (Exception e) {
            LogUtil.debug("Relaypix", "RealmManager, getDoingPhotoViewData(), ", e);
        }

        return result;
    }

    /**
     * Like setPhotoData, this keeps existing rows of the class and only writes the given object.
     */
    public static void setDoingPhotoViewData(Context context, DoingPhotoViewData input) {
        // Copies input into the database, overwriting the stored row with the same primary key if
        // there is one. A failure is logged, and the transaction is cancelled before the handle
        // closes.
        Realm realm = RealmManager.getRealm(context);

        try {
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(input);
            realm.commitTransaction();
        } catch (Exception e) {
            LogUtil.debug("Relaypix", "RealmManager, setDoingPhotoViewData(), ", e);
        } finally {
            if (realm != null) {
                if (realm.isInTransaction()) realm.cancelTransaction();
                realm.close();
            }
        }
    }

    // Collection database calls

    public static List<Collection> getCollectionList(Realm realm) {
        // Reads Collection rows, which are separate from the CollectionListItem rows returned by
        // getCollectionItemList.
        List<Collection> result = null;

        try {
            if (realm != null) {
                RealmResults results   = realm.where(Collection.class).findAll();
                List<Collection> list = new LinkedList<>();
                list.addAll(results);
                result = list;
            }
        } catch (Exception e) {
            LogUtil.debug("Relaypix", "RealmManager, getCollectionList(), ", e);
        }

        return result;
    }

    /**
     * Replaces every Collection row with input. The old rows are restored if the insert throws.
     */
    public static void setCollectionList(Context context, List<Collection> input) {
        Realm realm = RealmManager.getRealm(context);

        try {
            realm.beginTransaction();
            realm.clear(Collection.class);
            realm.copyToRealm(input);
            realm.commitTransaction();
        } catch (Exception e) {
            LogUtil.debug("Relaypix", "RealmManager, setCollectionList(), ", e);
        } finally {
            if (realm != null) {
                if (realm.isInTransaction()) realm.cancelTransaction();
                realm.close();
            }
        }
    }

    // SeedList database calls

    public static List<Seed> getSeedList(Realm realm) {
        // Reads all Seed rows through the caller's handle. The result is null for a null handle or
        // an error.
        List<Seed> result = null;

        try {
            if (realm != null) {
                RealmResults results   = realm.where(Seed.class).findAll();
                List<Seed> list = new LinkedList<>();
                list.addAll(results);
                result = list;
            }
        } catch (Exception e) {
            LogUtil.debug("Relaypix", "RealmManager, getSeedList(), ", e);
        }

        return result;
    }

    /**
     * Replaces every Seed row with input. An empty input list leaves no Seed rows.
     */
    public static void setSeedList(Context context, List<Seed> input) {
        Realm realm = RealmManager.getRealm(context);

        try {
            realm.beginTransaction();
            realm.clear(Seed.class);
            realm.copyToRealm(input);
            realm.commitTransaction();
        } catch (Exception e) {
            LogUtil.debug("Relaypix", "RealmManager, setSeedList(), ", e);
        } finally {
            if (realm != null) {
                if (realm.isInTransaction()) realm.cancelTransaction();
                realm.close();
            }
        }
    }

    /**
     * Takes whichever Assign row comes first, without a filter. Because setAssignData and
     * clearAssignData clear the class before writing, writes through them leave at most one row.
     */
    public static Assign getAssignData(Realm realm) {
        Assign result = null;

        try {
            if (realm != null) {
                result   = realm.where(Assign.class).findFirst();
            }
        } catch (Exception e) {
            LogUtil.debug("Relaypix", "RealmManager, getAssignData(), ", e);
        }

        return result;
    }

    /**
     * Keeps a single Assign record. Clearing before the insert means a second call replaces the
     * first record instead of adding one beside it.
     */
    public static void setAssignData(Context context, Assign input) {
        Realm realm = RealmManager.getRealm(context);

        try {
            realm.beginTransaction();
            realm.clear(Assign.class);
            realm.copyToRealm(input);
            realm.commitTransaction();
        } catch (Exception e) {
            LogUtil.debug("Relaypix", "RealmManager, setPhotoData(), ", e);
        } finally {
            if (realm != null) {
                if (realm.isInTransaction()) realm.cancelTransaction();
                realm.close();
            }
        }
    }

    /**
     * Only clears Assign. A later getAssignData then returns null.
     */
    public static void clearAssignData(Context context) {
        // Opens its own handle like the writers, so a null from getRealm is logged as an exception
        // and the cleanup is skipped.
        Realm realm = RealmManager.getRealm(context);

        try {
            realm.beginTransaction();
            realm.clear(Assign.class);
            realm.commitTransaction();
        } catch (Exception e) {
            LogUtil.debug("Relaypix", "RealmManager, clearAssignData(), ", e);
        } finally {
            if (realm != null) {
                // Cancelling an open transaction here keeps the existing Assign row if the clear
                // fails before the commit.
                if (realm.isInTransaction()) realm.cancelTransaction();
                realm.close();
            }
        }
    }

}
