package app.mobile.client.main.stories.authorized.transfers.cardtransfer.presentation.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import app.base.BaseViewModel
import app.config.StringResources
import app.finance.transfer.TransferSourceCard
import app.fragment.FragmentAware
import app.mobile.client.main.stories.authorized.transfers.cardtransfer.presentation.model.CardPayData
import app.mobile.client.main.stories.authorized.transfers.cardtransfer.presentation.model.ExternalSource
import app.mobile.client.main.stories.authorized.transfers.cardtransfer.presentation.model.InternalCardInfo
import app.mobile.client.main.stories.authorized.transfers.cardtransfer.presentation.model.PaymentKind
import app.mobile.client.main.stories.authorized.transfers.cardtransfer.presentation.model.TransferSource
import app.transfer.cards.CardTransferInteractor
import app.ui.util.formatAmount
import card.model.P2pTransferKind
import java.math.BigDecimal
import java.util.UUID
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.client_sdk.dto.payment.CardPayDataDto
import ru.teltarel.mbdg.android.client_sdk.services.CardPayService
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import savedcards.model.BankCard

/**
 * A card-to-card transfer from an own card to another bank's card: the own cards the bank allows
 * to pay from, the payment the bank creates (with its fee) for the recipient's number and amount,
 * and the two sides as the confirmation shows them.
 */
class TransferModel(
    private val cards: CardTransferInteractor,
    private val service: CardPayService,
    private val source: StringResources
) : BaseViewModel(), FragmentAware<Fragment> {

    private val screens = ScreenNavigationContext<Fragment>()

    /** The own cards the transfer can take money from. */
    val sourceCards = MutableLiveData<List<TransferSourceCard>>(cards.getSourceCards())

    /** The card chosen to pay from: the first one the bank allows, at first. */
    var selectedCard: TransferSourceCard? = sourceCards.value?.firstOrNull()

    /** Takes the own card the card picker chose, by its id. */
    fun selectCard(id: String) {
        sourceCards.value?.firstOrNull { it.card.id == id }?.let { selectedCard = it }
    }

    /** The bank's error for the last payment asked for, if any. */
    val error = MutableLiveData<String?>()

    /** The payment the bank created. */
    var payData: CardPayData? = null
        private set

    private var recipient: String? = null

    override fun attach(context: Fragment) = screens.attach(context)

    /** Has the bank create the payment of [amount] to the card [number] and opens its confirmation. */
    fun createPayment(number: String, amount: String) {
        val card = selectedCard ?: return
        val sum = amount.replace(',', '.').replace(" ", "").toBigDecimalOrNull()
        val digits = number.filter { it.isDigit() }
        if (sum == null || sum.signum() <= 0 || digits.length < CARD_NUMBER_LENGTH) {
            error.value = source.errorMessage
            return
        }
        error.value = null
        launch {
            val request = CardPayDataDto(
                amount = sum, currency = CURRENCY, payType = paymentKind().kind.name,
                payeeCardId = null, payeeCardName = null, payeeCardNumber = digits, payeeAlias = null,
                payerCVV = null, payerCardExpire = card.card.expirationDate, payerCardId = card.card.id,
                payerCardName = card.name, payerCardNumber = null, payerAlias = null,
                savePayerCard = false, savePayeeCard = false, payerAliasName = null, payeeAliasName = null
            )
            val answer = service.createPayment(UUID.randomUUID().toString(), request)
            val data = answer.data?.data
            val id = data?.id
            if (data == null || id == null) {
                error.value = answer.error?.message ?: answer.data?.result?.message ?: source.errorMessage
                return@launch
            }
            payData = CardPayData(id, data.amount ?: sum, data.currency ?: CURRENCY, data.commissAmount, data.commissCurrency)
            recipient = digits
            screens.runWhenStarted { it.findNavController().navigate(R.id.card_payment_confirm_screen) }
        }
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        error.value = source.errorMessage
    }

    fun transferSource() = TransferSource.INTERNAL

    fun sourceCard(): InternalCardInfo? = selectedCard?.let { InternalCardInfo(it.name, it) }

    fun externalSource() = ExternalSource(null)

    fun sourceNumber(): CharSequence? = selectedCard?.number

    fun sourceCommission(): BigDecimal? = null

    fun sourceCommissionText(): String? = null

    fun sourceSavedCard(): BankCard? = null

    fun recipientType() = TransferSource.EXTERNAL

    fun recipientCard(): InternalCardInfo? = null

    fun recipientExternalSource() = ExternalSource(recipient)

    fun recipientNumber(): CharSequence? = recipient

    /** The fee the bank takes for the transfer to another bank's card, when there is one. */
    fun recipientCommission(): BigDecimal? = payData?.commissAmount?.takeIf { it.signum() > 0 }

    fun recipientCommissionText(): String? =
        recipientCommission()?.let { source.commissionTemplate.replace("%s", formatAmount(it, payData?.commissionCurrency)) }

    fun recipientSavedCard(): BankCard? = null

    fun paymentKind() = PaymentKind(P2pTransferKind.TO_ANOTHER_CARD_P2P)

    private companion object {
        const val CURRENCY = "RUB"
        /** The shortest card number (16 digits). */
        const val CARD_NUMBER_LENGTH = 16
    }
}
