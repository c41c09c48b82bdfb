package app.navigation

import io.realm.Realm

/**
 * Hands out the app's stored data: each read of [realm] gives the default Realm as it is now.
 */
class NavigationRouter {

    val realm: Realm
        get() = Realm.getDefaultInstance()
}
