/*
 * Gives SendCallback empty onError and onStart, so subclasses supply only onSuccess and onFinish.
 */
package listener

abstract class BaseSendListener<C, I, O> : SendCallback<C, I, O> {

    override fun onError(context: C, input: I, throwable: Throwable) {
    }

    override fun onStart(context: C) {
    }
}
