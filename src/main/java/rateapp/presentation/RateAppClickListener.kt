/*
 * Adapts a Kotlin lambda into an Android click listener that forwards the clicked view.
 */
package rateapp.presentation

import android.view.View

internal class RateAppClickListener(private val callback: (View) -> Unit) : View.OnClickListener {

    override fun onClick(view: View) {
        callback(view)
    }

}
