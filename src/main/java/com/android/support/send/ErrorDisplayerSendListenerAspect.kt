/*
 * Shows the message of each send error through the wrapped displayer and ignores successes.
 */
package com.android.support.send

import display.ExceptionDisplayer
import display.ExceptionDisplayerBase
import com.mobiletransport.utils.AbstractSendListener

class ErrorDisplayerSendListenerAspect<I, O>(private val messageDisplayer: ExceptionDisplayerBase) : AbstractSendListener<I, O>() {
    override fun onSuccess(output: O) {
    }

    /**
     * The displayer is cast to ExceptionDisplayer here, so any other ExceptionDisplayerBase
     * subtype throws ClassCastException.
     */
    override fun onError(input: I, exception: Throwable) {
        (messageDisplayer as ExceptionDisplayer).messageDisplayer.showMessage(exception.message)
    }
}
