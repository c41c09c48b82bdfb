package vcc.data.api.model

import ru.teltarel.mbdg.android.client_sdk.dto.vcc.getstart.StartDataDto
import vcc.additional.AdditionalItem
import vcc.domain.model.MaritalStatus
import vcc.domain.model.ResidenceModel

/** The body an order screen gets: the application the bank started. */
typealias CardOrderBody = ResidenceModel

/** The bank's answer to the application sent on ("sale/vcc/start"): its [status], and the application with its form's dictionaries. */
class OrderResponse(val status: OrderStatus, val body: OrderBody?)

/** The answer's code (success when its sixth digit is zero) and message. */
class OrderStatus(val code: String?, val message: String?)

/** The application as the bank returned it ([data]) and its form's [details]. */
class OrderBody(val data: StartDataDto, val details: OrderDetails?)

class OrderDetails(val references: OrderReferences?)

class OrderReferences(val dictionary: OrderDictionary?)

/** The form's choices: the marital statuses and the additional information offered. */
class OrderDictionary(val maritalStatuses: DictionaryItems<MaritalStatus>?, val additionalInfo: DictionaryItems<AdditionalItem>?)

class DictionaryItems<T>(val items: List<T>?)
