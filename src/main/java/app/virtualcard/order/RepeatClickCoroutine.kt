/*
 * A repeat click reruns the same body load that InitialLoadCoroutine runs.
 */
package app.virtualcard.order

class RepeatClickCoroutine(
    private val presenter: OrderVirtualCardPresenter
) {
    suspend operator fun invoke() = presenter.loadBody()
}
