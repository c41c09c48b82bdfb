/*
 * Immutable screen snapshot that each ScreenAction's reduce turns into a new copy.
 */
package payments.bysts.viewmodel

import app.payments.uin.search.viewmodel.InputState
import app.payments.uin.search.viewmodel.PaymentsBySnilsEvent

data class PaymentsByStsSearchViewState(
    val screenState: PaymentsBySnilsEvent,
    val inputState: InputState
)
