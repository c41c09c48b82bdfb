/*
 * Groups the root view and the widgets the notifications screen uses into one read-only holder, so
 * helpers such as the progress-dismiss runnable reach them through a single object.
 */
package app.notifications

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.teltarel.mbdg.android.newcomponents.BankPreloaderView

internal class NotificationsScreenViews internal constructor(
        val view: View,
        val screenTitle: TextView,
        val notifications: RecyclerView,
        val emptyText: TextView,
        val firstCancelButton: TextView,
        val secondCancelButton: TextView,
        val progress: BankPreloaderView
)
