/*
 * Stand-in for the mobile transport library com.mobiletransport (served by no registry): a send listener that holds
 * its context (a presenter, a screen) weakly and hands each call to the callback with it; once the context is
 * collected, the calls are dropped.
 */
package com.mobiletransport.weak

import com.mobiletransport.SendListener
import java.lang.ref.WeakReference
import listener.SendCallback

@Suppress("UNCHECKED_CAST")
class WeakSendListenerAdapter<I, O>(callback: SendCallback<*, I, O>, context: Any) : SendListener<I, O> {

    private val callback = callback as SendCallback<Any, I, O>
    private val context = WeakReference(context)

    override fun onStart() {
        context.get()?.let { callback.onStart(it) }
    }

    override fun onSuccess(output: O) {
        context.get()?.let { callback.onSuccess(it, output) }
    }

    override fun onError(input: I, throwable: Throwable) {
        context.get()?.let { callback.onError(it, input, throwable) }
    }

    override fun onFinish(success: Boolean) {
        context.get()?.let { callback.onFinish(it, success) }
    }
}
