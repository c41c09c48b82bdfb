package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.vendor.multistep.step.presentation

import android.view.View
import android.widget.LinearLayout
import app.finance.products.ui.style.CardStyle
import ru.teltarel.mbdg.android.datasource.models.PaymentSystem
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.vendor.multistep.components.Component
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.cardselector.CardSelectorView
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.components.servicecatalog.ServiceCatalogView

/** What a provider's payment step shows: the screen's status, its fields, the card paid from and the amount. */
data class VendorPaymentStepState(
    val status: ScreenStatus = ScreenStatus.Idle,
    val components: ComponentsState = ComponentsState.None,
    val sourceCard: SourceCardState = SourceCardState.Unchanged,
    val amount: AmountViewState = AmountViewState(null, AmountState.Empty)
)

sealed class ScreenStatus {
    object Idle : ScreenStatus()
    class Loading(val title: String) : ScreenStatus()
    class CancelableLoading(val title: String, val description: String, val buttonText: String) : ScreenStatus()
    class Error(val message: String?) : ScreenStatus()
    class Content(val title: String?, val isAmountVisible: Boolean, val vendor: VendorInfo?) : ScreenStatus()
    object Success : ScreenStatus()
    object Close : ScreenStatus()
}

sealed class ComponentsState {
    object None : ComponentsState()
    class Init(val components: List<Component>?) : ComponentsState()
    class Update(val key: String, val value: String?) : ComponentsState()
}

sealed class SourceCardState {
    object Unchanged : SourceCardState()
    object Hidden : SourceCardState()
    class Shown(val card: SourceCard?, val isFixed: Boolean) : SourceCardState()
}

/** The amount's [text] (null leaves the input as it is) and whether it may be paid. */
data class AmountViewState(val text: String?, val state: AmountState)

sealed class AmountState {
    object Valid : AmountState()
    class Invalid(val showError: Boolean, val hint: String?) : AmountState()
    object Empty : AmountState()
    object NextStepError : AmountState()
}

/** The provider paid: its id at the bank, name, logo and commission. */
data class VendorInfo(val id: String, val externalId: Int, val name: String?, val logoUrl: String?, val commission: String?)

/** The card paid from, as its selector shows it. */
class SourceCard(
    val title: String?,
    val name: CharSequence?,
    val number: CharSequence?,
    val currency: String,
    val paymentSystem: PaymentSystem?,
    val productType: CardStyle?
)

class VendorPaymentStepScreenHolder(
    val view: View,
    val toolBar: NavigationToolBar,
    val cardSelectorHeader: ComponentWithHeaderView<CardSelectorView>,
    val cardSelector: CardSelectorView,
    val vendorHeader: ComponentWithHeaderView<ServiceCatalogView>,
    val vendorView: ServiceCatalogView,
    val componentsContainer: LinearLayout,
    val amountHeader: ComponentWithHeaderView<InputView>,
    val amountInput: InputView,
    val errorInfobox: ErrorInfobox,
    val continueButton: ButtonView,
    val content: LinearLayout,
    val divider: View
)
