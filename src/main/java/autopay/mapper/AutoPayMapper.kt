/*
 * Turns raw autopayment form input into a presentation model, that model into a create request
 * body, and string resources into progress and success bubbles. Data moves from the screen fields
 * through toPresentationModel, then toCreateBody, then createAutoPay, which hands the body to the
 * repository. deleteAutoPay also passes straight through to the repository. The repository is the
 * only state this class holds.
 */
package autopay.mapper

import app.autopay.data.AutoPayRepository
import app.autopay.model.MobileAutoPayCardPresentationModel
import app.autopay.model.MobileAutoPayPresentationModel
import app.config.ModuleMarker
import app.config.StringResources
import app.payment.model.CardPresentationModel
import bank.mobile.client.app.userstories.authorized.moneytransfers.operationresult.OperationResultData
import autopay.model.AutoPayCurrency
import autopay.model.AutoPayLimitType
import autopay.model.MobileAutoPayCreateBody
import autopay.model.MobileAutoPayDataResult
import autopay.model.MobileAutoPayProvider
import java.math.BigDecimal

class AutoPayMapper(val repository: AutoPayRepository) : AutoPayConverter {

    /**
     * Null text fields become empty strings and null numbers become zero. Numeric text is parsed
     * with toBigDecimal, so "150.50" gives 150.50, but text such as "1 500" or an empty string
     * throws NumberFormatException.
     */
    fun toPresentationModel(
                            name: CharSequence?,
                            card: CardPresentationModel?,
                            amount: CharSequence?,
                            minSum: CharSequence?,
                            limit: CharSequence?,
                            limitType: AutoPayLimitType,
                            providerName: CharSequence,
                            providerId: CharSequence,
                            phone: CharSequence?
    ) : MobileAutoPayPresentationModel {
        return MobileAutoPayPresentationModel(
            name = name ?: "",
            card = card?.let {
                // A null card leaves the model's card null, and a card with a null id gets an
                // empty id.
                MobileAutoPayCardPresentationModel(
                    id = card.id ?: "",
                    name = card.name,
                    type = card.type,
                    cardNumber = card.cardNumber,
                    paymentSystem = card.paymentSystem,
                    style = card.style,
                    balanceWithCurrency = card.balanceWithCurrency,
                    currency = card.currency
                )
            },
            minSum = minSum?.toString()?.toBigDecimal() ?: BigDecimal.ZERO,
            limit = limit?.toString()?.toBigDecimal() ?: BigDecimal.ZERO ,
            limitType = limitType,
            phone = phone ?: "",
            providerId = providerId,
            amount = amount?.toString()?.toBigDecimal() ?: BigDecimal.ZERO,
            vendorName = providerName
        )
    }

    /**
     * Currency is always RUB, whatever the card's currency is. A missing card yields an empty
     * cardId, and the CharSequence fields are turned into strings.
     */
    override fun toCreateBody(presentationModel: MobileAutoPayPresentationModel): MobileAutoPayCreateBody {
        return MobileAutoPayCreateBody(
            payName = presentationModel.name.toString(),
            payCurrency = AutoPayCurrency.RUB,
            cardId = presentationModel.card?.id?.toString() ?: "",
            amountPay = presentationModel.amount,
            rechargeThreshold = presentationModel.minSum,
            limitAmount = presentationModel.limit,
            limitType = presentationModel.limitType,
            providerId = presentationModel.providerId.toString(),
            phoneNumber = presentationModel.phone.toString()
        )
    }

    /**
     * The source must be a StringResources, or the cast throws ClassCastException. Both bubbles
     * share buttonText and always show the button.
     */
    override fun toProgressBubble(source: ModuleMarker): OperationResultData =
        (source as StringResources).run {
            OperationResultData(
                icon = ru.teltarel.android.beta.R.drawable.ic_progress_bubble,
                header = progressTitle,
                message = progressText,
                buttonTitle = buttonText,
                hasButton = true
            )
        }

    /**
     * Works like the progress bubble but uses the success icon and texts.
     */
    override fun toSuccessBubble(source: ModuleMarker): OperationResultData =
        (source as StringResources).run {
            OperationResultData(
                icon = ru.teltarel.android.beta.R.drawable.ic_success_bubble,
                header = successTitle,
                message = successText,
                buttonTitle = buttonText,
                hasButton = true
            )
        }

    /**
     * Returns the repository's result unchanged, and anything the repository throws reaches the
     * caller.
     */
    override suspend fun createAutoPay(id: String, body: MobileAutoPayCreateBody): MobileAutoPayDataResult =
        repository.createAutoPay(id, body)

    /**
     * Deletion also goes to the repository with no mapping.
     */
    override suspend fun deleteAutoPay(id: String): MobileAutoPayProvider = repository.deleteAutoPay(id)
}
