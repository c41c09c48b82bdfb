package mobile.client.core.app.unblock.flow.ui.common.extensions

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.inputmethod.InputMethodManager
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/** The dialog's content fades in. */
fun Dialog.animateDialog(): Animator? = window?.decorView?.let { ObjectAnimator.ofFloat(it, "alpha", 0f, 1f).setDuration(200L) }

fun Activity.hideKeyboard() {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(window.decorView.windowToken, 0)
}

/** The icon as the toolbar's only button (id 0). */
fun Drawable?.toButtons(): List<NavigationToolBar.ContextMenuItem> =
    listOfNotNull(this?.let { NavigationToolBar.ContextMenuItem(0, icon = it) })
