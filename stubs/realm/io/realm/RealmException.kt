/*
 * Stand-in for Realm (io.realm.exceptions.RealmException): the unchecked error that Realm reports.
 */
package io.realm.exceptions

open class RealmException : RuntimeException {
    constructor(detailMessage: String?) : super(detailMessage)
    constructor(detailMessage: String?, exception: Throwable?) : super(detailMessage, exception)
}
