/*
 * Converts savings data between the network DTO, the database row and the domain Saving.
 * toSavingsDb copies DTO fields into a fresh SavingsDb and stores the amount as text. toSaving and
 * toSavingWithCards read a row back: they parse the balance, resolve state and type by name, and
 * throw IllegalStateException when a required field is null. Only toSavingWithCards fills cards,
 * mapping the list it is given through CardMapper.
 */
package app.finance.mapper

import app.finance.model.Saving
import app.ui.util.parseAmount
import ru.teltarel.mbdg.android.client_sdk.dto.finance.SavingsDto
import ru.teltarel.mbdg.android.datasource.models.FinanceState
import ru.teltarel.mbdg.android.datasource.models.FinanceType
import ru.teltarel.mbdg.android.new_pojos.CardDb
import ru.teltarel.mbdg.android.new_pojos.SavingsDb

class SavingsMapper(
    private val cardMapper: CardMapper
) {

    /**
     * The cards are mapped as given, without filtering, so the caller must pass only those linked
     * to this saving; contractEndDate alone may stay null.
     */
    fun toSavingWithCards(db: SavingsDb, cards: List<CardDb>) = Saving(
        db.balance.parseAmount(),
        db.branch ?: throw IllegalStateException("Not found field branch from: $db"),
        db.contractStartDate ?: throw IllegalStateException("Not found field contractStartDate from: $db"),
        db.contractEndDate,
        db.accountCode ?: throw IllegalStateException("Not found field accountCode from: $db"),
        db.productId ?: throw IllegalStateException("Not found field productId from: $db"),
        db.name ?: throw IllegalStateException(""),
        db.currency ?: throw IllegalStateException(""),
        FinanceState.findByName(db.state),
        FinanceType.findByName(db.type),
        cards.map(cardMapper::toModel)
    )

    fun toSavingsDb(dto: SavingsDto) = SavingsDb().apply {
        // The amount is kept as its string form and turned back into a number by parseAmount when
        // the row is mapped to a Saving.
        balance = dto.amount.toString()
        branch = dto.branch
        contractStartDate = dto.contractStartDate
        contractEndDate = dto.contractEndDate
        accountCode = dto.accountCode
        productId = dto.productId
        name = dto.name
        currency = dto.currency
        state = dto.state
        type = dto.type
    }

    /**
     * Uses the same required-field checks as toSavingWithCards but always yields an empty card
     * list.
     */
    fun toSaving(db: SavingsDb
    ) = Saving(
        db.balance.parseAmount(),
        db.branch ?: throw IllegalStateException("Not found field branch from: $db"),
        db.contractStartDate ?: throw IllegalStateException("Not found field contractStartDate from: $db"),
        db.contractEndDate,
        db.accountCode ?: throw IllegalStateException("Not found field accountCode from: $db"),
        db.productId ?: throw IllegalStateException("Not found field productId from: $db"),
        db.name ?: throw IllegalStateException("Not found field name from: $db"),
        db.currency ?: throw IllegalStateException("Not found field currency from: $db"),
        FinanceState.findByName(db.state),
        FinanceType.findByName(db.type),
        emptyList()
    )

}
