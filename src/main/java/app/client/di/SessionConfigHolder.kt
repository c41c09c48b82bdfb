package app.client.di

import app.transfers.rateapp.RateAppInteractor
import app.transfers.rateapp.RateAppSuspendInteractor

/** What the signed-in session hands the result screens: the rate-app interactor. */
class SessionConfigHolder {

    fun rateAppInteractor(): RateAppInteractor = RateAppSuspendInteractor()
}
