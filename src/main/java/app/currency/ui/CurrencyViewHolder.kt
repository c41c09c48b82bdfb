/*
 * Keeps the currency section's title and slider views so each bind reaches them directly.
 */
package app.currency.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.teltarel.mbdg.rbmk.components.actionslider.ActionSliderView

class CurrencyViewHolder(
    val view: View,
    val title: TextView,
    val slider: ActionSliderView
): RecyclerView.ViewHolder(view)
