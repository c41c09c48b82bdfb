package app.mobile.client.core.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme
import uikit.bank.mobile.core.components.button.design.ButtonDesignPrimary

/** [dp] density-independent pixels in pixels. */
fun Context.dimension(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

fun Context.screenWidth(): Int = resources.displayMetrics.widthPixels

fun View.drawable(id: Int): Drawable? = ContextCompat.getDrawable(context, id)

/** The screen's main button. */
fun ButtonView.setupButton() {
    design = ButtonDesignPrimary()
}

fun ButtonView.prepareButton() = setupButton()

/** The logged-out screens' toolbar, in the light colours. */
fun NavigationToolBar.prepareView() {
    design = LightColorScheme()
}
