/*
 * Shows a single error infobox row while a message is set, and no row when it is null. The infobox
 * gets its palette and a warning-tinted info icon once, at creation. Binding only copies the
 * current message into it.
 */
package app.ui.viewholder

import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.RelativeLayout
import app.common.binder.DataBinder
import app.history.header.CompositeBinderAdapter
import app.cards.mapping.DrawableUtils
import palette.LightPalette
import app.ui.util.ViewUtils
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.relativeLayout
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox
import lib.ui.kit.widget.binding.setDesign

@Suppress("MagicNumber")
class ErrorMessageAdapter(
    adapter: CompositeBinderAdapter
) : DataBinder<ErrorInfoboxHolder>(adapter) {

    private var message: CharSequence? = null

    override fun createViewHolder(parent: ViewGroup): ErrorInfoboxHolder {
        // It is set inside the layout builder, which runs before the second constructor argument
        // reads it.
        lateinit var infobox: ErrorInfobox
        return ErrorInfoboxHolder(
            parent.context.relativeLayout {
                layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                infobox = ankoView({ ErrorInfobox(it) }, theme = 0) {
                    layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                    setDesign(LightPalette())
                    val icon = DrawableUtils.vectorFromView(this, R.drawable.ic_product_info)
                    DrawableUtils.tint(icon, ViewUtils.attrColor(context, R.attr.uiColorWarning))
                    setIconDrawable(icon)
                }
                (infobox.layoutParams as? RelativeLayout.LayoutParams)?.apply {
                    topMargin = dip(16)
                    bottomMargin = dip(9)
                    leftMargin = dip(16)
                    rightMargin = dip(16)
                }
            },
            infobox
        )
    }

    override fun bindViewHolder(holder: ErrorInfoboxHolder, position: Int) {
        holder.message.setText(message)
    }

    /**
     * Only null hides the row; an empty but non-null message still produces one blank item.
     */
    override fun getItemCount(): Int {
        return message
            ?.let { 1 }
            ?: 0
    }

    /**
     * The message is stored before notifying, so the refreshed count and the bind both see the new
     * text.
     */
    fun setMessage(message: CharSequence?) {
        this.message = message
        notifyDataChanged()
    }

}
