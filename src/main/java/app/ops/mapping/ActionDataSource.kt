package app.ops.mapping

import app.actions.filter.ActionsFilter
import ru.teltarel.mbdg.android.datasource.models.ActionModel
import ru.teltarel.mbdg.android.datasource.models.OperationModel

/** The stored actions, read through [filter]. */
class ActionDataSource(private val filter: ActionsFilter) : ActionRepository {

    /** The operations allowed on the account [accountCode]; none when the bank sent no action for it. */
    fun addChangeAccountAction(accountCode: String): List<OperationModel> =
        filter.getActionById(accountCode)?.operations.orEmpty()

    override fun getActions(): List<ActionModel> = filter.getAllActions()
}
