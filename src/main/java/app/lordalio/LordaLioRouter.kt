package app.lordalio

import androidx.fragment.app.Fragment
import app.fragment.FragmentAware
import app.lordalio.viewmodel.SearchDestination
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.navigation.runNavigation

/** Opens the charges searches from the hub, once its screen is started. */
class LordaLioRouter(
    private val navigation: ScreenNavigationContext<Fragment>
) : FragmentAware<Fragment> by navigation {

    fun openDriverLicenseSearch(rootDestinationId: Int) = navigation.runNavigation(NavigateToDriverLicenseSearch(rootDestinationId))

    fun openInnSearch(rootDestinationId: Int) = navigation.runNavigation(NavigateToInnSearch(rootDestinationId))

    fun openFineSearch(rootDestinationId: Int) = navigation.runNavigation(NavigateToFineSearch(rootDestinationId))

    fun openSearch(rootDestinationId: Int, search: SearchDestination) = navigation.runNavigation(
        NavigateToPaymentsBySearch(
            rootDestinationId,
            when (search) {
                SearchDestination.STS -> R.id.payments_by_sts_search
                SearchDestination.UIN -> R.id.payments_by_uin_search
                SearchDestination.PASSPORT -> R.id.payments_by_passport_search
                SearchDestination.SNILS -> R.id.payments_by_snils_search
                SearchDestination.ZHKH -> R.id.payments_by_zhkh_search
            }
        )
    )
}
