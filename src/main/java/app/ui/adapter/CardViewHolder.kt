/*
 * Holds a card row's root view, its cards view, the all-cards label and the chevron.
 */
package app.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.ui.cards2.CardsView

class CardViewHolder(val view: View, val cards: CardsView, val allCards: TextView, val chevron: ImageView) : RecyclerView.ViewHolder(view)
