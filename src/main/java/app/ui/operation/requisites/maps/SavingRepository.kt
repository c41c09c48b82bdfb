package app.ui.operation.requisites.maps

import app.finance.products.ui.model.SavingsItem

/** A savings account's page as its view model shows it: the title over it and its rows. */
class SavingInfo(val header: String, val savings: List<SavingsItem>)

/** Finds a savings account's page, or null when no such savings account is stored. */
interface SavingRepository {
    fun getSaving(accountCode: String): SavingInfo?
}
