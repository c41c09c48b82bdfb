/*
 * Reacts to rating changes by locking the rating bar, then after 500 ms handing the rating to the
 * view model through RatingSelectedRunnable.
 */
package rateapp.presentation

import android.os.Handler
import ru.teltarel.mbdg.android.userstories.authorized.rateapp.rate.presentation.CustomRatingBar
import ru.teltarel.mbdg.android.userstories.authorized.rateapp.rate.presentation.RateAppDialog

internal class RateAppRatingListener(val dialog: RateAppDialog) : CustomRatingBar.OnRatingChangeListener {

    override fun onRatingChanged(bar: CustomRatingBar, rating: Float, fromUser: Boolean) {
        // Programmatic rating changes are ignored, so only a user's choice is submitted.
        if (fromUser) {
            dialog.holder.rating.isClickable = false
            // Handler() binds to the calling thread's Looper, so the delayed runnable runs on that
            // thread.
            Handler().postDelayed(RatingSelectedRunnable(this, rating), 500L)
        }
    }

}
