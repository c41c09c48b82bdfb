/*
 * Stand-in for the mobile transport library com.mobiletransport (served by no registry): a send listener that only
 * has to say what it does with a result (start, error and finish do nothing unless overridden), and one for a request
 * whose outcome nobody waits for.
 */
package com.mobiletransport.utils

import com.mobiletransport.SendListener

abstract class AbstractSendListener<I, O> : SendListener<I, O> {
    override fun onStart() {}
    override fun onError(input: I, throwable: Throwable) {}
    override fun onFinish(success: Boolean) {}
}

class EmptySendListener<I, O> : AbstractSendListener<I, O>() {
    override fun onSuccess(output: O) {}
}
