/*
 * Sets a SwipeRefreshLayout's refreshing flag to false when a send starts. The layout is held
 * weakly, so a collected layout is skipped.
 */
package com.android.support.send

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mobiletransport.utils.AbstractSendListener
import java.lang.ref.WeakReference

class SwipeToRefreshSendListenerAspect<I, O>(refresh: SwipeRefreshLayout) : AbstractSendListener<I, O>() {

    private val refreshRef = WeakReference(refresh)

    override fun onSuccess(output: O) {
    }

    override fun onStart() {
        val refresh = refreshRef.get() ?: return
        refresh.isRefreshing = false
    }
}
