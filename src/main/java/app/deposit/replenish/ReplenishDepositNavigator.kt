/*
 * Exposes one method per destination of the top-up flow. Each method wraps a NavController action
 * object and hands it to navigation.runWhenStarted instead of navigating directly.
 */
package app.deposit.replenish

import androidx.fragment.app.Fragment
import replenish.deposit.presenter.ReplenishDepositModel
import app.claim.model.ClaimModel
import app.fragment.FragmentAware
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import app.navigation.runWhenStarted

class ReplenishDepositNavigator(

    private val navigation: ScreenNavigationContext<Fragment>
) : ReplenishDepositRouter,
    FragmentAware<Fragment> {

    /**
     * Forwards the fragment to the navigation context that every route below goes through.
     */
    override fun attach(context: Fragment) {

        navigation.attach(context)
    }

    fun navigateToFailed() {

        navigation.runWhenStarted(NavigateToFailedAction)
    }

    fun navigateBack() {

        navigation.runWhenStarted(NavigateBackAction)
    }

    fun navigateToSuccess(successModel: ClaimModel) {

        // The success model travels in the arguments Bundle under KEY_DATA.
        navigation.runWhenStarted(NavigateToSuccessAction(successModel))
    }

    fun navigateToLimitError(title: String) {

        navigation.runWhenStarted(NavigateToLimitErrorAction(title))
    }

    fun navigateToOtp(data: ReplenishDepositModel) {

        navigation.runWhenStarted(NavigateToOtpAction(data))
    }
}
