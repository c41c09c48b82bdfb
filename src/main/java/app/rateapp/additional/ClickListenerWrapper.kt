/*
 * Adapts a function into a View.OnClickListener, passing the clicked view straight through.
 */
package app.rateapp.additional

import android.view.View

class ClickListenerWrapper(private val function: (v: View?) -> Unit) : View.OnClickListener {
    override fun onClick(view: View?) {
        function(view)
    }
}
