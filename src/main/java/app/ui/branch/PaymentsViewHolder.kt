/*
 * Holds the caption and payments input built by PaymentsInputItem so binding and clicks reach them
 * directly.
 */
package app.ui.branch

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.teltarel.mbdg.rbmk.components.paymentsinputview.PaymentsInputView

class PaymentsViewHolder(
    root: View,
    val title: TextView,
    val input: PaymentsInputView
) : RecyclerView.ViewHolder(root)
