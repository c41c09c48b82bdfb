package app.core.common.base.features.ext.view.fragment.utils

import android.animation.ObjectAnimator
import android.app.Activity
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/** The fragment's argument under [key], or null when it has none of that type. */
@Suppress("UNCHECKED_CAST")
fun <T> Fragment.argument(key: String): T? = arguments?.get(key) as? T

fun Activity.hideKeyboard() {
    (getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow((currentFocus ?: window.decorView).windowToken, 0)
}

/** Shakes the view sideways, as a wrong code does. */
fun View.playErrorAnimation() {
    ObjectAnimator.ofFloat(this, "translationX", 0f, 24f, -24f, 16f, -16f, 8f, -8f, 0f).apply {
        duration = 400L
        start()
    }
}
