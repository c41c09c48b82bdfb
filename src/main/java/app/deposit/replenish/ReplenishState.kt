package app.deposit.replenish

/**
 * Screen state of the replenish flow; only Loading carries data, a wait message that may be null.
 */
sealed class ReplenishState {

    /**
     * an empty initial state
     */
    object Idle: ReplenishState()

    /**
     * when we are busy
     */
    object Submitting: ReplenishState()

    /**
     * wait message received
     */
    data class Loading(val message: CharSequence?): ReplenishState()

    /**
     * operation failed, a retry offered
     */
    object Failed: ReplenishState()

    /**
     * operation is cancelled
     */
    object Cancelled: ReplenishState()

    /**
     * operation is abandoned
     */
    object Dismissed: ReplenishState()
}
