/*
 * Wraps a single TextView as one RecyclerView row with nothing else to bind.
 */
package app.vendor.holder

import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class TextViewHolder(
    val view: TextView) : RecyclerView.ViewHolder(view)
