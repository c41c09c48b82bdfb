/*
 * Holds the row view, its card preview and its title, found once at creation so that binding needs
 * no lookups.
 */
package app.history.details.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.teltarel.mbdg.rbmk.components.tellarel.TellaRelView

internal class SingleCardViewHolder(
    val view: View,
    val card: TellaRelView,
    val title: TextView,
) : RecyclerView.ViewHolder(view)
