/*
 * Provides a list section holding at most one infobox row with a fixed header and message, shown
 * only while expanded. setExpanded switches the row count between zero and one and tells the
 * adapter which change happened. The close button runs retryAction if it is set.
 */
package app.payments.upcoming.presentation.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.alvatia.colors.LightGreyInfoboxPalette
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.alvatia.AlvaTiaView
import viewutil.dpToPx
import viewutil.inflateDetached

internal class InfoboxItem(
    adapter: BinderAdapter,
    private val header: CharSequence,
    private val message: CharSequence
) :
    DataBinder<RecyclerView.ViewHolder>(adapter) {

    var retryAction: (() -> Unit)? = null
    private var isExpanded = false

    /**
     * Inflates an AlvaTiaView with the light grey palette and sets its margins in dp: 24 on top,
     * 16 on each side and 13 below. The inflated view's layout params must be
     * RecyclerView.LayoutParams, or this throws.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = with(parent.inflateDetached(R.layout.alvatia) as AlvaTiaView) {
        val header = titleView
        val message = messageView
        val closeButton = closeView
        design = LightGreyInfoboxPalette()
        (layoutParams as? RecyclerView.LayoutParams
            ?: error("Can't convert ${RecyclerView.LayoutParams::class.java} to $layoutParams")).run {
            topMargin = context.dpToPx(24)
            leftMargin = context.dpToPx(16).also { rightMargin = it }
            bottomMargin = context.dpToPx(13)
        }
        InfoboxHolder(
            view = this,
            headerView = header,
            messageView = message,
            closeButton = closeButton
        ).apply {
            closeButton.setOnClickListener(InfoboxRetryListener(this@InfoboxItem))
        }

    }

    /**
     * Compares against the previous state: false to true inserts position 0, true to true reports
     * a change there, true to false removes it, and false to false notifies nothing.
     */
    fun setExpanded(expanded: Boolean) {
        val wasExpanded = isExpanded
        isExpanded = expanded
        if (expanded) {
            if (wasExpanded) {
                adapter.notifyBinderChanged(this, 0)
            } else {
                adapter.notifyBinderInserted(this, 0)
            }
        } else if (wasExpanded) {
            adapter.notifyBinderRemoved(this, 0)
        }
    }

    override fun getItemCount(): Int = if (isExpanded) 1 else 0

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as InfoboxHolder) {
            headerView.text = header
            messageView.text = message
        }
    }
}
