/*
 * Holds the row view, its two card previews and two titles, all found once at creation so that
 * binding needs no lookups.
 */
package app.history.details.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.teltarel.mbdg.rbmk.components.tellarel.TellaRelView

internal class CardsViewHolder(
    val view: View,
    val sourceCard: TellaRelView,
    val targetCard: TellaRelView,
    val sourceTitle: TextView,
    val targetTitle: TextView,
) : RecyclerView.ViewHolder(view)
