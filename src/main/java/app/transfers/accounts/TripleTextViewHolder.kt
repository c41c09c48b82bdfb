/*
 * Item holder that keeps direct references to the row's TripleTextView and check icon for binding.
 */
package app.transfers.accounts

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import ru.teltarel.mbdg.rbmk.components.tripletext.TripleTextView

class TripleTextViewHolder(
    view: ViewGroup,
    val tripleTextView: TripleTextView,
    val iconView: ImageView
) : RecyclerView.ViewHolder(view)
