/*
 * Holds the single text view that VendorListAdapter fills and listens to.
 */
package ui.cards.adapter

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

internal class VendorViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)
