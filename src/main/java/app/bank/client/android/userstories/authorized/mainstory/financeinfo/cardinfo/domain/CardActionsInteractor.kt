package app.bank.client.android.userstories.authorized.mainstory.financeinfo.cardinfo.domain

import app.client.di.ActionRepositoryImpl
import app.config.StringResources
import app.source.model.ButtonParams
import app.ui.finance.overdraft.maps.LinkService
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.datasource.models.OperationId

/**
 * The card's action buttons, from the operations the bank allows on it (as ActionsWork stored
 * them), in the bank's order. [actionsEnabled] is true while the card's full requisites are shown.
 */
class CardActionsInteractor(
    private val source: StringResources,
    private val repository: ActionRepositoryImpl
) : LinkService {

    var actionsEnabled = false

    override suspend fun fetchLinks(url: String): List<ButtonParams> =
        repository.actionsBy(url).sortedBy { it.sequence }.mapNotNull { operation ->
            TITLES[operation.id]?.let {
                val icon = if (operation.id == OperationId.RENAME) R.drawable.icon_operation_rename else R.drawable.icon_operation_requisites
                ButtonParams(operation.id, source.getString(it), icon, null, true)
            }
        }

    private companion object {
        /** The card operations the page offers, by the names of their titles. */
        val TITLES = mapOf(
            OperationId.ADD_TO_WALLET to "cardActionAddToWallet",
            OperationId.BLOCK_CARD to "cardActionBlock",
            OperationId.UNBLOCK_CARD to "cardActionUnblock",
            OperationId.CLOSE_CARD to "cardActionClose",
            OperationId.CARD_LIMIT to "cardActionLimit",
            OperationId.CARD_BONUS to "cardActionBonus",
            OperationId.RENAME to "cardActionRename",
            OperationId.CHANGE_MAIN_ACCOUNT to "cardActionChangeAccount",
            OperationId.CHANGE_CARD_PIN to "cardActionChangePin",
            OperationId.GET_CARD_REQUISITES to "cardActionRequisites"
        )
    }
}
