/*
 * Wraps an owner view model as a no-argument function calling performAction.
 */
package payments.confirm.screen

public class PaymentScreenAction constructor(@JvmField public val owner: LoyaltyManageViewModel) : () -> Unit {
    public override fun invoke(): Unit = owner.performAction()
}
