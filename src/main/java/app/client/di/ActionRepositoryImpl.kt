/*
 * Reads bank actions from Realm and turns each ActionDb row into an ActionModel through one shared
 * ActionMapper. Each read passes a query object to the executeAll or executeFirst extension on the
 * current Realm, then maps the rows it gets back.
 */
package app.client.di

import app.actions.filter.ActionsFilter
import app.ops.mapping.ActionRepository
import ru.teltarel.mbdg.android.datasource.models.OperationModel
import app.billboard.mapper.ActionMapper
import app.billboard.mapper.OperationMapper
import app.realm.RealmProvider
import app.realm.util.executeAll
import app.realm.util.executeFirst
import io.realm.Realm
import ru.teltarel.mbdg.android.datasource.models.ActionModel
import ru.teltarel.mbdg.android.datasource.models.OperationId
import ru.teltarel.mbdg.android.new_pojos.ActionDb

class ActionRepositoryImpl(private val realmProvider: RealmProvider): ActionsFilter, ActionRepository {

    private val actionMapper = ActionMapper(OperationMapper())

    override fun getActionsByOperation(operationId: OperationId): List<ActionModel> {
        return realm.executeAll<ActionDb>(ActionsByOperationQuery(operationId))
                .map { action -> actionMapper.toActionModel(action) }
    }

    /**
     * Fetched from realmProvider on every access rather than stored, so each query uses whatever
     * Realm the provider returns at that moment.
     */
    override val realm: Realm
        get() = realmProvider.realm

    override fun getAllActions(): List<ActionModel> {
        return realm.executeAll<ActionDb>(
                AllActionsQuery
        )
                .map { action -> actionMapper.toActionModel(action) }
    }

    /**
     * Returns null when no action has this id, and the mapper is then skipped.
     */
    override fun getActionById(id: String): ActionModel? {
        return realm.executeFirst<ActionDb>(ActionByIdQuery(id))?.let { action -> actionMapper.toActionModel(action) }
    }

    /**
     * Returns the same list as getAllActions, with no filtering.
     */
    override fun getActions(): List<ActionModel> = getAllActions()

    /** The operations the bank allows on the product [productId]; none when it sent no action for it. */
    fun actionsBy(productId: String): List<OperationModel> = getActionById(productId)?.operations.orEmpty()
}
