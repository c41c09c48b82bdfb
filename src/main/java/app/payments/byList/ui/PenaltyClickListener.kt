/*
 * Adapts a Kotlin lambda to View.OnClickListener, passing each clicked view to it.
 */
package app.payments.byList.ui

import android.view.View

internal class PenaltyClickListener(private val action: (View) -> Unit) : View.OnClickListener {
    override fun onClick(view: View) {
        action(view)
    }
}
