package bank.mobile.client.app.features.common.ui.view.extensions

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.view.View
import app.mobile.client.core.features.common.ui.utils.keyboard.KeyboardUtils
import lib.ui.kit.widget.binding.setDesign
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme
import uikit.bank.mobile.core.components.button.design.ButtonDesignPrimary

/** The app's light navigation bar. */
fun setupToolbar(toolbar: NavigationToolBar) = toolbar.setDesign(LightColorScheme())

/** The app's main (accent) button. */
fun ButtonView.applyButtonStyle() = setDesign(ButtonDesignPrimary())

/** A result screen's plain white page. */
fun View.initRoot() = setBackgroundColor(Color.WHITE)

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Fades the dialog's window in. */
fun Dialog.fadeAnimator(): Animator? = window?.decorView?.let { ObjectAnimator.ofFloat(it, View.ALPHA, 0f, 1f) }

/** A screen without inputs takes the keyboard the previous screen left open away. */
fun Activity.releaseFragment() = KeyboardUtils.hideKeyboard(this)

fun Activity.detachFailed() = KeyboardUtils.hideKeyboard(this)
