package app.banking.client.core.stories.authorized.transfers.autopay.presentation.create.view

import app.autopay.model.AutoPayMinSumPresentationModel
import app.autopay.model.MobileAutoPayProviderDetail
import ru.teltarel.mbdg.android.datasource.models.CardType
import ru.teltarel.mbdg.android.datasource.models.PaymentSystem

/**
 * What the autopayment create screen shows: the payment form and its button ([payment]), the card
 * paying ([vendor]) and the mobile operator with its top-up thresholds ([minSum]).
 */
data class SelectCardState(
    val payment: GetPaymentStateOwner,
    val vendor: VendorState,
    val minSum: MinSum
)

/** The form: the progress, the confirm button, and the values put into its fields. */
sealed class GetPaymentStateOwner {
    object Hidden : GetPaymentStateOwner()
    object Loading : GetPaymentStateOwner()
    object ReadOnly : GetPaymentStateOwner()
    object Enabled : GetPaymentStateOwner()
    object Disabled : GetPaymentStateOwner()
    class Fields(val autoPay: AutoPayFields) : GetPaymentStateOwner()
    class Message(val sum: String?, val recipient: String?) : GetPaymentStateOwner()
}

/** The entered autopayment put back into the form: its name, phone, limit and amount. */
data class AutoPayFields(val name: String?, val recipient: String?, val payCard: String?, val vendor: String?)

/** The card paying: loading, none, the chosen one (one card alone can't be changed) or an error. */
sealed class VendorState {
    object NoVendor : VendorState()
    object Loading : VendorState()
    object ErrorDialog : VendorState()
    class Selected(val selectedCardDetail: SelectedCardDetail?, val single: Boolean) : VendorState()
}

/** The chosen card as the card selector shows it. */
data class SelectedCardDetail(
    val descriptionCard: String?,
    val currency: String,
    val selectedAmount: CharSequence?,
    val number: String,
    val cardPaymentSystemType: PaymentSystem,
    val cardType: CardType
)

/** The mobile operator and the top-up thresholds it allows. */
sealed class MinSum {
    object Hide : MinSum()
    object DefaultImage : MinSum()
    object Loading : MinSum()
    object Empty : MinSum()
    class Success(
        val detail: MobileAutoPayProviderDetail,
        val sumList: List<AutoPayMinSumPresentationModel>?,
        val errorText: String?,
        val selected: String?,
        val isEmpty: Boolean
    ) : MinSum()
}
