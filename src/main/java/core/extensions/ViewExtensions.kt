package core.extensions

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.AttrRes
import viewutil.themeColor

/** A value made on first use, on the thread of a view (no locking). */
fun <T> lazyValue(init: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, init)

/** The colour the context's theme gives the attribute [attr]. */
fun Context.resolveThemeColor(@AttrRes attr: Int): Int = themeColor(attr)

/** A plain fill of this colour. */
val Int.colorDrawable: Drawable
    get() = ColorDrawable(this)
