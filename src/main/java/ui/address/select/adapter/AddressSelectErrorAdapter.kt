/*
 * Supplies a one-row error section to a list built on BinderAdapter. The row is a vertical layout:
 * an ErrorInfobox with a warning-tinted icon and errorDescription, then a centred all-caps retry
 * caption that calls onRetryClick when tapped. setVisible adds or removes the row and notifies the
 * adapter, and getItemCount reports 0 or 1 to match. Binding does nothing because all content is
 * fixed when the row is created.
 */
package ui.address.select.adapter

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import viewutil.drawable
import app.mobile.client.core.utils.setRightDrawableIntrinsic
import app.cards.mapping.tintIcon
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.threading.checkMainThread
import viewutil.colorFromAttr
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.sdk27.listeners.onClick
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox

class AddressSelectErrorAdapter(
    adapter: BinderAdapter,
    private val errorDescription: String,
    private val errorRetryAction: String,
    private val onRetryClick: () -> Unit
) : DataBinder<RecyclerView.ViewHolder>(adapter) {

    private var visible = false

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val holder = ErrorViewHolder(parent.context.verticalLayout {
            ankoView({ ErrorInfobox(it) }, theme = 0) {
                // The icon is tinted with the theme's warning colour before the infobox gets it.
                val drawable = VectorDrawableCompat.create(
                    resources,
                    R.drawable.ic_product_info_white,
                    context.theme
                ).apply {
                    tintIcon(this, context.colorFromAttr(R.attr.uiColorWarning))
                }
                iconDrawable = drawable
                message = errorDescription

            }.apply {
                // Only adjusts the params the parent layout has already assigned
                val params = layoutParams
                if (params is LinearLayout.LayoutParams) {
                    params.width = matchParent
                    params.height = wrapContent
                    // dip is taken from the outer verticalLayout, which leaves 8dp between the
                    // infobox and the retry caption.
                    params.bottomMargin = this@verticalLayout.dip(8)
                }
            }

            // The caption view is built with the Rbmk_CaptionCaps1 theme applied to its context,
            // which sets its base text style.
            ankoView({ AppCompatTextView(it, null, android.R.attr.textViewStyle) }, theme = R.style.Rbmk_CaptionCaps1) {

                // With wrap_content width and horizontal centre gravity, the caption sits centred
                // under the full-width infobox.
                layoutParams = LinearLayout.LayoutParams(
                    wrapContent,
                    wrapContent
                ).apply {
                    gravity = Gravity.CENTER_HORIZONTAL

                    padding = dip(8)
                    topMargin = dip(16)
                    bottomMargin = dip(8)
                }

                isAllCaps = true
                gravity = Gravity.CENTER_HORIZONTAL
                setTextColor(context.colorFromAttr(R.attr.colorTrend))
                // The repeat icon appears to the right of the text, 14dp away from it.
                setRightDrawableIntrinsic(drawable(R.drawable.ic_operation_repeat_small_white))
                compoundDrawablePadding = dip(14)
                text = errorRetryAction
                // A tap only calls the callback. The row stays visible until the caller calls
                // setVisible(false).
                onClick {
                    onRetryClick()
                }

            }
        })

        return holder

    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast only checks the holder type, and there is no per-position data to bind.
        holder as ErrorViewHolder
    }

    fun setVisible(isVisible: Boolean) {
        checkMainThread()

        // A repeated value is ignored, so the adapter never gets a duplicate insert or a removal
        // of a missing row.
        if (visible != isVisible) {
            visible = isVisible
            if (isVisible) adapter.notifyBinderInserted(this, 0) else adapter.notifyBinderRemoved(this, 0)
        }
    }


    override fun getItemCount() = if (visible) 1 else 0
}
