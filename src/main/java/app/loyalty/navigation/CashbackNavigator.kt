package app.loyalty.navigation

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import app.fragment.FragmentAware
import app.navigation.navigate
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.navigation.runWithContext

/** Where the cashback screen goes: the program's screens inside the hub, and web pages. */
class CashbackNavigator(private val navigationContext: ScreenNavigationContext<Fragment>) : FragmentAware<Fragment> {

    override fun attach(context: Fragment) = navigationContext.attach(context)

    fun open(action: (NavController) -> Unit) = navigationContext.navigate(action)

    fun openUri(uri: Uri) = navigationContext.runWithContext(ViewUriAction(uri))
}
