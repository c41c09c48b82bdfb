/*
 * Runs the owner's onRetry callback if it is set; a null callback does nothing.
 */
package app.loyalty.cashback.ui

class LoyaltyDismissAction(private val owner: LoyaltyRulesDelegate) : () -> Unit {

    override fun invoke() {
        owner.onRetry?.invoke()
    }

}
