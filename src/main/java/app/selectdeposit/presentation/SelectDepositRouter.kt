/*
 * Turns screen requests into navigation actions run through a ScreenNavigationContext. attach
 * binds the context to the owning fragment. Each open method wraps its argument in the matching
 * action and hands it to runWhenStarted, which defers it until the fragment is started.
 */
package app.selectdeposit.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.fragment.FragmentAware
import app.deposit.model2.ErrorModel
import fenletix.screen.SettingData
import app.navigation.runWhenStarted
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

class SelectDepositRouter(
    val navContext: ScreenNavigationContext<Fragment>
) : DepositNavigator,
    FragmentAware<LifecycleOwner> {

    override fun attach(bindable: LifecycleOwner) {
        // The cast requires the LifecycleOwner to be a Fragment; any other owner throws.
        navContext.attach(bindable as Fragment)
    }

    fun openSettings(data: SettingData) {
        navContext.runWhenStarted(OpenFenleTixAction(data))
    }

    fun openIssue(issueId: String) {
        navContext.runWhenStarted(OpenLanmeRelAction(issueId))
    }

    fun openError(model: ErrorModel) {
        navContext.runWhenStarted(OpenDepositErrorAction(model))
    }
}
