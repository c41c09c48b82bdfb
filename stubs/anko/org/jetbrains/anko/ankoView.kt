// Stand-in for Anko (org.jetbrains.anko), which no registry serves: ankoView as some files import it from the
// top package; it does what org.jetbrains.anko.custom.ankoView does.
package org.jetbrains.anko

import android.content.Context
import android.view.View
import android.view.ViewManager
import org.jetbrains.anko.custom.ankoView as customAnkoView

inline fun <T : View> ViewManager.ankoView(factory: (ctx: Context) -> T, theme: Int, init: T.() -> Unit): T =
    customAnkoView(factory, theme, init)

inline fun <T : View> Context.ankoView(factory: (ctx: Context) -> T, theme: Int, init: T.() -> Unit): T =
    customAnkoView(factory, theme, init)
