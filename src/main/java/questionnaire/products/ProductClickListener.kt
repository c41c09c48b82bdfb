/*
 * Wraps a (View) -> Unit callback as a View.OnClickListener for product rows.
 */
package questionnaire.products

import android.view.View

internal class ProductClickListener(private val callback: (View) -> Unit) : View.OnClickListener {
    override fun onClick(view: View) {
        callback.invoke(view)
    }
}
