package common.activity.result.registry

import android.app.Activity
import android.content.Intent
import com.core.activity.result.ActivitySessionContext

/**
 * Starts the registry's activities for a result from [activity].
 */
class ActivityRegistryCallback(private val activity: Activity) : ActivitySessionContext {
    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        activity.startActivityForResult(intent, requestCode)
    }
}
