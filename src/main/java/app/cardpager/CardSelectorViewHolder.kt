/*
 * Page holder that keeps a direct reference to its CardSelectorView alongside the root view.
 */
package app.cardpager

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ru.teltarel.mbdg.rbmk.components.cardselector.CardSelectorView

class CardSelectorViewHolder(
    view: View,
    val cardSelectorView: CardSelectorView
) : RecyclerView.ViewHolder(view)
