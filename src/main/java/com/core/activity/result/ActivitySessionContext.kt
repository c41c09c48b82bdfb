package com.core.activity.result

import android.content.Intent

/**
 * The host that the registered listeners start their activities for a result from.
 */
interface ActivitySessionContext {
    fun startActivityForResult(intent: Intent, requestCode: Int)
}
