package com.core.activity.result

import android.content.Intent

/**
 * Starts activities for a result under the request code its registry gives it, and receives
 * every result of the host.
 */
interface ActivityResultListener {
    fun attach(context: ActivitySessionContext, requestCode: Int)
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
