// Stand-in for the Realm library (io.realm.exceptions.RealmMigrationNeededException): Realm's
// native library can't run here. Thrown by Realm.getInstance when a store is opened with another
// schema version and the configuration does not allow deleting it.
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {

    private final String canonicalRealmPath;

    public RealmMigrationNeededException(String canonicalRealmPath, String detailMessage) {
        super(detailMessage);
        this.canonicalRealmPath = canonicalRealmPath;
    }

    public String getPath() {
        return canonicalRealmPath;
    }
}
