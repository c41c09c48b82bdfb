package fenbevik.otp.flow

import androidx.core.os.bundleOf
import app.claim.model.ClaimModel
import app.navigation.navigateAndPopUpTo
import androidx.navigation.NavController as i_2
import ru.teltarel.android.beta.R

// Opens the transfer success screen and pops back to the operations screen.
class ShowSuccessNavigation(private val successModel: ClaimModel) : Function1<i_2, Unit> {
    override fun invoke(navigation: i_2) {
        // These keys are what transfer_success_screen receives; the return-button flag is always
        // false from this flow.
        val arguments = bundleOf("KEY_SHOW_RETURN_BUTTON" to false, "KEY_DATA" to successModel)
        navigateAndPopUpTo(navigation, R.id.transfer_success_screen, arguments, R.id.operations_screen, false)
    }
}
