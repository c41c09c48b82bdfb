/*
 * Builds a ClaimModel with PROCESSING status from the values it was constructed with and navigates
 * to transfer_success_screen, passing the claim under "KEY_DATA". The back stack is first popped
 * down to operations_screen, which is kept.
 */
package app.payment.otp

import androidx.navigation.NavController
import androidx.navigation.NavOptions
import app.autopay.model.MobileAutoPayPrepareModel
import app.template.commission.Commission
import app.claim.model.ClaimModel
import app.claim.model.TransferStatus
import androidx.core.os.bundleOf
import ru.teltarel.android.beta.R

class NavigateToTransferSuccessAction(private val title: String,
                                      private val amountWithCurrency: String,
                                      private val placeholder: String,
                                      private val templateParams: Commission?,
                                      private val autoPayPrepared: MobileAutoPayPrepareModel?) : (NavController) -> Unit {
    override fun invoke(navigation: NavController) {
        // The constructor values fill the title, amount, placeholder, commission and auto-pay
        // slots. The two nulls and the false are passed as they are.
        val bundle = bundleOf("KEY_DATA" to ClaimModel(TransferStatus.PROCESSING, title, null, null, amountWithCurrency, placeholder,
                false, templateParams, autoPayPrepared))
        // Unlike the other navigate actions in this package, this one animates entry with
        // animation_easy_in and the pop exit with animation_easy_out.
        navigation.navigate(R.id.transfer_success_screen,
                bundle,
                NavOptions.Builder()
                        .setLaunchSingleTop(false)
                        .setPopUpTo(R.id.operations_screen, false)
                        .setEnterAnim(R.anim.animation_easy_in)
                        .setExitAnim(-1)
                        .setPopEnterAnim(-1)
                        .setPopExitAnim(R.anim.animation_easy_out)
                        .build(), null)
    }
}
