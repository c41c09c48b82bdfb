package core.ui.components.toolbar

import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

object ToolbarHelper {

    /** Gives a screen's toolbar the app's light colours. */
    fun setup(toolbar: NavigationToolBar) {
        toolbar.design = LightColorScheme()
    }
}
