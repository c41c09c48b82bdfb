/*
 * A plain ViewHolder for rows with no views to bind, such as the divider.
 */
package app.transfer.contacts.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SimpleViewHolder(view: View): RecyclerView.ViewHolder(view)
