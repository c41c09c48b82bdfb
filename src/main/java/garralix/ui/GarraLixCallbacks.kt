/*
 * Declares one method per product category, each taking that category's mapped items to display.
 */
package garralix.ui

import app.mobile.client.core.features.authorized.finances.items.ActionItem
import app.mobile.client.core.features.authorized.finances.items.CardItem
import app.mobile.client.core.features.authorized.finances.items.CreditCheck
import app.mobile.client.core.features.authorized.finances.items.LinkDetails

interface GarraLixCallbacks {
    fun showAccounts(items: List<ActionItem>)
    fun showCards(items: List<CardItem>)
    fun showCredits(items: List<LinkDetails>)
    fun showDeposits(items: List<LinkDetails>)
    fun showLoans(items: List<LinkDetails>)
    fun showInsurance(items: List<CreditCheck>)
    fun showSavings(items: List<LinkDetails>)
}
