/*
 * Lists branch items as 40dp single-line rows with ellipsized names. The row whose branchId equals
 * selectedId gets a tinted check icon. A row click resolves the holder's adapter position against
 * the current list and hands that item to itemClickListener. setItems swaps the whole list on the
 * main thread and rebinds every row. Assigning selectedId alone triggers no rebind.
 */
package app.ui.branch

import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.cards.mapping.DrawableUtils
import viewutil.setRightDrawable
import viewutil.setRightDrawable as setRightDrawableIntrinsic
import app.ui.branch.model.BranchItem
import app.ui.util.assertMainThread
import viewutil.getDrawableCompat
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import ru.teltarel.android.beta.R
import viewutil.colorFromAttr as colorAttr

class SelectorAdapter : RecyclerView.Adapter<TitleViewHolder>() {

    /**
     * Replaced only by setItems; getItemCount, binding and click handling all read this same list.
     */
    private var items: List<BranchItem> = emptyList()
    var itemClickListener: ((BranchItem) -> Unit)? = null

    var selectedId: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitleViewHolder {
        lateinit var titleView: TextView

        val v = with(parent.context.linearLayout {
            layoutParams = ViewGroup.LayoutParams(matchParent, dip(40))
            backgroundDrawable = context.getDrawableCompat(R.drawable.ripple_drawable)
            orientation = LinearLayout.HORIZONTAL

            titleView = ankoView({ AppCompatTextView(it, null, android.R.attr.textViewStyle) }, R.style.Rbmk_TextRegular) {
                textColor = context.colorAttr(R.attr.textColorPrimary)
                gravity = Gravity.CENTER_VERTICAL
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
            }.lparams {
                width = matchParent
                height = matchParent
                leftMargin = dip(8)
                rightMargin = dip(4)
            }

        }) { TitleViewHolder(this, titleView) }

        // The position is looked up when the click happens, so a recycled holder resolves to
        // whatever item it currently shows. NO_POSITION covers a holder that is no longer bound to
        // an adapter position.
        v.rootView.setOnClickListener {
            val position = v.adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            val item = items[position]
            itemClickListener?.invoke(item)
        }

        return v
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: TitleViewHolder, position: Int) {
        val item = items[position]
        holder.titleView.text = item.branchName
        val context = holder.rootView.context
        // The non-matching branch clears the icon explicitly, because a recycled holder may still
        // carry the check from an earlier item.
        if (item.branchId == selectedId) {
            val icon = DrawableUtils.loadDrawable(context, R.drawable.ic_check)
            DrawableUtils.tint(icon, context.colorAttr(R.attr.uiColorFill))
            holder.titleView.setRightDrawableIntrinsic(icon)
        } else {
            holder.titleView.setRightDrawable(null)
        }
    }

    /**
     * notifyDataSetChanged rebinds all rows, so check marks also pick up any selectedId set before
     * this call.
     */
    fun setItems(value: List<BranchItem>) {
        assertMainThread()
        items = value
        notifyDataSetChanged()
    }
}
