// Stand-in for Anko's support-v4 DSL (org.jetbrains.anko.support.v4), which no registry serves: nestedScrollView
// builds a real androidx NestedScrollView; its lparams sets FrameLayout.LayoutParams, the class it lays out with.
package org.jetbrains.anko.support.v4

import android.content.Context
import android.view.View
import android.view.ViewManager
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.wrapContent

open class _NestedScrollView(ctx: Context) : NestedScrollView(ctx) {
    inline fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: FrameLayout.LayoutParams.() -> Unit = {}
    ): T {
        layoutParams = FrameLayout.LayoutParams(width, height).apply(init)
        return this
    }
}

inline fun ViewManager.nestedScrollView(init: _NestedScrollView.() -> Unit = {}): NestedScrollView =
    ankoView({ _NestedScrollView(it) }, 0, init)

inline fun Context.nestedScrollView(init: _NestedScrollView.() -> Unit = {}): NestedScrollView =
    ankoView({ _NestedScrollView(it) }, 0, init)
