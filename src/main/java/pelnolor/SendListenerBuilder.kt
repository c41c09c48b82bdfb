/*
 * Collects aspect listeners and builds one SendListener that runs them, in the order they were
 * added, before the wrapped callback. The callback is bound to its context through
 * WeakSendListenerAdapter at construction. The constructor is private, so create comes first, then
 * any chain of with calls, then build.
 */
package pelnolor

import display.ExceptionDisplayer
import display.MessageDisplayer
import com.mobiletransport.SendListener
import com.android.support.send.ComponentProgressedSendListenerAspect
import com.android.support.send.ErrorDisplayerSendListenerAspect
import com.mobiletransport.weak.WeakSendListenerAdapter
import listener.SendCallback
import progress.ProgressView

class SendListenerBuilder<I, O> private constructor(base: SendCallback<*, I, O>, context: Any) {
    private val base: SendListener<I, O> = WeakSendListenerAdapter(base, context)
    private val aspects = mutableListOf<SendListener<I, O>>()

    companion object {
        @JvmStatic
        fun <C : Any, I, O> create(base: SendCallback<C, I, O>, context: C): SendListenerBuilder<I, O> {
            return SendListenerBuilder(base, context)
        }
    }

    fun withProgress(progress: ProgressView): SendListenerBuilder<I, O> {
        val aspect = ComponentProgressedSendListenerAspect<I, O>(progress)
        aspects.add(aspect)
        return this
    }

    fun withMessageDisplayer(messageDisplayer: MessageDisplayer): SendListenerBuilder<I, O> {
        val exceptionDisplayer = ExceptionDisplayer(messageDisplayer)
        withAspect(ErrorDisplayerSendListenerAspect<I, O>(exceptionDisplayer))
        return this
    }

    fun withAspect(aspect: SendListener<I, O>): SendListenerBuilder<I, O> {
        aspects.add(aspect)
        return this
    }

    fun build(): SendListener<I, O> {
        // The builder's own mutable aspects list is passed to the chain, so aspects added after
        // build also reach the listener that was already built.
        return SendListener::class.java.cast(ChainedSendListener<I, O>(base, aspects)) as SendListener<I, O>
    }


}
