/*
 * Tracks reading progress while the notification list scrolls by giving the view model the index
 * of the last visible row.
 */
package app.notifications

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ru.teltarel.mbdg.android.userstories.authorized.mainstory.notifications.presentation.NotificationsScreen

internal class NotificationsScrollListener(
        private val screen: NotificationsScreen,
        private val layoutManager: LinearLayoutManager
): RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Runs on every scroll event, so the same index can arrive many times; with no visible row
        // the index is RecyclerView.NO_POSITION.
        screen.viewModel.updateReadPosition(layoutManager.findLastVisibleItemPosition())
    }
}
