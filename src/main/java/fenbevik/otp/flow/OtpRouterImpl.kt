/*
 * Routes OTP outcomes to the failure or success screen through a navigation context bound to a
 * fragment.
 */
package fenbevik.otp.flow

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.fragment.FragmentAware
import app.claim.model.ClaimModel
import androidx.lifecycle.LifecycleOwner as u
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.navigation.runNavigation as executeNavigation

class OtpRouterImpl(val navContext: ScreenNavigationContext<Fragment>) : Any(), OtpRouter, FragmentAware<LifecycleOwner> {

    /**
     * A null message is still put under message_key in the bundle.
     */
    fun showError(message: String?) {
        navContext.executeNavigation(ShowErrorNavigation(bundleOf("message_key" to message)))
    }

    fun doOnSuccess(successModel: ClaimModel) {
        navContext.executeNavigation(ShowSuccessNavigation(successModel))
    }

    /**
     * Casts the owner to Fragment, so a non-Fragment lifecycle owner throws ClassCastException.
     */
    override fun attach(fragment: u) {
        navContext.attach(fragment as Fragment)
    }
}
