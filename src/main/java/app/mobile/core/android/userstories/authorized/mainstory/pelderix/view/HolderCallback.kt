package app.mobile.core.android.userstories.authorized.mainstory.pelderix.view

/** Lets the view model lock the screen's tabs while a request runs. */
class HolderCallback(private val holder: ScreenHolder) {
    fun setEnabled(enabled: Boolean) {
        holder.tabs.isEnabled = enabled
        holder.pager.isUserInputEnabled = enabled
    }
}
