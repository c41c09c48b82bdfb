/*
 * Function object that returns the TripleTextView with id tripleView from its CreditView; each
 * invoke repeats the findViewById lookup, so no result is cached.
 */
package app.ui.credit.views

import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.creditview.CreditView
import ru.teltarel.mbdg.rbmk.components.tripletext.TripleTextView

internal class CreditTripleTextProvider(private val creditView: CreditView) :
  () -> TripleTextView {
  override fun invoke(): TripleTextView = creditView.findViewById<TripleTextView>(ViewIds.tripleView)
}
