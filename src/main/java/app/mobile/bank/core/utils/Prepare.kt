package app.mobile.bank.core.utils

import android.view.View
import app.ui.typography.PrimaryCaptionStyle
import palette.LightPalette
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme
import uikit.bank.mobile.core.components.button.design.ButtonDesignPrimary

/** Gives a kit view of a light screen its design: the light toolbar, the primary button, the light info box, a header over its component. */
fun View.prepare() {
    when (this) {
        is NavigationToolBar -> design = LightColorScheme()
        is ButtonView -> design = ButtonDesignPrimary()
        is ErrorInfobox -> design = LightPalette()
        is ComponentWithHeaderView<*> -> design = PrimaryCaptionStyle()
    }
}
