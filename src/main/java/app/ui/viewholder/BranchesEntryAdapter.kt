/*
 * Supplies one tappable row to a composite list adapter, or no row at all, depending on a
 * visibility flag. The row is a rounded grey card holding an icon and a fixed title. It is built
 * once in createViewHolder and never rebound, because nothing in it depends on data. A tap goes
 * through OnClickForwarder and then AtmClickLambda, which reads clickAction at the moment of the
 * tap, so the action can be set or replaced after the row exists.
 */
package app.ui.viewholder

import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import app.common.binder.DataBinder
import app.history.header.CompositeBinderAdapter
import app.cards.mapping.DrawableUtils
import lib.ui.kit.ext.ViewUtils
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.centerInParent
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageView
import org.jetbrains.anko.leftOf
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import ru.teltarel.android.beta.R

class BranchesEntryAdapter(
    adapter: CompositeBinderAdapter
) : DataBinder<SingleItemHolder>(adapter) {

    /**
     * Drives getItemCount and starts false, so the row stays hidden until setVisible(true) is
     * called.
     */
    private var visible = false

    /**
     * Optional: when it is null, a tap does nothing, because AtmClickLambda calls it with a safe
     * call.
     */
    var clickAction: (() -> Unit)? = null

    override fun createViewHolder(parent: ViewGroup): SingleItemHolder {
        return SingleItemHolder(
            parent.context.frameLayout {
                layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                relativeLayout {
                    backgroundDrawable = ViewUtils.roundedBackground(
                        dip(6),
                        ViewUtils.attrColor(context, R.attr.backgroundColorВrightGrey)
                    )
                    val title = ankoView(
                        { AppCompatTextView(it, null, android.R.attr.textViewStyle) },
                        R.style.Rbmk_TextRegular
                    ) {
                        // The title needs an id so the icon's leftOf rule below can anchor to it.
                        id = ViewCompat.generateViewId()
                        text = "Банкоматы и отделения"
                        textColor = ViewUtils.attrColor(context, R.attr.textColorPrimary)
                    }.lparams(width = WRAP_CONTENT, height = WRAP_CONTENT) {
                        width = WRAP_CONTENT
                        height = WRAP_CONTENT
                        centerInParent()
                    }
                    imageView {
                        val icon = DrawableUtils.vectorFromView(this, R.drawable.ic_atms_branches)
                        DrawableUtils.tint(icon, ViewUtils.attrColor(context, R.attr.uiColorFill))
                        setImageDrawable(icon)
                    }.lparams(
                        width = WRAP_CONTENT,
                        height = WRAP_CONTENT
                    ) {
                        // These replace the wrap-content sizes passed to lparams, making the icon
                        // a fixed 32dp square placed left of the title with a 16dp gap.
                        width = dip(32)
                        height = dip(32)
                        rightMargin = dip(16)
                        leftOf(title.id)
                        centerInParent()
                    }
                }.lparams(width = WRAP_CONTENT, height = WRAP_CONTENT) {
                    width = FrameLayout.LayoutParams.MATCH_PARENT
                    // The card spans the full width minus 16dp side margins, at a fixed height of
                    // 56dp.
                    height = dip(56)
                    topMargin = dip(16)
                    bottomMargin = dip(16)
                    leftMargin = dip(16)
                    rightMargin = dip(16)
                }

            }
        ).apply {
            // The listener is on the outer frame, so taps in the 16dp margins around the card also
            // trigger the action.
            view.setOnClickListener(OnClickForwarder(AtmClickLambda(this@BranchesEntryAdapter)))
        }
    }

    /**
     * The title and icon are fixed when the view is created, so the position has no effect.
     */
    override fun bindViewHolder(holder: SingleItemHolder, position: Int) {
        // ignored
    }

    override fun getItemCount(): Int = if (visible) 1 else 0

    /**
     * The flag is stored before notifying so the refresh reads the new count of 0 or 1. Every call
     * notifies, even when the value has not changed.
     */
    fun setVisible(visible: Boolean) {
        this.visible = visible
        notifyDataChanged()
    }

}
