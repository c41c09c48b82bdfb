/*
 * Sends deposit navigation commands through the wrapped screen navigation context. attach hands
 * the owning fragment to that context. Each navigate method passes a destination id and a
 * one-entry bundle through withNavigation.
 */
package fenletix.screen

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.fragment.FragmentAware
import core.navigation.navigateTo
import app.deposit.model2.DepositData
import navigation.ext.withNavigation
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

class DepositNavigator (private val navContext: ScreenNavigationContext<Fragment>) : DepositNavigation,
    FragmentAware<LifecycleOwner> {
    /** The screen's navigation context, which runs the commands sent to it once the screen is started. */
    val events: ScreenNavigationContext<Fragment>
        get() = navContext

    override fun attach(context: LifecycleOwner) {
        // The cast throws ClassCastException if the owner is not a Fragment, such as an activity.
        navContext.attach(context as Fragment)
    }

    fun navigateToDeposit(data:DepositData){
        navContext.withNavigation {
            // bundleOf throws IllegalArgumentException unless DepositData is a type a Bundle can
            // hold, such as Parcelable or Serializable.
            it.navigateTo(R.id.deposit_screen, bundleOf("data" to data))
        }
    }


    fun navigateToCalc(issueId:String){
        navContext.withNavigation {
            // The bundle key is "issueKey" even though the parameter is named issueId.
            it.navigateTo(R.id.deposit_calc_screen, bundleOf("issueKey" to issueId))
        }
    }
}
