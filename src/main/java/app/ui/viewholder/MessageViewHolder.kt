/*
 * Holds a message row's root view and its text view.
 */
package app.ui.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class MessageViewHolder(val view: View, val message: TextView) : RecyclerView.ViewHolder(view)
