package app.finance.transfer

import app.finance.model.Card
import java.math.BigDecimal
import ru.teltarel.mbdg.android.new_pojos.CreditDb
import ru.teltarel.mbdg.android.new_pojos.SavingsDb

/** Joins an own card to the stored account behind it (a current account or a credit). */
class CardFinanceMapper {

    fun map(card: Card, account: SavingsDb) =
        TransferSourceCard(card, account.balance?.toBigDecimalOrNull() ?: BigDecimal.ZERO, account.accountCode, account.name)

    fun map(card: Card, credit: CreditDb) =
        TransferSourceCard(card, credit.getBalance()?.toBigDecimalOrNull() ?: BigDecimal.ZERO, credit.accountCode, credit.getName())
}
