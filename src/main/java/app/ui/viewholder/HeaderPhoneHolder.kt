/*
 * Holder that keeps the header and phone text views so binding can write text directly.
 */
package app.ui.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class HeaderPhoneHolder(
    view: View,
    val header: TextView,
    val phone: TextView
) : RecyclerView.ViewHolder(view)
