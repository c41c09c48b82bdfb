package app.ui.cards2

import androidx.recyclerview.widget.RecyclerView
import ru.teltarel.mbdg.rbmk.components.melroto.MelroToView

/** Вьюшка карты */
class CardViewHolder(
    val cardView: MelroToView
) : RecyclerView.ViewHolder(cardView)
