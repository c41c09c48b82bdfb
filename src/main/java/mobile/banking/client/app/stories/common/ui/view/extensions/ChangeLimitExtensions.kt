package mobile.banking.client.app.stories.common.ui.view.extensions

import android.animation.Animator
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.LayoutRes
import app.config.stories.shared.ui.views.extensions.createDialogAnimator
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme

/** Fades the dialog's content in. */
fun Dialog.fadeIn(): Animator? = createDialogAnimator(this)

@Suppress("UNCHECKED_CAST")
fun <T : View> Context.inflateView(@LayoutRes layout: Int): T = LayoutInflater.from(this).inflate(layout, null) as T

fun NavigationToolBar.setupToolbar() {
    design = LightColorScheme()
}

fun View.showKeyboard() {
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(windowToken, 0)
}
