package app.payments.bysts.search

import app.errors.asApiError
import app.errors.formatMessage
import app.payment.charge.model.SearchPaymentsByDataModel
import app.payments.uin.search.domain.SearchResult
import app.payments.uin.search.viewmodel.ButtonState
import app.payments.uin.search.viewmodel.SearchResultMapper
import payments.bysts.viewmodel.InputChecked
import payments.bysts.viewmodel.ScreenAction
import payments.bysts.viewmodel.ValidSingleStsInput

/** Where the search by a vehicle registration certificate (STS) goes. */
interface SearchRouter {
    fun close()
    fun showFatal()
    fun showResults()
    fun showFinish()
    fun showEmpty()
    fun showPaymentByListScreen(payments: ArrayList<SearchPaymentsByDataModel>, title: String, maxPaymentsPerPage: Int)
    fun showSinglePayment(isNewPayment: Boolean, payment: SearchPaymentsByDataModel, rootDestinationId: Int)
}

/**
 * Checks a typed number of [length] letters or digits against [pattern]: by default an STS number, 2 digits, 2 digits or
 * letters, 6 digits (a driver licence's number has the same form).
 */
class InputValidator(private val length: Int = STS_LENGTH, private val pattern: Regex = STS) {
    fun validate(text: String?): ScreenAction = check(text).let { if (it == ButtonState.Valid) ValidSingleStsInput(text) else InputChecked(text, it) }

    fun check(text: String?): ButtonState {
        val number = text.orEmpty()
        return when {
            number.isEmpty() -> ButtonState.Empty
            !number.all { it.isLetterOrDigit() } -> ButtonState.Invalid
            number.length < length -> ButtonState.Incomplete
            pattern.matches(number) -> ButtonState.Valid
            else -> ButtonState.Invalid
        }
    }

    companion object {
        const val STS_LENGTH = 10
        val STS = Regex("\\d{2}[0-9A-ZА-Я]{2}\\d{6}")
        /** A SNILS: 11 digits (its field gives the digits alone). */
        val SNILS = Regex("\\d{11}")
    }
}

/** The texts of a search: the bank's error, the number as shown, the message templates. */
object PaymentCardMapper {
    private var shown: String? = null

    fun mapError(throwable: Throwable) = throwable.asApiError()

    fun sanitize(message: String) = formatMessage(message)

    fun formatWith(template: String, value: String): String = template.replace("%s", value)

    /** The number as typed, upper case without spaces; remembered until [clear]. */
    fun normalize(number: String): String = number.replace(" ", "").uppercase().also { shown = it }

    fun clear() {
        shown = null
    }
}

/** The charges found, as the list and the payment screens take them. */
class SearchDataMapper(private val mapper: SearchResultMapper = SearchResultMapper()) {
    fun mapPayments(list: List<SearchResult>): ArrayList<SearchPaymentsByDataModel> = ArrayList(list.flatMap { mapper.map(it) })

    fun mapPayment(item: SearchResult): SearchPaymentsByDataModel = mapper.map(item).first()
}
