/*
 * Sends a claim to the success screen through a wrapped screen navigation context, which is given
 * a fragment through attach. Both routes pass the claim under the same bundle key and differ only
 * in what they clear from the back stack.
 */
package app.claims.freeform

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import app.claim.model.ClaimModel
import app.fragment.FragmentAware
import app.navigation.navigateWithOptions
import app.navigation.withNavController
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

class ClaimsNavigator(private val navigation: ScreenNavigationContext<Fragment>) : ClaimsNavigation, FragmentAware<Fragment> {

    val navigationContext get() = navigation

    override fun attach(context: Fragment) {
        navigation.attach(context)
    }

    override fun openFreeFormClaim(claim: ClaimModel) {
        navigation.withNavController {
            // Inclusive pop-up: free_form_claim_screen and everything above it leave the back
            // stack, so going back from the success screen does not return to it.
            it.navigateWithOptions(
                R.id.transfer_success_screen,
                bundleOf("KEY_DATA" to claim),
                NavOptions.Builder().setPopUpTo(R.id.free_form_claim_screen, true)
            )
        }
    }

    override fun openChatList(claim: ClaimModel) {
        navigation.withNavController {
            // Non-inclusive pop-up: screens above chat_list_screen are cleared but it stays, so
            // going back lands on it.
            it.navigateWithOptions(
                R.id.transfer_success_screen,
                bundleOf("KEY_DATA" to claim),
                NavOptions.Builder().setPopUpTo(R.id.chat_list_screen, false)
            )
        }
    }

}
