/*
 * Runs the first load by handing it entirely to the presenter's loadBody.
 */
package app.virtualcard.order

class InitialLoadCoroutine(private val presenter: OrderVirtualCardPresenter) {
    suspend operator fun invoke() = presenter.loadBody()
}
