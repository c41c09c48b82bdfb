package app.googlepay

/**
 * Told when Google Pay fails and when its data on the device changes.
 */
interface GooglePayListener {
    fun onError(errorCode: ErrorCode)
    fun onDataChanged()
}
