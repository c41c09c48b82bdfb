package vcc.data.api.model

import ru.teltarel.mbdg.android.client_sdk.dto.vcc.getstart.StartDataDto
import vcc.additional.AdditionalItem
import vcc.domain.model.MaritalStatus
import vcc.domain.model.ResidenceModel

/** The body an order screen gets: the application the bank started. */
typealias CardOrderBody = ResidenceModel

/**
 * The bank's answer to the application sent on ("sale/vcc/start"): its [status], the application
 * with its form's dictionaries, and the form's fields as the questionnaire's sections show them
 * ([residence]).
 */
class OrderResponse(val status: OrderStatus, val body: OrderBody?, val residence: OrderForm?) {

    /** The same form, as the residence section reads it. */
    val model: OrderForm? get() = residence
}

/** The answer's code (success when its sixth digit is zero) and message. */
class OrderStatus(val code: String?, val message: String?)

/** The application as the bank returned it ([data]) and its form's [details]. */
class OrderBody(val data: StartDataDto, val details: OrderDetails?)

class OrderDetails(val references: OrderReferences?)

class OrderReferences(val dictionary: OrderDictionary?)

/** The form's choices: the marital statuses and the additional information offered. */
class OrderDictionary(val maritalStatuses: DictionaryItems<MaritalStatus>?, val additionalInfo: DictionaryItems<AdditionalItem>?)

class DictionaryItems<T>(val items: List<T>?)

/** The application form's fields that the sections show. */
class OrderForm(val content: FormContent?)

class FormContent(val cardInfo: FormCardInfo?)

/** The contact and residence fields ([cardDetails]) and the employer's ([details]). */
class FormCardInfo(val cardDetails: FormCardDetails?, val details: FormDetails?)

class FormCardDetails(
    val titleInfo: FormText?,
    val switchInfo: FormText?,
    val hintSource: FormHint?,
    val inputField: FormInput?,
    val cardNote: FormText?
)

class FormDetails(
    val title: FormText?,
    val secondary: FormText?,
    val label: FormText?,
    val caption: FormText?,
    val checkboxLabel: FormText?,
    val header: FormText?,
    val inputField: FormInput?
)

/** A field's caption ([text], also its [label]) and [hint]. */
class FormText(val text: String?, val hint: String?) {
    val label: String? get() = text
}

class FormHint(val hint: FormText?)

/** An input field: its caption, its value (what the user entered, once entered) and its longest length. */
class FormInput(val label: String?, initial: String?, val maxLength: Int?) {

    private var entered: String? = initial

    val value: String? get() = entered

    fun setValue(value: String) {
        entered = value
    }
}
