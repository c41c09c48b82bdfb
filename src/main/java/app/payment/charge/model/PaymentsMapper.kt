/*
 * Turns repository payment data into the opening models for the OTP step and the confirmation
 * step. Display text comes from the injected ModuleMarker, which the first two methods cast to
 * StringResources. buildPaymentCheckModel formats amounts with ViewUtils and picks at most one
 * error line. It checks the balance first and the largest available limit second.
 * buildPaymentsInfo only copies raw values and reads no text.
 */
package app.payment.charge.model

import app.chargepay.repository.model.AuthData
import app.chargepay.repository.model.ChargePaymentData
import app.config.ModuleMarker
import app.config.StringResources
import app.dto.switchmap.model.LimitData
import app.payments.byconfirm.model.PaymentsByConfirmDataModel
import app.payments.byconfirm.model.PaymentsByConfirmOpeningModel
import app.payments.otp.PaymentsByOtpDataModel
import java.math.BigDecimal
import app.payments.uin.search.model.ChargeType
import app.common.ui.utils.ViewUtils
import ru.teltarel.mbdg.android.datasource.models.FinanceModel

class PaymentsMapper (private val source: ModuleMarker) {
    fun buildAuthRequest(authData: AuthData, paymentId: String, amountWithCurrency: String): PaymentsByOtpDataModel {
        // A missing timeout falls back to 60 and a missing phone falls back to an empty string.
        // The otp stays null when the fields list is null or has no "otp" key.
        val timeout = authData.timeout?:60
        val phone = (authData.fields?.find { item -> item.key == "phone"}?.value)?:""
        val otp = authData.fields?.find { item -> item.key == "otp"}?.value
        // The cast throws ClassCastException unless the injected source also implements
        // StringResources.
        val successTitle = (source as StringResources).topupAccountWithPhoneSuccessTitle
        return PaymentsByOtpDataModel(timeout, paymentId, amountWithCurrency, phone, otp, successTitle, null)
    }

    fun buildPaymentCheckModel(paymentData: ChargePaymentData, model: FinanceModel, chargeType: ChargeType?, limit: LimitData): PaymentsByConfirmOpeningModel {
        val source =  source as StringResources
        // The full amount is the amount plus the issuer fee. It drives the send-button text, the
        // limit check and the balance check.
        val fullAmount = paymentData.amount.add(paymentData.issuerFee)
        val title = chargeType?.let { ViewUtils.chargeTypeTitle(it, source)}?:source.smtpOtherPayment
        val accountBalanceText = model.getFormattedFullAmount()
        val accountName = model.name
        // A null charge type and OTHER_CHARGES both end in the other-charges title. TAXES and ZKH
        // share the taxes title.
        val fromTitle = chargeType?.let { when (it) {
            ChargeType.FINES -> source.finesTitle
            ChargeType.TAXES, ChargeType.ZKH -> source.taxesTitle
            ChargeType.OTHER_CHARGES -> source.otherChargesTitle
        } }?: source.otherChargesTitle
        val fromInfo = paymentData.payeeName.orEmpty()
        val description = paymentData.purpose.orEmpty()
        val amountText = ViewUtils.formatAmount(paymentData.amount, paymentData.currency)
        val issuerFeeText = "${source.issuerFeePrefix}${ViewUtils.formatAmount(paymentData.issuerFee, paymentData.currency)}"
        val sendButtonText = "${source.sendButtonPrefix}${ViewUtils.formatAmount(fullAmount, paymentData.currency)}"
        val balance = model.calculateFullAmount()
        // Largest limit, kept only when it is below the full amount
        val limitItem = limit.limits.let {
            var result = it.firstOrNull()
            for (limitItem in it) {
                // Null limit amounts compare as zero. Because the comparison is strict, the
                // earlier item wins a tie. An empty list yields null, so no limit is reported.
                if (result?.availableLimitAmount?: BigDecimal.ZERO < (limitItem.availableLimitAmount ?: BigDecimal.ZERO)) {
                    result = limitItem
                }
            }
            result
        }?.takeIf { (it.availableLimitAmount ?: BigDecimal.ZERO) < fullAmount}
        // A balance shortfall wins over the limit. With a full amount of 1050 and a balance of
        // 1000, the difference is 50 and the insufficient-balance text shows 50. With a balance of
        // 2000, the difference is -950. The limit text then appears only if the largest limit is
        // below 1050; otherwise errorInfo is null.
        val errorInfo = fullAmount.subtract(balance).let {
            when {
                it > BigDecimal.ZERO -> "${source.insufficientBalanceText}${ViewUtils.formatAmount(it, paymentData.currency)}"
                limitItem != null -> "${source.limitText}${ViewUtils.formatAmount(limitItem.availableLimitAmount, paymentData.currency)}"
                else -> null
            }
        }
        return PaymentsByConfirmOpeningModel(title, accountBalanceText, accountName, fromTitle, fromInfo, description, amountText, issuerFeeText, sendButtonText, errorInfo, false)
    }

    /**
     * This is a plain copy of id, amount, fee and currency, with no formatting and no
     * StringResources cast.
     */
    fun buildPaymentsInfo(data: ChargePaymentData): PaymentsByConfirmDataModel = PaymentsByConfirmDataModel(data.id, data.amount, data.issuerFee, data.currency)
}
