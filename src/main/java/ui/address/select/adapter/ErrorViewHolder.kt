/*
 * Holds the error layout for AddressSelectErrorAdapter. No view references are kept, because
 * binding needs none.
 */
package ui.address.select.adapter

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

class ErrorViewHolder(view: LinearLayout) : RecyclerView.ViewHolder(view){
}
