package app.bank.mobile.core.stories.common.ui.view.extensions

import android.content.Context
import android.view.View
import androidx.annotation.LayoutRes
import viewutil.inflateView

/** The navigation toolbar of [layout], inflated on its own for a screen built in code. */
fun Context.inflateToolBar(@LayoutRes layout: Int): View = inflateView(layout)
