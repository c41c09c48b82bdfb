/*
 * Immutable search screen snapshot: the screen state plus the input state, replaced by copy on
 * every change.
 */
package payments.passport.search

import app.payments.uin.search.viewmodel.InputState
import app.payments.uin.search.viewmodel.PaymentsBySnilsEvent as ScreenState

data class PaymentsByPassportSearchViewState(
    val screenState: ScreenState,
    val inputState: InputState
)
