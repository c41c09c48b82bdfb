/*
 * View model for the failed screen that, on creation, launches interactor.load() after casting the
 * interactor to RateAppSuspendInteractor.
 */
package app.transfers.accounts

import app.base.BaseViewModel
import app.transfers.rateapp.RateAppInteractor
import app.transfers.rateapp.RateAppSuspendInteractor

class FailedViewModel(
    val interactor: RateAppInteractor
) : BaseViewModel() {

    init {
        launch {
            (interactor as RateAppSuspendInteractor).load()
        }
    }

}
