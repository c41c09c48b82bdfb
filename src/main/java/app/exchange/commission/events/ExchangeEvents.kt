package app.exchange.commission.events

import app.exchange.payment.model.ValidationResult

/** What the exchange screen shows once, as the commission step goes. */
abstract class ExchangeEvent

/** The bank's error on the commission, as its text. */
class ErrorState(val message: String) : ExchangeEvent()

/** The limits refused the amount; [message] says which. */
class ResultState(val message: String) : ExchangeEvent()

/** The amount's check with the rate ([summary]) and the commission ([fee]), when it cannot go on yet. */
class ShowCommissionEvent(val summary: String, val fee: String, val validation: ValidationResult?) : ExchangeEvent()

/** The bank made the exchange with its commission: the confirmation opens. */
class ShowConfirmationEvent(val validation: ValidationResult?) : ExchangeEvent()

/** The bank is asked for the commission. */
object ShowProgressEvent : ExchangeEvent()
