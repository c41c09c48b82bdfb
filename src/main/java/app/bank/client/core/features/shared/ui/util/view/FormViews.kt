package app.bank.client.core.features.shared.ui.util.view

import android.app.Activity
import android.view.WindowManager
import java.math.BigDecimal

/** The window shrinks above the keyboard, so a form's fields and button stay in sight. */
fun Activity.setupWindow() = window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

fun BigDecimal?.getOrZero(): BigDecimal = this ?: BigDecimal.ZERO
