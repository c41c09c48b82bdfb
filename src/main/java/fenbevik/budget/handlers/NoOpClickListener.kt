/*
 * Shared click listener that ignores every click it gets.
 */
package fenbevik.budget.handlers

import android.view.View

object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View) {
    }
}
