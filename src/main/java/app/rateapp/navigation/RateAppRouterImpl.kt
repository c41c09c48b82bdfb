/*
 * Router for the rate-app flow that wraps a screen navigation context. attach binds that context
 * to a fragment. Each navigation method wraps its arguments in a NavController action and passes
 * the action to runWhenStarted on the context.
 */
package app.rateapp.navigation

import androidx.fragment.app.Fragment
import app.fragment.FragmentAware
import app.claim.model.ClaimModel
import app.navigation.runWhenStarted
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

class RateAppRouterImpl(private val navContext: ScreenNavigationContext<Fragment>) :
    RateAppRouter, FragmentAware<Fragment> {

    override fun attach(context: Fragment) {
        navContext.attach(context)
    }

    /**
     * Each call builds a new action object holding its arguments, while popBack reuses the
     * stateless PopBackAction singleton.
     */
    fun navigateToAdditionalDialog(eventId: String) {
        navContext.runWhenStarted(NavigateToAdditionalDialogAction(eventId))
    }

    fun navigateToRateDialog(eventId: String) {
        navContext.runWhenStarted(NavigateToRateDialogAction(eventId))
    }

    fun navigateToFeedback(eventId: String) {
        navContext.runWhenStarted(NavigateToFeedbackAction(eventId))
    }

    fun popBack() {
        navContext.runWhenStarted(PopBackAction)
    }

    fun navigateToSuccess(successModel: ClaimModel) {
        navContext.runWhenStarted(NavigateToSuccessAction(successModel))
    }
}
