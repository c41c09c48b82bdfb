/*
 * Adapts a Kotlin function to View.OnClickListener and passes each click's view to it unchanged.
 */
package obnotix

import android.view.View

class ClickDelegate(callback: (View?) -> Unit) : View.OnClickListener {

    val callback: (View?) -> Unit = callback

    override fun onClick(v: View?) {
        callback(v)
    }
}
