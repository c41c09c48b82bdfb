/*
 * A second shared click listener whose onClick also does nothing.
 */
package fenbevik.budget.handlers

import android.view.View

object NoOpViewClickListener : View.OnClickListener {
    override fun onClick(v: View) {
    }
}
