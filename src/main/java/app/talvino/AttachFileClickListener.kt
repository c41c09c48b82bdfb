/*
 * Adapts a (View) -> Unit callback to View.OnClickListener, passing the clicked view through.
 */
package app.talvino

import android.view.View

class AttachFileClickListener(
    private val callback: (View) -> Unit
) : View.OnClickListener {

    override fun onClick(view: View) = callback(view)
}
