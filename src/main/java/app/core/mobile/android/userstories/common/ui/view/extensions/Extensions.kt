package app.core.mobile.android.userstories.common.ui.view.extensions

import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/** The colour [id] of the app's resources. */
fun Fragment.color(@ColorRes id: Int): Int = ContextCompat.getColor(requireContext(), id)

/** [drawable] drawn inside the given margins. */
fun inset(drawable: Drawable, left: Int, top: Int, right: Int, bottom: Int): Drawable =
    InsetDrawable(drawable, left, top, right, bottom)
