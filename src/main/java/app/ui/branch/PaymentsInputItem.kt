/*
 * A single-row RecyclerView data binder that shows a caps caption above a read-only payments input
 * with a shrunken down chevron. createViewHolder builds that layout in code. It wires a click on
 * the input to report the current entry's branchId through onSelected. setEntry runs on the main
 * thread: it diffs the old and new selection, stores the new one and dispatches the updates
 * through this binder. bindViewHolder then shows the entry's branchName, with descText as the
 * hint.
 */
package app.ui.branch

import android.graphics.drawable.ScaleDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import app.cards.mapping.DrawableUtils
import app.cards.mapping.IndexedNotifyingDelegate
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.ui.branch.model.BranchItem
import app.ui.util.assertMainThread
import app.ui.util.diff
import app.ui.util.dispatchUpdatesTo
import viewutil.inflateView as inflateLayout
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.paymentsinputview.PaymentsInputView
import viewutil.colorFromAttr as colorAttr
import app.resources.LayoutIds
import rbmk.ui.colorschemes.LightPrimaryColorScheme

class PaymentsInputItem(
    adapter: BinderAdapter,
    private val titleText: String,
    private val descText: String
) : DataBinder<PaymentsViewHolder>(adapter) {

    /**
     * Decides whether the row exists: getItemCount returns 1 when true and 0 when false, and it
     * starts false, so nothing shows until it is set.
     */
    var isVisible: Boolean
            by IndexedNotifyingDelegate(false)
    /**
     * Changed only through setEntry, so every change passes through the diff dispatch.
     */
    var selectedEntry: BranchItem? = null
        private set

    /**
     * Receives the selected entry's branchId when the input is clicked; it is not called while no
     * entry is selected.
     */
    var onSelected: ((id: String) -> Unit)? = null

    override fun getItemCount() = if (isVisible) 1 else 0

    override fun createViewHolder(parent: ViewGroup): PaymentsViewHolder {
        lateinit var titleView: TextView
        lateinit var inputView: PaymentsInputView
        return with(parent.context.verticalLayout {
            layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)

            titleView = ankoView({ AppCompatTextView(it, null, android.R.attr.textViewStyle) }, R.style.Rbmk_CaptionCaps1) {
                textColor = context.colorAttr(R.attr.textColorPrimary)
                setAllCaps(true)
            }.lparams {
                topMargin = dip(12)
                horizontalMargin = dip(16)
            }

            // The input is made non-editable with a right button, so tapping it acts as a picker
            // rather than opening text entry.
            inputView = ankoView({ it.inflateLayout(LayoutIds.payments_input_view) as PaymentsInputView }, 0) {
                design =
                    LightPrimaryColorScheme()
                setRightButtonVisible(true)
                setEditable(false)

                val icon = DrawableUtils.loadDrawable(this, R.drawable.ic_chevron_down)
                // A ScaleDrawable draws nothing at level 0, hence level 1. At that level the icon
                // keeps about 55% of its size, so a 24dp chevron draws about 13dp wide.
                val scaledIcon = ScaleDrawable(icon, Gravity.CENTER, 0.45f, 0.45f)
                scaledIcon.setLevel(1)
                setRightIcon(scaledIcon)
                this.imeOptions = EditorInfo.IME_ACTION_NEXT
            }
            // Adjusts the params the parent assigned when the view was added
            (inputView.layoutParams as? LinearLayout.LayoutParams)?.apply {
                topMargin = dip(2)
                horizontalMargin = dip(16)
                bottomMargin = dip(13)
            }

        }) {
            PaymentsViewHolder(this, titleView, inputView).apply {
                // selectedEntry is read at click time, not at bind time, so the callback sees the
                // latest setEntry even if the row was not rebound.
                input.setOnClickListener {
                    selectedEntry?.let { entry ->
                        onSelected?.invoke(entry.branchId)
                    }
                }
            }
        }
    }

    /**
     * position is ignored because this binder exposes at most one row. A null entry leaves the
     * text empty, so descText shows as the hint.
     */
    override fun bindViewHolder(holder: PaymentsViewHolder, position: Int) {
        holder.title.text = titleText
        holder.input.text = selectedEntry?.branchName
        holder.input.hint = descText
    }

    /**
     * The diff is computed before selectedEntry is replaced because it needs the old value. The
     * main-thread assertion keeps the state change and the adapter notification on the UI thread.
     */
    fun setEntry(entry: BranchItem?) {
        assertMainThread()
        val diffResult = DiffUtil.calculateDiff(diff(selectedEntry, entry))
        selectedEntry = entry

        dispatchUpdatesTo(diffResult, this)
    }
}
