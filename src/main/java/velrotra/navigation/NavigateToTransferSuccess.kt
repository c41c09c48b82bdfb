/*
 * Navigation action that builds a successful-transfer ClaimModel from the account number and
 * details, then opens the transfer success screen flagged as coming from the SBP flow.
 */
package velrotra.navigation

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.navOptions
import app.claim.model.ClaimModel
import app.claim.model.TransferStatus
import com.example.mobile.android.userstories.common.ui.navigation.util.ViewUtils
import ru.teltarel.android.beta.R

internal class NavigateToTransferSuccess(
    private val accountNumber: String,
    private val details: String
) : (NavController) -> Unit {

    override fun invoke(navController: NavController) {

        val claim = ClaimModel(
            TransferStatus.SUCCESS,
            accountNumber,
            null,
            null,
            null,
            details,
            false
        )

        // bundleOf throws IllegalArgumentException for a value type a Bundle cannot store, so
        // ClaimModel has to be one it accepts, such as Parcelable.
        val dataBundle = bundleOf(
            "KEY_IS_FROM_SBP" to true,
            "KEY_DATA" to claim
        )

        val options = navOptions {
            popUpTo = R.id.sbp_settings_screen
        }

        ViewUtils.navigate(
            navController = navController,
            destId = R.id.transfer_success_screen,
            args = dataBundle,
            navOptions = options
        )
    }
}
