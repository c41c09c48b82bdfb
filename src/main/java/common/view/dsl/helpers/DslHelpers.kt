package common.view.dsl.helpers

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.LinearLayout
import android.widget.TextView
import org.jetbrains.anko.AnkoContextImpl
import org.jetbrains.anko._FrameLayout
import org.jetbrains.anko.colorAttr
import org.jetbrains.anko.dip
import ru.teltarel.mbdg.android.newcomponents.BankPreloaderView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme

/**
 * The steps of building a screen's views in code, as the spend limit screen calls them: the root,
 * children made for a parent's context, their layout params, and adding them. The string
 * arguments name the values for the messages of failed checks.
 */
object DslHelpers {

    @JvmStatic
    fun createRoot(context: Context, name: String, owner: Context): Any = _FrameLayout(context)

    @JvmStatic
    fun <V : View> createChild(parent: ViewGroup, name: String, contextName: String, ctxName: String, factory: (Context) -> V): Any =
        factory(parent.context)

    @JvmStatic
    fun childContext(parent: ViewGroup, name: String, contextName: String, ctxName: String): Context = parent.context

    @JvmStatic
    fun createPreloader(context: Context, title: CharSequence?, style: Int) = BankPreloaderView(context, title).also {
        it.style = style
    }

    @JvmStatic
    fun addChild(parent: ViewGroup, name: String, child: View, viewName: String, view: View) = parent.addView(child)

    /** Colours [view]'s text with the theme's [colorAttr]; the params, [width] by [height], are for [parent]. */
    @JvmStatic
    fun textLayoutParams(
        view: TextView, contextName: String, colorAttr: Int, receiver: TextView, receiverName: String,
        parent: ViewGroup, name: String, child: View, viewName: String, target: View, width: Int, height: Int
    ): LinearLayout.LayoutParams {
        view.setTextColor(view.context.colorAttr(colorAttr))
        return LinearLayout.LayoutParams(width, height)
    }

    @JvmStatic
    fun dipOf(view: View, name: String, value: Int): Int = view.context.dip(value)

    @JvmStatic
    fun horizontalMargin(view: View, name: String, value: Int, params: ViewGroup.MarginLayoutParams, receiverName: String): Int =
        view.context.dip(value)

    /** Adds [view] to [parent] with [params]; the next child is made for the parent's context. */
    @JvmStatic
    fun applyParamsAndWrap(view: View, params: ViewGroup.LayoutParams, parent: ViewGroup, name: String, contextName: String, ctxName: String): Context {
        parent.addView(view, params)
        return parent.context
    }

    /** Gives [view] its [params] and adds [child] to [parent]. */
    @JvmStatic
    fun applyParamsAndAdd(view: View, params: ViewGroup.LayoutParams, parent: ViewGroup, name: String, child: View, viewName: String, target: View) {
        view.layoutParams = params
        parent.addView(child)
    }

    /** Where a built root goes: a UI context of [context] that keeps it. */
    @JvmStatic
    fun contextManager(
        context: Context, ctxName: String, root: View, viewName: String, ctx: Context, owner: Context,
        setContentView: Boolean, name: String, view: View, viewName2: String
    ): ViewManager = AnkoContextImpl(ctx, owner, setContentView)

    @JvmStatic
    fun setupToolbar(toolbar: NavigationToolBar) {
        toolbar.design = LightColorScheme()
    }
}
