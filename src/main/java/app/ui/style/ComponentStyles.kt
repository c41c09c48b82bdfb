package app.ui.style

import lib.ui.kit.widget.binding.setDesign
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme
import uikit.bank.mobile.core.components.button.design.ButtonDesignPrimary

/** The app's light navigation bar. */
fun NavigationToolBar.applyStyleNavigationToolBar() = setDesign(LightColorScheme())

/** The app's main (accent) button. */
fun ButtonView.applyStyleButtonView() = setDesign(ButtonDesignPrimary())
