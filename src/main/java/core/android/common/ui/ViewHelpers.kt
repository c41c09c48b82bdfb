package core.android.common.ui

import android.view.View
import androidx.annotation.AttrRes
import androidx.fragment.app.Fragment
import common.android.view.support.ViewSupport
import viewutil.resolveColor

/** View helpers of the result screens. */
object ViewHelpers {

    /** Shows [view] again, laid out for what it now holds. */
    fun resetView(view: View) = ViewSupport.resetView(view)

    /** The theme colour [attr] of [fragment]'s context ([context] names that context). */
    fun resolveColor(fragment: Fragment, context: String, @AttrRes attr: Int): Int = resolveColor(fragment.requireContext(), attr)
}
