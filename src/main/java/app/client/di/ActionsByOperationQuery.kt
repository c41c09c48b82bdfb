/*
 * Realm query for every ActionDb that has an entry in operations whose id equals the enum name of
 * value.
 */
package app.client.di

import io.realm.Realm
import ru.teltarel.mbdg.android.datasource.models.OperationId
import ru.teltarel.mbdg.android.new_pojos.ActionDb

class ActionsByOperationQuery(val value: OperationId): (Realm) -> Any?{
    override fun invoke(realm: Realm): Any? {
        return realm.where(ActionDb::class.java)
                .apply { equalTo("operations.id", value.name) }.findAll()
    }
}
