/*
 * Exposes the view model's resetClaims as a no-argument function value.
 */
package app.claims.freeform

class ResetClaimsLambda(
    private val vm: FreeFormClaimsViewModel
) : () -> Unit {

    override fun invoke() {
        vm.resetClaims()
    }

}
