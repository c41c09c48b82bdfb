/*
 * Opens a uri by asking the package manager which activities can handle the ACTION_VIEW intent,
 * then acts by how many it finds. None means nothing happens. One means the intent starts
 * directly.
 */
package app.navigation.actions2

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import app.ui.BaseActivity

internal class OpenUriAction(
    private val intent: Intent,
    private val uri: Uri
): (BaseActivity) -> Unit {
    override fun invoke(activity: BaseActivity) {
        val activities =
            activity.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        // MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT.
        when (activities.size) {
            // No handler: the uri is dropped without an error.
            0 -> {
            }
            1 -> {
                activity.startActivity(intent)
            }
            else -> {
                // Several handlers: launch the app of the first one with priority 0 and pass it the uri
                val default = activities.find {
                    it.priority == 0
                }
                // If no handler has priority 0, or its package has no launch intent, launchIntent
                // is null and nothing starts.
                val app = default?.activityInfo?.applicationInfo?.packageName
                val launchIntent = app?.let(activity.packageManager::getLaunchIntentForPackage)?.apply {
                    data = uri
                }
                launchIntent?.let { activity.startActivity(it) }
            }
        }
    }
}
