package app.payment.cardconfirm

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import l.b.c.c.b.othercard.OtherSmallCardRowView
import ru.teltarel.mbdg.rbmk.components.accountselector.AccountSelectorView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.cardselector.CardSelectorView
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/**
 * The views of a card transfer's confirmation: the source and the recipient (each an own card or
 * another bank's card), the amount with its fee, the pay button and the fee's note.
 */
class CardPaymentConfirmHolder(
    val view: View,
    val toolBar: NavigationToolBar,
    val sourceHeader: ComponentWithHeaderView<FrameLayout>,
    val internalCard: CardSelectorView,
    val externalCard: OtherSmallCardRowView,
    val recipientHeader: ComponentWithHeaderView<FrameLayout>,
    val recipientInternalCard: CardSelectorView,
    val recipientExternalCard: OtherSmallCardRowView,
    val accountSelector: AccountSelectorView,
    val payButton: ButtonView,
    val commissionText: AppCompatTextView
)
