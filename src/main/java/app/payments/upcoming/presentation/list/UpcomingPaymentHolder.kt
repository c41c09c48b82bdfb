/*
 * Holds one payment row's view with its icon, date, amount, title and status views, so binding
 * needs no lookups.
 */
package app.payments.upcoming.presentation.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

internal class UpcomingPaymentHolder(
    view: View,
    val icon: ImageView,
    val paymentDate: TextView,
    val amount: TextView,
    val title: TextView,
    val status: TextView
) : RecyclerView.ViewHolder(view) {}
