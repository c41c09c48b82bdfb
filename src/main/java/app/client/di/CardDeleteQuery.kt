/*
 * Deletes the first CardDb with this id if there is one, and returns Unit whether or not a row was
 * found.
 */
package app.client.di

import io.realm.Realm
import ru.teltarel.mbdg.android.new_pojos.CardDb

class CardDeleteQuery(val id: String) : (Realm) -> Any? {

    override fun invoke(realm: Realm): Any? {
        realm.where(CardDb::class.java)
            .apply { equalTo("id", id) }
            .findFirst()
            ?.deleteFromRealm()

        return Unit
    }
}
