/*
 * Lists vendors as text rows and marks the one whose key equals selectedId with a tinted check
 * icon. setVendors updates the selection and the list, and the list setter triggers a full rebind.
 * Rows are built in code and report taps by key through onVendorSelected. A tap does not change
 * selectedId; only setVendors does.
 */
package ui.cards.adapter

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import viewutil.setRightDrawableRes
import app.payment.model.VendorInvoiceListItemModel
import androidx.appcompat.view.ContextThemeWrapper as ThemeContextWrapper
import org.jetbrains.anko.AnkoContextImpl as ContextViewManager
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import viewutil.themeColor
import org.jetbrains.anko.verticalPadding
import ru.teltarel.android.beta.R

internal class VendorListAdapter : RecyclerView.Adapter<VendorViewHolder>() {

    var vendors: List<VendorInvoiceListItemModel> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var selectedId: String? = null
        private set

    var onVendorSelected: ((String) -> Unit)? = null

    override fun getItemCount(): Int =
        vendors.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VendorViewHolder {
        // The parent context is reused only when it is already a ContextThemeWrapper with exactly
        // Rbmk_TextRegular; otherwise it is wrapped in that theme.
        val context = if (parent.context is ThemeContextWrapper) {
            if ((parent.context as ThemeContextWrapper).themeResId == R.style.Rbmk_TextRegular) {
                parent.context
            } else {
                ThemeContextWrapper(parent.context, R.style.Rbmk_TextRegular)
            }
        } else {
            ThemeContextWrapper(parent.context, R.style.Rbmk_TextRegular)
        }
        val textView = AppCompatTextView(context, null, android.R.attr.textViewStyle)
        // Rows are 40 dp tall, with 16 dp side padding and 8 dp top and bottom padding.
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, textView.context.dip(40))
        val defaultVerticalPadding = textView.context.dip(8)
        textView.run {
            gravity = Gravity.CENTER_VERTICAL
            horizontalPadding = textView.context.dip(16)
            verticalPadding = defaultVerticalPadding
            layoutParams = params
            setTextColor(textView.context.themeColor(R.attr.textColorPrimary))
        }

        // Передача view менеджеру контекста родителя
        val manager: ViewManager = ContextViewManager(parent.context, parent.context, false)
        if (manager is ViewGroup) {
            manager.addView(textView)
        } else {
            manager.addView(textView, null)
        }

        return VendorViewHolder(textView).apply {
            itemView.setOnClickListener {
                // The position is read at tap time, and NO_POSITION, as during removal, is skipped
                // so vendors is never indexed with -1.
                val adapterPosition = adapterPosition
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    onVendorSelected?.invoke(vendors[adapterPosition].key)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: VendorViewHolder, position: Int) {
        val item = vendors[position]
        val isSelected = vendors[position].key == selectedId
        holder.textView.setText(item.value)

        if (isSelected) {
            holder.textView.setRightDrawableRes(R.drawable.ic_check)
            // mutate gives this drawable its own state, so the uiColorFill tint does not reach
            // other users of the same resource.
            holder.textView.compoundDrawables.forEach { it?.mutate()?.setColorFilter(PorterDuffColorFilter(holder.textView.context.themeColor(R.attr.uiColorFill), PorterDuff.Mode.SRC_IN)) }
        } else {
            // Clears all four compound drawables, so a recycled row loses its check.
            holder.textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }

    /**
     * selectedId is set first, so the rebind from the vendors setter already sees it; with null
     * vendors nothing is rebound, and visible rows keep their old check until they are bound
     * again.
     */
    fun setVendors(vendors: List<VendorInvoiceListItemModel>?, selectedId: String?) {
        this.selectedId = selectedId
        if (vendors != null) {
            this.vendors = vendors
        }
    }
}
