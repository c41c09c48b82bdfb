/*
 * Exposes the header TextView of an AccountSelectorView as a no-argument function that looks it up
 * by id on every call.
 */
package app.accountselector.providers

import android.widget.TextView
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.accountselector.AccountSelectorView

internal class HeaderViewProvider(private val accountSelectorView: AccountSelectorView) : () -> TextView {
    override operator fun invoke(): TextView = accountSelectorView.findViewById(ViewIds.headerView)
}
