package app.ui.style

import android.app.Activity
import android.graphics.Color
import android.view.View
import lib.ui.kit.widget.binding.setDesign
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme
import uikit.bank.mobile.core.components.button.design.ButtonDesignPrimary

/** The app's light navigation bar. */
fun NavigationToolBar.applyStyleNavigationToolBar() = setDesign(LightColorScheme())

/** The app's main (accent) button. */
fun ButtonView.applyStyleButtonView() = setDesign(ButtonDesignPrimary())

/** The screen's white status bar with dark icons. */
fun Activity.applyLightStatusBar() {
    window.statusBarColor = Color.WHITE
    window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
}
