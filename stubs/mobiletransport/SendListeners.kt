/*
 * Stand-in for the mobile transport library com.mobiletransport (served by no registry): a send listener that hands
 * every call to another; subclasses change the calls they override.
 */
package com.mobiletransport.proxy

import com.mobiletransport.SendListener

open class SendListenerDelegate<I, O>(protected val delegate: SendListener<I, O>) : SendListener<I, O> {
    override fun onStart() = delegate.onStart()
    override fun onSuccess(output: O) = delegate.onSuccess(output)
    override fun onError(input: I, throwable: Throwable) = delegate.onError(input, throwable)
    override fun onFinish(success: Boolean) = delegate.onFinish(success)
}
