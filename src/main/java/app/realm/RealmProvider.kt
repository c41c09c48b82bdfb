package app.realm

import io.realm.Realm

/** Gives the app's Realm once it is set up. */
class RealmProvider {

    /** Whether the app has set up its Realm, so that the stores can be read. */
    fun isReady(): Boolean = Realm.getDefaultConfiguration() != null

    val realm: Realm
        get() = Realm.getDefaultInstance()
}
