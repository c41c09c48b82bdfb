/*
 * Adapts a Kotlin callback to View.OnClickListener; the clicked view must be non-null.
 */
package app.alvotro

import android.view.View

class AlvoTroClickListener(val callback: (View) -> Unit) : View.OnClickListener{
    override fun onClick(v: View?) {
        callback(v!!)
    }
}
