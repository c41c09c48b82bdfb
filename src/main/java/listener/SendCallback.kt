/*
 * Callbacks for one send's lifecycle, each receiving a caller-supplied context of type C.
 */
package listener

interface SendCallback<C, I, O> {

    fun onSuccess(context: C, output: O)

    fun onError(context: C, input: I, throwable: Throwable)

    fun onFinish(context: C, success: Boolean)

    fun onStart(context: C)
}
