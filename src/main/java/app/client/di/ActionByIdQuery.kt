/*
 * Realm query for the first ActionDb whose id equals value, or null when none matches.
 */
package app.client.di

import io.realm.Realm
import ru.teltarel.mbdg.android.new_pojos.ActionDb

class ActionByIdQuery(val value: String): (Realm) -> Any? {
    override fun invoke(realm: Realm): Any? {
        return realm.where(ActionDb::class.java)
                .apply { equalTo("id", value) }.findFirst()
    }
}
