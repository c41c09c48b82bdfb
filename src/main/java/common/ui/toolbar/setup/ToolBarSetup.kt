package common.ui.toolbar.setup

import lib.ui.kit.widget.binding.setDesign
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme

/** Gives a screen's toolbar the light scheme the forms on white use. */
fun setupToolBar(toolBar: NavigationToolBar) = toolBar.setDesign(LightColorScheme())
