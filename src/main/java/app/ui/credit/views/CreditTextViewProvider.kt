/*
 * Function object that finds the textView2 TextView in its CreditView each time it is invoked,
 * without caching.
 */
package app.ui.credit.views

import android.widget.TextView
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.creditview.CreditView

internal class CreditTextViewProvider(private val creditView: CreditView) : () -> TextView {
  override fun invoke(): TextView = creditView.findViewById<TextView>(ViewIds.textView2)
}
