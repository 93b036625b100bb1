// Stand-in for the Realm library (io.realm.RealmObject): Realm's native library can't run here.
// Base class of the objects the in-memory Realm stand-in stores.
package io.realm;

/**
 * Unlike Realm's class, this one has no methods, such as isValid or deleteFromRealm.
 */
public abstract class RealmObject {
}
