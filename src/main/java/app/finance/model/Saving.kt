/*
 * Domain model of a savings product built by SavingsMapper, where every field except
 * contractEndDate is required.
 */
package app.finance.model

import java.math.BigDecimal
import ru.teltarel.mbdg.android.datasource.models.FinanceState
import ru.teltarel.mbdg.android.datasource.models.FinanceType

data class Saving(
    val amount: BigDecimal,
    val branch: String,
    val contractStartDate: String,
    val contractEndDate: String?,
    val accountCode: String,
    val productId: String,
    val name: String,
    val currency: String,
    val state: FinanceState,
    val type: FinanceType,
    val cards: List<Card>
) {
    /**
     * Only a 13-character code is shortened, to the six characters at indices 4 to 9, so
     * "ABCD123456XYZ" gives "123456"; any other length gives null.
     */
    fun getShortAccountCode() = if (accountCode.length != 13) {
        null
    } else {
        accountCode.substring(4, 10)
    }
}
