package app.fenbevik.common

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import app.fragment.FragmentAware
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.navigation.runNavigation

/** A chosen entry closes the dictionary sheet. */
object ItemSelectedAction : (NavController) -> Unit {
    override fun invoke(navigation: NavController) {
        navigation.popBackStack()
    }
}

/** Opens and closes the dictionary sheet, each step once the attached screen is started. */
class ItemsRouter(val commands: ScreenNavigationContext<Fragment>) : FragmentAware<Fragment> {

    override fun attach(context: Fragment) = commands.attach(context)

    fun openItems() = commands.runNavigation { it.navigate(R.id.select_dict_data_sheet) }
}
