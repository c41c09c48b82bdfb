/*
 * RecyclerView holder that keeps references to an error text view and a retry button inside its
 * root view.
 */
package app.loyalty.cashback.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

class ErrorViewHolder(
    val view: View,
    val errorInfobox: TextView,
    val retry: ButtonView,
) : RecyclerView.ViewHolder(view)
