// Stand-in for the Realm library (io.realm.Realm): Realm's native library can't run here.
// An in-memory store: the objects stay stored, per configuration name, for the life of the
// process and are shared by every Realm opened with that name. Writes happen inside a
// transaction (one at a time per store); cancelTransaction undoes the writes of the open one.
package io.realm;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmMigrationNeededException;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * copyToRealm stores the caller's own object rather than the managed copy Realm returns. Field
 * changes on it take effect at once and need no transaction, and cancelTransaction, which restores
 * only each class's list, does not undo them.
 */
public class Realm implements Closeable {

    /** The objects of one configuration name, by class. */
    private static final class Store {
        final long schemaVersion;
        Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
        Realm writer; // the Realm whose transaction is open, as Realm allows one at a time

        Store(long schemaVersion) {
            this.schemaVersion = schemaVersion;
        }
    }

    private static final Map<String, Store> STORES = new HashMap<>();

    private final Store store;
    private Map<Class<?>, List<RealmObject>> beforeTransaction; // null when no transaction is open

    private Realm(Store store) {
        this.store = store;
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        synchronized (STORES) {
            Store store = STORES.get(configuration.name);
            if (store == null || store.schemaVersion != configuration.schemaVersion) {
                if (store != null && !configuration.deleteRealmIfMigrationNeeded) {
                    throw new RealmMigrationNeededException(configuration.name, "Realm on disk has schema version "
                            + store.schemaVersion + ", the configuration asks for " + configuration.schemaVersion);
                }
                store = new Store(configuration.schemaVersion);
                STORES.put(configuration.name, store);
            }
            // Each call makes a new Realm, where Realm reuses one reference-counted instance per
            // thread; close() here only cancels an open transaction.
            return new Realm(store);
        }
    }

    public void beginTransaction() {
        synchronized (store) {
            // Only this object counts as nested: another Realm of the same store, even on this
            // thread, waits below instead of throwing.
            if (store.writer == this) {
                throw new IllegalStateException("Nested transactions are not allowed");
            }
            while (store.writer != null) {
                try {
                    store.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new IllegalStateException(e);
                }
            }
            store.writer = this;
            beforeTransaction = copyOf(store.tables);
        }
    }

    public void commitTransaction() {
        synchronized (store) {
            checkInTransaction();
            endTransaction();
        }
    }

    public boolean isInTransaction() {
        return beforeTransaction != null;
    }

    /** Undoes the writes of the open transaction; throws when none is open, as Realm does. */
    public void cancelTransaction() {
        synchronized (store) {
            if (beforeTransaction == null) {
                throw new IllegalStateException("Changes cannot be discarded outside a transaction.");
            }
            store.tables = beforeTransaction;
            endTransaction();
        }
    }

    @Override
    public void close() {
        if (isInTransaction()) {
            cancelTransaction();
        }
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        checkNotNull(object);
        synchronized (store) {
            checkInTransaction();
            table(object.getClass()).add(object);
        }
        return object;
    }

    public <E extends RealmObject> List<E> copyToRealm(Iterable<E> objects) {
        List<E> copied = new ArrayList<>();
        if (objects == null) {
            return copied;
        }
        for (E object : objects) {
            copied.add(copyToRealm(object));
        }
        return copied;
    }

    /** Stores the object in place of the stored one with the same @PrimaryKey value, or adds it. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        // The stored entry is replaced by the caller's object, where Realm would update the
        // managed object's fields.
        checkNotNull(object);
        String keyName = primaryKeyName(object.getClass());
        Object key = RealmQuery.readField(object, keyName);
        synchronized (store) {
            checkInTransaction();
            List<RealmObject> table = table(object.getClass());
            for (int i = 0; i < table.size(); i++) {
                if (Objects.equals(RealmQuery.readField(table.get(i), keyName), key)) {
                    table.set(i, object);
                    return object;
                }
            }
            table.add(object);
        }
        return object;
    }

    public void clear(Class<? extends RealmObject> clazz) {
        synchronized (store) {
            checkInTransaction();
            store.tables.remove(clazz);
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /** A copy of the objects of this class stored now. */
    @SuppressWarnings("unchecked")
    <E extends RealmObject> List<E> stored(Class<E> clazz) {
        synchronized (store) {
            List<RealmObject> table = store.tables.get(clazz);
            // Queries get this snapshot, so their results don't update later as Realm's live
            // results do.
            return table == null ? new ArrayList<>() : new ArrayList<>((List<E>) table);
        }
    }

    private List<RealmObject> table(Class<?> clazz) {
        return store.tables.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    private void endTransaction() {
        beforeTransaction = null;
        store.writer = null;
        store.notifyAll();
    }

    private void checkInTransaction() {
        if (beforeTransaction == null) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    private static void checkNotNull(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
    }

    private static String primaryKeyName(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    return field.getName();
                }
            }
        }
        throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz);
    }

    private static Map<Class<?>, List<RealmObject>> copyOf(Map<Class<?>, List<RealmObject>> tables) {
        Map<Class<?>, List<RealmObject>> copy = new HashMap<>();
        for (Map.Entry<Class<?>, List<RealmObject>> entry : tables.entrySet()) {
            copy.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
        return copy;
    }
}
