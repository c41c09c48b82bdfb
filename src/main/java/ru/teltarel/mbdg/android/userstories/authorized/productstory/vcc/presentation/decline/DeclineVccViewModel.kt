package ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.decline

import androidx.fragment.app.Fragment
import app.base.BaseViewModel
import app.client.di.AppComponent
import app.elnorix.decline.PopBackStackAction
import app.fragment.FragmentAware
import app.navigation.navigate
import app.ui.util.viewModelOf
import org.koin.android.ext.android.get
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

/** The decline screen's model: why the bank declined the card ([declineReason], its code or screen key). */
class DeclineVccViewModel(
    val declineReason: String,
    private val navContext: ScreenNavigationContext<Fragment> = ScreenNavigationContext()
) : BaseViewModel(), FragmentAware<Fragment> {

    /** Leaves the decline screen. */
    fun close() = navigate(navContext, PopBackStackAction)

    override fun attach(context: Fragment) = navContext.attach(context)
}

/** Gives the decline screen its model, made from the reason in its arguments, and its texts. */
object DeclineVccInjector {
    const val DECLINE_REASON_BUNDLE_KEY = "DECLINE_REASON_BUNDLE_KEY"

    fun inject(screen: DeclineVccScreen) {
        val reason = screen.arguments?.getString(DECLINE_REASON_BUNDLE_KEY).orEmpty()
        screen.source = screen.get<AppComponent>().strings
        screen.model = screen.viewModelOf { DeclineVccViewModel(reason) }
        screen.model.attach(screen)
    }
}
