/*
 * Exposes the TripleTextView inside an AccountSelectorView as a no-argument function; each
 * invocation repeats the id lookup instead of caching the view.
 */
package app.accountselector.providers

import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.accountselector.AccountSelectorView
import ru.teltarel.mbdg.rbmk.components.tripletext.TripleTextView

internal class TripleTextViewProvider(private val accountSelectorView: AccountSelectorView) : () -> TripleTextView {
    override operator fun invoke(): TripleTextView = accountSelectorView.findViewById(ViewIds.tripleTextView)
}
