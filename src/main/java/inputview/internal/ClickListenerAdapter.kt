/*
 * Lets a (View) -> Unit function, such as the click delegates here, act as a View.OnClickListener.
 */
package inputview.internal

import android.view.View

internal class ClickListenerAdapter(
        private val clickCallback: (View) -> Unit
) : View.OnClickListener {

    override fun onClick(view: View) {
        clickCallback(view)
    }
}
