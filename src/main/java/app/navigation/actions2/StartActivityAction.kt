/*
 * Starts the given intent as it is, without checking first that any activity can handle it.
 */
package app.navigation.actions2

import android.content.Intent
import app.ui.BaseActivity

internal class StartActivityAction(
    private val intent: Intent
): (BaseActivity) -> Unit {
    override fun invoke(activity: BaseActivity) {
        activity.startActivity(intent)
    }
}
