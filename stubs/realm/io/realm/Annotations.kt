/*
 * Stand-in for Realm (io.realm.annotations.Ignore): a field marked with it is not stored, copied or queried.
 */
package io.realm.annotations

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class Ignore
