/*
 * Runs the commission step of a currency exchange as a suspend extension on the exchange view
 * model. It caches limits on the view model, validates the entered amount and derives the sell and
 * buy amounts. It then fills the shared exchange payment data with both accounts and the rate, and
 * asks the commission step for a new or refreshed commission. The response code picks one of three
 * outcomes: a specific error, confirmation with updated data, or a generic error message.
 */
package exchange.commission

import mobile.bank.client.app.features.authorized.common.selectaccount.presentation.model.AccountSelection
import app.dto.switchmap.model.LimitResult
import app.exchange.commission.events.ErrorState
import app.exchange.commission.events.ResultState
import app.exchange.commission.events.ShowCommissionEvent
import app.exchange.commission.events.ShowConfirmationEvent
import app.exchange.commission.events.ShowProgressEvent
import app.exchange.interactor.model.ErrorData
import app.exchange.payment.model.RateWithRuleData
import app.exchange.payment.model.ValidationResult
import app.productinfo.binders.getErrorMessage
import app.productinfo.binders.isSixthDigitZero
import java.math.BigDecimal
import java.util.UUID
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.exchange.presentation.ExchangeViewModel

// Response codes passed to showError() instead of the generic error state.
private val KNOWN_CODES = setOf(
    "INTP.01002", "INTP.01040", "INTP.01055", "INTP.01057", "INTP.02018",
    "INTP.02047", "INTP.02053", "LMTA.01010", "LMTA.02003", "OTPA.01001",
    "OTPA.02002", "INTP.01014", "INTP.01015", "INTP.01033", "INTP.01034",
    "INTP.01035", "INTP.01036", "INTP.01037", "INTP.01038", "INTP.01039",
    "INTP.01042", "INTP.01043", "INTP.01044", "INTP.01045", "INTP.01046",
    "INTP.01047", "INTP.01048", "INTP.01049", "INTP.01050", "INTP.01051",
    "INTP.01052", "INTP.02024", "INTP.02025", "INTP.02026", "INTP.02027",
    "INTP.02028", "INTP.02029", "INTP.02030", "INTP.02031", "INTP.02032",
    "SMSS.01001", "SMSS.01002",
    "LMTA.01001", "LMTA.01002", "LMTA.01004", "LMTA.01005", "LMTA.01006",
    "LMTA.01007", "LMTA.01008", "LMTA.01009",
)

// Checks the limits, calculates the amounts, requests or refreshes the commission and shows the result.
internal suspend fun ExchangeViewModel.loadCommission(
    amount: BigDecimal,
    rate: RateWithRuleData,
    payee: AccountSelection,
    payer: AccountSelection,
) {
    // Limits are fetched only while the cached value is null, so later calls reuse them; both
    // failure branches return before validation.
    if (limits == null) {
        when (val r = checkLimits()) {
            is LimitResult.LimitsSuccess -> limits = r.limitData
            is LimitResult.ErrorResult -> {
                sendEvent(ResultState(r.message))
                return
            }
            is LimitResult.FailureResult -> {
                showLimitsFailure(r.code)
                return
            }
        }
    }

    // The result is stored on the view model even when invalid, and the confirmation event later
    // reads this stored value.
    val v = calculatorHolder.validate(buildAmountData(true), true)
    validation = v
    // An invalid result still shows the summary and fee together with that result, then stops
    // before any request is sent.
    if (v !is ValidationResult.Valid) {
        sendEvent(ShowCommissionEvent(buildCommissionSummary(), buildCommissionFee(), v))
        return
    }

    // When the amount is entered on the source side it is the sell amount and buy comes from
    // reverseFee; otherwise it is the buy amount and sell comes from calculateFee.
    val sell = if (isAmountFromSource()) amount else commissionPolicy.calculateFee(amount, rate)
    val buy  = if (isAmountFromSource()) commissionPolicy.reverseFee(amount, rate) else amount

    sendEvent(ShowProgressEvent)
    // A fresh key is generated on every call, so each request or refresh carries its own key.
    val idk = UUID.randomUUID().toString()
    // Every write uses a safe call; with no exchangeData nothing is stored, no request is sent,
    // data stays null and the final error branch runs.
    payData().exchangeData?.idempotenceKey = idk
    payData().exchangeData?.amountSell = sell
    payData().exchangeData?.amountBuy = buy

    // These casts throw ClassCastException if either selection is not AccountSelected.
    payData().exchangeData?.payeeAccName = (payee as AccountSelection.AccountSelected).account.name
    payData().exchangeData?.payeeAccCode = (payee as AccountSelection.AccountSelected).account.accountCode
    payData().exchangeData?.payeeAccCurrency = (payee as AccountSelection.AccountSelected).account.currency
    payData().exchangeData?.payeeBranch = (payee as AccountSelection.AccountSelected).account.branch
    payData().exchangeData?.payerAccName = (payer as AccountSelection.AccountSelected).account.name
    payData().exchangeData?.payerAccCode = (payer as AccountSelection.AccountSelected).account.accountCode
    payData().exchangeData?.payerAccCurrency = (payer as AccountSelection.AccountSelected).account.currency
    payData().exchangeData?.payerBranch = (payer as AccountSelection.AccountSelected).account.branch
    payData().exchangeData?.currencyRate = rate.value
    payData().exchangeData?.currencyRateUID = rate.UID
    // State is cleared here and set again only on the success branch.
    payData().exchangeData?.state = null

    // Without a payment id a new commission is requested with the key; once a success has stored
    // an id, later calls refresh that id.
    val id = payData().id
    val data: ErrorData? = if (id == null) {
        payData().exchangeData?.let { commissionStep.requestCommission(idk, it) }
    } else {
        payData().exchangeData?.let { commissionStep.refreshCommission(id, it) }
    }

    val code = data?.code
    val response = data?.data

    // Codes in KNOWN_CODES are checked before the success test, so they always reach showError.
    if (code != null && code in KNOWN_CODES) {
        showError(code)
        hideProgress()
    } else if (code.isSixthDigitZero() && data != null && response != null) {
        payData().id = data.id
        payData().exchangeData?.commissAmount = response.commissAmount
        payData().exchangeData?.commissCurrency = response.commissCurrency
        payData().exchangeData?.state = response.state
        ExchangeViewModel.updateData(this@loadCommission, true)
        sendEvent(ShowConfirmationEvent(validation))
    } else {
        // Everything else, including a null response, gets its message from getErrorMessage.
        sendEvent(ErrorState(getErrorMessage(commissionService, code)))
    }
}
