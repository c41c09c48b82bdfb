/*
 * Converts actions between the client SDK DTO, the Realm ActionDb and the ActionModel, and hands
 * each nested operation to the injected OperationMapper.
 */
package app.billboard.mapper

import io.realm.RealmList
import ru.teltarel.mbdg.android.client_sdk.dto.action.ActionDto
import ru.teltarel.mbdg.android.datasource.models.ActionModel
import ru.teltarel.mbdg.android.new_pojos.ActionDb
import ru.teltarel.mbdg.android.new_pojos.Operation

class ActionMapper(private val operationMapper:OperationMapper) {

    /**
     * A null id fails here, because checkNotNull throws IllegalStateException.
     */
    fun toActionModel(db:ActionDb):ActionModel {
        return ActionModel(
                id = checkNotNull(db.id) { "Not found field id from $db" },
                operations = db.operations.map { operationMapper.toOperationModel(it) }
        )

    }

    fun toActionDb(dto: ActionDto): ActionDb  = ActionDb().apply {
        id = dto.id
        // A fresh RealmList is assigned before addAll, so the DTO operations go into an empty list
        // in their original order.
        operations = RealmList<Operation>()
        operations.addAll(dto.operations.map { operationMapper.toOperationDb(it) })
    }

}
