// Stand-in for the Realm library (io.realm.annotations.PrimaryKey): Realm's native library can't
// run here. Marks the field copyToRealmOrUpdate matches stored objects on.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
