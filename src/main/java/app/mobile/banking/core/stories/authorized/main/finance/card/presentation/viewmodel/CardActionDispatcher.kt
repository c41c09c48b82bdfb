package app.mobile.banking.core.stories.authorized.main.finance.card.presentation.viewmodel

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.bank.client.android.userstories.authorized.mainstory.financeinfo.cardinfo.presentation.state.GooglePayAction
import app.carddesign.toCardStyle
import app.finance.products.ui.style.CardStyle
import app.fragment.FragmentAware
import app.ui.navigation.navigateTo
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.client_sdk.dto.card.StatusCard
import ru.teltarel.mbdg.android.datasource.models.OperationId
import ru.teltarel.mbdg.android.googlepay.support.GooglePayBottomSheetDialog
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.navigation.runNavigation
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.cardstatus.view.CardStatusScreen
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.cardinfo.presentation.view.CardInfoScreen
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.pin.presentation.changepin.view.BradeLorScreen
import timber.log.Timber

/**
 * Does the card page's actions: each opens its screen (or sheet) for the page's card. The requisites action
 * hides the full requisites while they are shown.
 */
class CardActionDispatcher(private val navigation: ScreenNavigationContext<Fragment>) : FragmentAware<Fragment> {

    override fun attach(context: Fragment) = navigation.attach(context)

    fun dispatch(action: OperationId, screen: CardInfoScreen) {
        val cardId = screen.cardId
        val card = screen.model.getCurrentCard()?.details?.data
        when (action) {
            OperationId.BLOCK_CARD -> openStatus(cardId, StatusCard.BLOCK)
            OperationId.UNBLOCK_CARD -> openStatus(cardId, StatusCard.UNBLOCK)
            OperationId.CLOSE_CARD -> openStatus(cardId, StatusCard.CLOSE)
            OperationId.CARD_LIMIT -> open(R.id.card_limit, "card_id_key", cardId)
            OperationId.CARD_BONUS -> navigation.runNavigation { it.navigateTo(R.id.loyalty_graph) }
            OperationId.RENAME -> open(R.id.rename_product, "card_id_key", cardId)
            OperationId.CHANGE_MAIN_ACCOUNT -> open(R.id.change_card_account, "CARD_ID_KEY", cardId)
            OperationId.GET_CARD_REQUISITES ->
                if (screen.model.isActionsEnabled()) screen.model.cancelRequisites() else open(R.id.card_requisites_screen, "card_id_key", cardId)
            OperationId.CHANGE_CARD_PIN -> card?.let {
                val style = if (it.status.name.startsWith("BLOCKED")) CardStyle.BLOCKED else it.type.toCardStyle() ?: CardStyle.DEBIT
                val inWallet = screen.model.googlePayState.value?.action is GooglePayAction.AddToWallet
                val args = BradeLorScreen.createBundle(it.id, style, it.cardNumber, it.status, inWallet, it.paymentSystem, it.expirationDate)
                navigation.runNavigation { nav -> nav.navigateTo(R.id.change_card_pin_screen, args) }
            }
            OperationId.ADD_TO_WALLET -> card?.let {
                navigation.runNavigation { nav -> nav.navigateTo(R.id.add_to_google_pay, GooglePayBottomSheetDialog.newInstance(it.id, it.paymentSystem)) }
            }
            else -> Timber.w("Card action %s is not offered on the card page", action)
        }
    }

    private fun openStatus(cardId: String, status: StatusCard) = navigation.runNavigation {
        it.navigateTo(R.id.card_status_screen, bundleOf(CardStatusScreen.CARD_ID to cardId, CardStatusScreen.CARD_STATUS to status.name))
    }

    private fun open(destination: Int, key: String, cardId: String) = navigation.runNavigation {
        it.navigateTo(destination, bundleOf(key to cardId))
    }
}
