package app.payments.zhkh.domain

import app.config.StringResources
import app.payment.charge.model.SearchPaymentsByDataModel
import app.payments.zhkh.state.ElsAccountChecked
import app.payments.zhkh.state.ElsAccountInvalid
import app.payments.zhkh.state.FieldStatus
import app.payments.zhkh.state.IpdAccountChecked
import app.payments.zhkh.state.IpdAccountInvalid
import app.payments.zhkh.state.StateReducer

/** Where the utilities search goes. */
interface SearchRouter {
    fun exit()
    fun close()
    fun back()
    fun showNotFound()
    fun openPayments(paymentData: ArrayList<SearchPaymentsByDataModel>, totalSum: String, fromSearch: Boolean, channel: Int)
    fun openPayment(isNewPayment: Boolean, payment: SearchPaymentsByDataModel, channel: Int)
}

/** Checks the typed accounts: an ELS of 10 letters or digits, an IPD of 16 in three groups (10, 2 and 4, with dashes). */
class ComponentsAdapter(private val source: StringResources) {

    fun validateEls(text: String?): StateReducer =
        check(text, ELS, ELS_LENGTH).let { if (it == null) ElsAccountInvalid(source.getString("zhkhElsInvalidHint")) else ElsAccountChecked(it) }

    fun validateIpd(text: String?): StateReducer =
        check(text, IPD, IPD_LENGTH).let { if (it == null) IpdAccountInvalid(source.getString("zhkhIpdInvalidHint")) else IpdAccountChecked(it) }

    /** The field's status, or null when the text cannot become an account of [pattern]'s form and [length]. */
    private fun check(text: String?, pattern: Regex, length: Int): FieldStatus? {
        val account = text.orEmpty()
        return when {
            account.isEmpty() -> FieldStatus.Empty
            pattern.matches(account) -> FieldStatus.Enabled
            account.all { it.isLetterOrDigit() || it == '-' } && account.length < length -> FieldStatus.Disabled
            else -> null
        }
    }

    private companion object {
        val ELS = Regex("[0-9A-ZА-Я]{10}")
        val IPD = Regex("[0-9A-ZА-Я]{10}-[0-9A-ZА-Я]{2}-[0-9A-ZА-Я]{4}")
        const val ELS_LENGTH = 10
        const val IPD_LENGTH = 18
    }
}
