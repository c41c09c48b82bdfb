/*
 * Lets a plain Kotlin function act as a View click listener, passing the clicked view through.
 */
package app.financeinfo.details.view

import android.view.View

class ClickListenerAdapter(private val callback: (View) -> Unit) : View.OnClickListener {
    override fun onClick(view: View) =
        callback(view)
}
