/*
 * Opens transfer_success_screen with the transfer result stored under "KEY_DATA". It hands
 * ViewUtils.navigateTo options that request a pop up to and including sbp_graph.
 */
package app.sbp.navigation

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import app.claim.model.ClaimModel as TransferSuccessModel
import app.ui.util.ViewUtils
import ru.teltarel.android.beta.R

internal class NavigateToTransferSuccessAction(
    private val transferData: TransferSuccessModel
) : Function1<NavController, Unit> {

    override operator fun invoke(navController: NavController) {
        val args = bundleOf("KEY_DATA" to transferData)
        val options = NavOptions.Builder()
            .setPopUpTo(R.id.sbp_graph, true)
        ViewUtils.navigateTo(navController, R.id.transfer_success_screen, args, options)
    }
}
