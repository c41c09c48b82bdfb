package core.extensions

import android.content.Context
import android.graphics.drawable.ColorDrawable
import androidx.annotation.AttrRes
import viewutil.resolveColor

/** A lazy value for view lookups made on the main thread only, so it takes no lock. */
fun <T> lazyValue(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

/** The colour that the theme gives [attr]. */
fun Context.resolveThemeColor(@AttrRes attr: Int): Int = resolveColor(attr)

/** A drawable filled with this colour. */
val Int.colorDrawable: ColorDrawable
    get() = ColorDrawable(this)
