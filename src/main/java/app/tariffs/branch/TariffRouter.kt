package app.tariffs.branch

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.navOptions
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.profilestory.tariffstory.domain.models.TariffCommissionGroup
import ru.teltarel.mbdg.android.userstories.authorized.profilestory.tariffstory.presentation.details.view.TariffDetailsScreen
import app.navigation.runWhenStarted

/** Where the tariffs go: a tariff's details, the branches, or the screen for a user with no package. */
class TariffRouter(val events: ScreenNavigationContext<Fragment>) {

    /** Opens the tariff [code] named [name] with its commission [groups]; [replace] drops the branches' screen under it. */
    fun openTariff(code: String, name: String, groups: List<TariffCommissionGroup>, replace: Boolean) = events.runWhenStarted { navigation: NavController ->
        navigation.navigate(R.id.tariff_details_screen, TariffDetailsScreen.createArgs(code, name, groups), navOptions {
            if (replace) popUpTo(R.id.bank_branches_screen) { inclusive = true }
        })
    }
}

/** Opens the bank's branches with the user's tariffs. */
object ShowBranches : (NavController) -> Unit {
    override fun invoke(navigation: NavController) = navigation.navigate(R.id.bank_branches_screen)
}

/** Opens the screen for a user the bank has no package for; [replace] drops the screen under it. */
class ComponentsObserver(private val router: TariffRouter, private val replace: Boolean) : (NavController) -> Unit {
    override fun invoke(navigation: NavController) = navigation.navigate(R.id.bank_no_package_service_screen, null, navOptions {
        if (replace) popUpTo(R.id.bank_branches_screen) { inclusive = true }
    })
}
