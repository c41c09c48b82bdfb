package common.android.views.helpers

import android.content.Context
import android.view.ViewGroup
import android.view.ViewManager
import androidx.annotation.AttrRes
import org.jetbrains.anko.AnkoContextImpl
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.attr
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import uikit.bank.mobile.core.components.button.design.ButtonDesignPrimary

/**
 * The layout steps of the savings account screen, as Anko's builders take them: the screen's
 * vertical layout, the context its children are built in, and the manager that holds the layout.
 * The names are the builders' own labels and change nothing.
 */
object ViewUtils {

    /** A vertical layout in [ctx]. */
    fun createLayout(context: Context, name: String, ctx: Context): _LinearLayout =
        _LinearLayout(ctx).apply { orientation = android.widget.LinearLayout.VERTICAL }

    /**
     * Sizes [parent] [width] x [height], gives it the theme's colour [backgroundAttr] as background
     * and returns the context its children are built in.
     */
    fun prepareChildContext(
        width: Int, height: Int, parent: ViewGroup, parentName: String, @AttrRes backgroundAttr: Int,
        receiver: ViewGroup, receiverName: String, manager: ViewGroup, managerName: String, contextName: String, ctxName: String
    ): Context {
        parent.layoutParams = ViewGroup.LayoutParams(width, height)
        parent.setBackgroundColor(parent.context.attr(backgroundAttr).data)
        return manager.context
    }

    /** The manager that holds a screen's root view in [ctx] (Anko's context, not attached to a parent). */
    fun attachManager(
        context: Context, contextName: String, view: Any, viewName: String, ctx: Context, owner: Context,
        setContentView: Boolean, managerName: String, root: Any, rootName: String
    ): ViewManager = AnkoContextImpl(ctx, owner, setContentView)

    fun applyPrimaryStyle(button: ButtonView) {
        button.design = ButtonDesignPrimary()
    }

    /** Tints the button's icon with the theme's colour [attr]. */
    fun tintIcon(context: Context, @AttrRes attr: Int, button: ButtonView) {
        button.iconColor = context.attr(attr).data
    }
}
