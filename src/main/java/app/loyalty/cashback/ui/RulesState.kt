/*
 * Models the rules section as idle, loading, error, available with optional rules, or loaded with
 * a rules list.
 */
package app.loyalty.cashback.ui

import app.loyalty.bonus.model.LoyaltyRule

sealed class RulesState {
    object IdleState : RulesState()

    object LoadingState : RulesState()

    object ErrorState : RulesState()

    data class Available(var rules: List<LoyaltyRule>? = null) : RulesState()

    data class Loaded(val rules: List<LoyaltyRule>) : RulesState()
}
