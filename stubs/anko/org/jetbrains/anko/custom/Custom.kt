// Stand-in for Anko (org.jetbrains.anko.custom), which no registry serves: ankoView, the DSL call every other
// one goes through. It builds the view with the factory in the receiver's context (wrapped in the theme when one
// is given), runs init on it, then adds it to the receiver. On a Context the view gets no parent.
package org.jetbrains.anko.custom

import android.content.Context
import android.view.View
import android.view.ViewManager
import org.jetbrains.anko.AnkoContextImpl
import org.jetbrains.anko.internals.AnkoInternals

inline fun <T : View> ViewManager.ankoView(factory: (ctx: Context) -> T, theme: Int, init: T.() -> Unit): T {
    val ctx = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), theme)
    val view = factory(ctx)
    view.init()
    AnkoInternals.addView(this, view)
    return view
}

inline fun <T : View> Context.ankoView(factory: (ctx: Context) -> T, theme: Int, init: T.() -> Unit): T =
    AnkoContextImpl(this, this, false).ankoView(factory, theme, init)
