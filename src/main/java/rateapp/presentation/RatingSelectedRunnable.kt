/*
 * Delayed task that truncates the float rating to an Int, so 4.5 becomes 4, and forwards it to the
 * view model.
 */
package rateapp.presentation

internal class RatingSelectedRunnable(
    private val listener: RateAppRatingListener,
    private val rating: Float
) : Runnable {

    override fun run() {
        listener.dialog.viewModel.onRateSelected(rating.toInt())
    }
}
