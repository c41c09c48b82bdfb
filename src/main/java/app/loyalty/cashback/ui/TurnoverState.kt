/*
 * Models the turnover section as idle, loading, error, or available with turnover data.
 */
package app.loyalty.cashback.ui

import app.loyalty.bonus.model.Turnover

sealed class TurnoverState {

    object IdleTurnoverState : TurnoverState()

    object LoadingTurnoverState : TurnoverState()

    object ErrorTurnoverState : TurnoverState()

    data class Available(val turnover: Turnover) : TurnoverState()
}
