/*
 * Adapts a Kotlin callback to View.OnClickListener; the clicked view must be non-null.
 */
package app.form.fieldenummap

import android.view.View

class ComponentClickListener(val callback: (View) -> Unit) : View.OnClickListener {
    override fun onClick(p0: View?) {
        callback(p0!!)
    }
}
