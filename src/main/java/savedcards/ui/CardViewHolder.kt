/*
 * RecyclerView holder that keeps the row layout and the card, edit, delete and title views built
 * by savedCardsViewHolder.
 */
package savedcards.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.teltarel.mbdg.rbmk.components.othersmallcard.OtherSmallCardView
import app.templates.list.TemplateItemLayout

class CardViewHolder(
    val view: TemplateItemLayout,
    val cardView: OtherSmallCardView,
    val editView: View,
    val deleteView: View,
    val cardTitle: TextView
) : RecyclerView.ViewHolder(view)
