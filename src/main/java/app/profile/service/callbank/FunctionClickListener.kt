/*
 * Adapts a (View?) -> Unit function into a View.OnClickListener by forwarding each clicked view to
 * it.
 */
package app.profile.service.callbank

import android.view.View

class FunctionClickListener(private val function: (View?) -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        function(v)
    }
}
