/*
 * Opens the terms and conditions URI from a screen: attach binds the hosting fragment to the
 * navigation context, and openTermsAndConditions runs an OpenUriAction with that context.
 */
package app.navigation.actions

import android.net.Uri
import androidx.fragment.app.Fragment
import app.fragment.FragmentAware
import ru.teltarel.mbdg.android.navigation.runWithContext
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

class TermsNavigator(
    private val navContext: ScreenNavigationContext<Fragment>
) : TermsRouter, FragmentAware<Fragment> {
    override fun attach(context: Fragment) {
        navContext.attach(context)
    }

    fun openTermsAndConditions(termsAndConditionsUri: Uri) {
       navContext.runWithContext(OpenUriAction(termsAndConditionsUri))
    }

}
