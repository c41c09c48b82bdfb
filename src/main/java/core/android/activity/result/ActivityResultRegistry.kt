package core.android.activity.result

import android.content.Intent
import androidx.fragment.app.Fragment
import com.core.activity.result.ActivityResultListener

/** Starts activities for a result from [fragment]. */
class ActivitySessionContext(private val fragment: Fragment) : com.core.activity.result.ActivitySessionContext {
    override fun startActivityForResult(intent: Intent, requestCode: Int) = fragment.startActivityForResult(intent, requestCode)
}

/** Gives each registered listener its own request code and hands it the screen's results. */
class ActivityResultRegistry(private val context: ActivitySessionContext) {

    private val listeners = mutableListOf<ActivityResultListener>()

    fun register(listener: ActivityResultListener) {
        listener.attach(context, FIRST_REQUEST_CODE + listeners.size)
        listeners += listener
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
        listeners.forEach { it.onActivityResult(requestCode, resultCode, data) }

    private companion object {
        const val FIRST_REQUEST_CODE = 0x200
    }
}
