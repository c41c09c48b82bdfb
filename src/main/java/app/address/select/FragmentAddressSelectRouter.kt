/*
 * Router variant exposing the fragment navigation context the view model casts to reach.
 */
package app.address.select

import androidx.fragment.app.Fragment
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

class FragmentAddressSelectRouter(
        val navigation: ScreenNavigationContext<Fragment>
) : AddressSelectRouter {



}
