/*
 * Adapts a Kotlin lambda into a View.OnClickListener and passes the clicked view through to it.
 */
package app.about.view

import android.view.View

class ClickListenerAdapter(val callback: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        callback(v)
    }
}
