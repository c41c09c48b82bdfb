/*
 * Adapts a Kotlin function to View.OnClickListener and passes the clicked view through.
 */
package app.registration.click

import android.view.View

class FunctionClickListener(
    val callback: (View) -> Unit
) : View.OnClickListener {

    override fun onClick(view: View) {
        callback(view)
    }
}
