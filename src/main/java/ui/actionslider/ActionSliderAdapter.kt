/*
 * Adapts an ActionSliderDataSource to a RecyclerView of square ActionButtons. The ButtonSizer
 * fixes each button's size when its holder is created, and the data source binds its content on
 * every bind. A single selection is kept in selectedPosition. Clicks move it, and selectPosition
 * sends Boolean payloads so that a rebind only flips isSelected on the old and new items.
 */
package ui.actionslider

import android.view.ViewGroup
import android.view.ViewManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import button.style.ButtonStyle
import org.jetbrains.anko.AnkoContextImpl
import org.jetbrains.anko.dip
import ru.teltarel.mbdg.rbmk.components.actionbutton.ActionButton
import viewutil.inflateView

class ActionSliderAdapter(
    builder: ButtonSizer
) : RecyclerView.Adapter<ActionButtonHolder>() {

    /**
     * Invoked with the clicked adapter position on every click, whether or not the data source is
     * selectable.
     */
    var selectionListener: ((Int) -> Unit)? = null
    var dataSource: ActionSliderDataSource? = null
    var design: ButtonStyle? = null
    var titleMaxLines: Int? = null
    /**
     * Read only in onCreateViewHolder, so replacing it resizes only holders created afterwards.
     */
    var sizer: ButtonSizer = builder
    /**
     * Index of the selected item, or -1 for none.
     */
    private var selectedPosition: Int = -1

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ActionButtonHolder {

        val context = parent.context

        val button = context.inflateView(LayoutIds.actionbutton) as ActionButton

        // The item count at creation time goes to the sizer, so later data changes do not resize
        // existing buttons.
        val itemCount = dataSource?.count() ?: 0

        val width = parent.measuredWidth
        val size = sizer.computeSize(width, itemCount)
        button.layoutParams = RecyclerView.LayoutParams(size, size).also {
            val isEnabled = design?.isEnabled == true
            // The vertical margin is 4dp when the design is enabled and 6dp otherwise, including
            // when design is null.
            val margin = if (isEnabled) button.dip(4) else button.dip(6)
            it.topMargin = margin
            it.bottomMargin = margin
        }

        // A zero width means the parent has not been measured yet, so the size is computed again
        // after the post runs, once measuredWidth is known.
        if (width == 0) {
            parent.post {
                val newWidth = parent.measuredWidth
                val updatedSize = sizer.computeSize(newWidth, itemCount)
                button.layoutParams = button.layoutParams.also {
                    it.width = updatedSize
                    it.height = updatedSize
                }
            }
        }

        val manager: ViewManager = AnkoContextImpl(context, context, false)
        if (manager is ViewGroup) {
            manager.addView(button)
        } else {
            manager.addView(button, null)
        }

        val result = ActionButtonHolder(button)

        result.button.setOnClickListener {
            val position = result.adapterPosition
            // NO_POSITION occurs when the holder's item was removed or is waiting for layout, and
            // such clicks are ignored.
            if (position != RecyclerView.NO_POSITION) {
                val actionInfo = dataSource

                if (actionInfo?.isSelectable == true) {
                    selectPosition(position)
                }
                selectionListener?.invoke(position)
            }
        }

        result.button.design = design
        return result
    }

    /**
     * Passing -1 clears the selection. Example: moving from 2 to 5 sends payload false to item 2
     * and true to item 5, then stores 5. Selecting 5 again sends nothing.
     */
    fun selectPosition(
        position: Int
    ) {
        if (position == -1) {
            notifyItemChanged(selectedPosition, false)
        } else if (selectedPosition != position) {
            notifyItemChanged(selectedPosition, false)
            notifyItemRangeChanged(position, 1, true)
        }
        selectedPosition = position
    }

    override fun onBindViewHolder(
        holder: ActionButtonHolder,
        position: Int
    ) {
        dataSource?.bindButton(holder.button, position)
        updateSelection(holder.button, selectedPosition == position)
    }

    override fun onBindViewHolder(
        holder: ActionButtonHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // titleMaxLines is applied here on each payload bind, so changing it takes effect at the
        // next rebind.
        holder.button.titleMaxLines = titleMaxLines

        // An empty payload list means a full bind, so the stored selection decides; otherwise the
        // latest payload does.
        val isSelected = if (payloads.isEmpty()) {
            selectedPosition == position
        } else {
            payloads.last() as Boolean
        }

        dataSource?.bindButton(holder.button, position)
        updateSelection(holder.button, isSelected)
    }

    fun updateSelection(
        button: ActionButton,
        isSelected: Boolean
    ) {
        // isSelected is left untouched when the data source is missing or not selectable.
        val actionInfo = dataSource

        if (actionInfo?.isSelectable == true) {
            button.isSelected = isSelected
        }
    }

    override fun getItemCount(): Int {
        return dataSource?.count() ?: 0
    }
}
