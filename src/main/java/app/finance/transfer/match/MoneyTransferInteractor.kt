package app.finance.transfer.match

import app.ops.mapping.ActionItem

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

    /** Checks that the user has an RB loan that a transfer to RBD can repay. */
    suspend fun calculateRbdAmount()
}
