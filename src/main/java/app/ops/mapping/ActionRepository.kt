package app.ops.mapping

import ru.teltarel.mbdg.android.datasource.models.ActionModel

/** The operations the bank allows on the user's products, as ActionsWork stored them. */
interface ActionRepository {
    fun getActions(): List<ActionModel>

    /** [getActions], as the charges hub asks for them. */
    fun fetchActions(): List<ActionModel> = getActions()
}
