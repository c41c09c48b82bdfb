package common.android.activity.result

import android.content.Intent
import androidx.fragment.app.Fragment

/** One who starts activities for a result from a fragment and takes the result back. */
interface ActivityResultListener {
    fun startFor(fragment: Fragment)
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
}

/** Hands a fragment's activity results to the listeners registered with it, until one takes it. */
class ActivityResultHandler(private val fragment: Fragment) {

    private val listeners = mutableListOf<ActivityResultListener>()

    fun register(listener: ActivityResultListener) {
        listeners += listener
        listener.startFor(fragment)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        listeners.firstOrNull { it.onActivityResult(requestCode, resultCode, data) }
    }
}
