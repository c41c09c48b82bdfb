/*
 * No-argument action that pops the back stack of the nav controller found from the navigation
 * toolbar view.
 */
package app.profile.service.callbank

import androidx.navigation.findNavController
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

class NavigateUpAction(private val navigationBar: NavigationToolBar) : () -> Unit {
    override fun invoke() {
        navigationBar.findNavController().popBackStack()
    }
}
