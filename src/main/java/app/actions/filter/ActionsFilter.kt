package app.actions.filter

import io.realm.Realm
import ru.teltarel.mbdg.android.datasource.models.ActionModel
import ru.teltarel.mbdg.android.datasource.models.OperationId

/**
 * The operations the bank allows on the client's products, as stored from the server.
 */
interface ActionsFilter {

    /** The Realm the actions are read from. */
    val realm: Realm

    fun getActionsByOperation(operationId: OperationId): List<ActionModel>

    fun getAllActions(): List<ActionModel>

    fun getActionById(id: String): ActionModel?
}
