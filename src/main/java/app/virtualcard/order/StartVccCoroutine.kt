/*
 * Requests the order for the presenter's product code and banner id.
 */
package app.virtualcard.order

import app.productinfo.binders.isSixthDigitZero

class StartVccCoroutine(private val presenter: OrderVirtualCardPresenter) {

    suspend operator fun invoke() {
        val orderResponse = presenter.interactor.api.getOrder(presenter.productCode, presenter.bannerId)
        // A screen key accepted by isSixthDigitZero sends the order; any other key navigates to a
        // fixed screen instead.
        if (!isSixthDigitZero(orderResponse.data.screenKey)) {
            presenter.router.navigate("FULL_DIGITAL_CARDS_KEY")
        } else {
            presenter.sendOrder(orderResponse)
        }
    }
}
