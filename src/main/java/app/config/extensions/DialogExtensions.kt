package app.config.extensions

import android.app.Dialog
import android.view.View
import app.cards.mapping.SystemBarStyles

/** Light bars with dark icons over this white dialog. */
fun Dialog.applyLightBars() = SystemBarStyles.applyLightBars(this)

/** A translucent dark status bar over this dialog. */
fun Dialog.applyTranslucentDarkBars() = SystemBarStyles.applyTranslucentDarkBars(this)

fun Dialog.applyDarkStatusLightNavigation() = SystemBarStyles.applyDarkStatusLightNavigation(this)

fun View.setPaddingAll(padding: Int) = setPadding(padding, padding, padding, padding)
