/*
 * Forwards each send event first to every delegate in list order, then to the base listener. A
 * delegate that throws stops the event from reaching later delegates and the base.
 */
package pelnolor

import com.mobiletransport.SendListener

class ChainedSendListener<I, O>(private val base: SendListener<I, O>, private val delegateChain: List<SendListener<I, O>>) : SendListener<I, O> {
    override fun onFinish(success: Boolean) {
        delegateChain.forEach { it.onFinish(success) }
        base.onFinish(success)
    }

    override fun onStart() {
        delegateChain.forEach { it.onStart() }
        base.onStart()
    }

    override fun onSuccess(output: O) {
        delegateChain.forEach { it.onSuccess(output) }
        base.onSuccess(output)
    }

    override fun onError(input: I, throwable: Throwable) {
        delegateChain.forEach { it.onError(input, throwable) }
        base.onError(input, throwable)
    }
}
