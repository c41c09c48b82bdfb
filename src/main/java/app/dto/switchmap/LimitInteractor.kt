package app.dto.switchmap

import app.dto.switchmap.model.LimitData
import app.finance.model.Credit

/** The user's limits; the other limit calls are reached through LimitInteractorImpl. */
interface LimitInteractor {

    /** The limits of the transfers that may repay [credit]. */
    suspend fun checkLimit(credit: Credit): LimitData
}
