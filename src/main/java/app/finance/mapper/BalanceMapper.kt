/*
 * Converts balance data between the network DTO, the stored BalanceDb and the Balance model.
 * Amounts are stored as strings and read back through parseAmount, so toDb and toModel must keep
 * the same pairing of fields.
 */
package app.finance.mapper

import app.finance.model.Balance
import app.ui.util.parseAmount
import ru.teltarel.mbdg.android.client_sdk.dto.finance.BalanceDto
import ru.teltarel.mbdg.android.new_pojos.BalanceDb

class BalanceMapper {

    /**
     * The field names differ between layers: totalAmount goes to currentBalance, ownAmount to
     * availableBalance, creditLine to creditLimit and savingsAmount to ownFunds. toModel reverses
     * this pairing.
     */
    fun toDb(dto: BalanceDto) = BalanceDb().apply {
        currentBalance = dto.totalAmount.toString()
        currency = dto.currency
        availableBalance = dto.ownAmount.toString()
        creditLimit = dto.creditLine.toString()
        ownFunds = dto.savingsAmount.toString()
        currentExpenses = dto.currentExpenses.toString()
    }

    /**
     * Throws IllegalStateException when currency is null; the amount columns go through
     * parseAmount.
     */
    fun toModel(db: BalanceDb) = Balance(
        totalAmount = db.currentBalance.parseAmount(),
        currency = db.currency ?: throw IllegalStateException("Not found CurrencyCode"),
        ownAmount = db.availableBalance.parseAmount(),
        creditLine = db.creditLimit.parseAmount(),
        savingsAmount = db.ownFunds.parseAmount(),
        currentExpenses = db.currentExpenses.parseAmount()
    )
}
