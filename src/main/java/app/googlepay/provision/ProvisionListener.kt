package app.googlepay.provision

import app.googlepay.model.GPayTokenReference

/** Told whether Google Pay on this device holds one of a card's tokens. */
interface ProvisionListener {
    /** [token] is the card's token that the wallet holds, or null when it holds none. */
    fun onResult(token: GPayTokenReference?)

    fun onError(error: Throwable)
}
