/*
 * Stateless singleton Realm query that returns every stored ActionDb row without a filter.
 */
package app.client.di

import io.realm.Realm
import ru.teltarel.mbdg.android.new_pojos.ActionDb

object AllActionsQuery: (Realm) -> Any?{
    override fun invoke(realm: Realm): Any? {
        return realm.where(ActionDb::class.java).findAll()
    }
}
