package app.finance.transfer.match

import app.ops.mapping.ActionItem
import replenishment.credit.ui.ScheduleParams

/**
 * The transfer actions the transfers hub offers: to own accounts, to people and to organizations,
 * each marked active or not.
 */
interface MoneyTransferInteractor {
    suspend fun operationsOwn(): List<ActionItem>

    suspend fun operationsPeople(): List<ActionItem>

    suspend fun operationsOrganizations(): List<ActionItem>

    /** The loan (RFB) that a transfer to RFB repays: its product id. */
    suspend fun calculateRfbAmount(): String

    /** The repayment of the user's RB loan by the transfer to RBD: its payee, as the bank names it, and its scheduled amount. */
    suspend fun calculateRbdAmount(): ScheduleParams
}
