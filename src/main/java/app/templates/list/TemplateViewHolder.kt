/*
 * Holds a template row's root layout plus its delete area, edit area and card, so binding and
 * click handling reach them directly; all four are fixed at construction.
 */
package app.templates.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import card.ActionCardView

class TemplateViewHolder internal constructor(
    layout: TemplateItemLayout,
    deleteView: View,
    editView: View,
    cardView: ActionCardView
) : RecyclerView.ViewHolder(layout) {

    val layout: TemplateItemLayout

    val deleteView: View
    val editView: View
    val cardView: ActionCardView

    init {
        this.layout = layout
        this.deleteView = deleteView
        this.editView = editView
        this.cardView = cardView
    }
}
