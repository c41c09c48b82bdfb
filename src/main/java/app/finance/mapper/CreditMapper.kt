/*
 * Converts credits between the network CreditDto, the stored CreditDb and the Credit model.
 * Payment schedules are handed to SchedulePaymentMapper and cards to CardMapper. toDb flattens the
 * DTO into the stored form, toModel rebuilds a Credit with no cards, and toModelWithCards builds
 * the same Credit from the stored cards it is given. The two model builders repeat the same field
 * mapping, so a change to one must also be made in the other.
 */
package app.finance.mapper

import app.finance.model.Credit
import app.ui.util.orZero
import app.ui.util.parseAmount
import ru.teltarel.mbdg.android.datasource.models.FinanceState
import ru.teltarel.mbdg.android.datasource.models.FinanceType
import ru.teltarel.mbdg.android.new_pojos.CardDb
import ru.teltarel.mbdg.android.new_pojos.CreditDb

class CreditMapper(
    private val scheduleMapper: SchedulePaymentMapper,
    private val cardMapper: CardMapper,
) {

    /**
     * Setter names do not match what they hold: the available credit limit is stored through
     * setBalance, the available own amount through setLimit and the current debt through setRate.
     * Both model builders read these back through the matching getters, so the pairing must stay
     * the same on both sides.
     */
    fun toDb(dto: ru.teltarel.mbdg.android.client_sdk.dto.finance.CreditDto) = CreditDb().apply {
        setBalance(dto.availableCreditLimit.toString())
        setLimit(dto.availableOwnAmount.toString())
        setRate(dto.debtCurrentAmount.toString())
        // fullAmount stays null when it is absent, because the safe call skips toString. The
        // past-due principal and accrued interest amounts below go through orZero first.
        fullAmount = dto.fullAmount?.toString()
        setBranch(dto.branch)
        contractStartDate = dto.contractStartDate
        contractEndDate = dto.contractEndDate
        accountCode = dto.accountCode
        // The cards of the credit are found by this account number.
        setAccountNumber(dto.accountCode)
        productId = dto.productId
        creditAccountCode = dto.creditAccountCode
        repaymentAccountId = dto.repaymentAccountId
        setName(dto.name)
        setCurrency(dto.currency)
        // When there is no schedule, null is stored and the schedule mapper is not called.
        setSchedule(dto.schedulePayment?.let(scheduleMapper::toSchedulePaymentDb))
        pastDuePrincipalAmount = dto.pastDuePrincipalAmount.orZero().toString()
        pastDuePaymentDate = dto.pastDuePaymentDate
        accruedInterestAmount = dto.accruedInterestAmount.orZero().toString()
        paymentFrequency = dto.paymentFrequency
        state = dto.state
        type = dto.type
    }

    /**
     * contractStartDate, productId, name and currency are required and throw IllegalStateException
     * when null. fullAmount uses toBigDecimalOrNull, so a stored string that cannot be parsed
     * becomes null instead of failing.
     */
    fun toModel(db: CreditDb) = Credit(
        availableCreditLimit = db.getBalance().parseAmount(),
        availableOwnAmount = db.getLimit().parseAmount(),
        debtCurrentAmount = db.getRate().parseAmount(),
        fullAmount = db.fullAmount?.toBigDecimalOrNull(),
        branch = db.getBranch(),
        contractStartDate = db.contractStartDate
            ?: throw IllegalStateException("contractStartDate not found"),
        contractEndDate = db.contractEndDate,
        accountCode = db.accountCode,
        productId = db.productId
            ?: throw IllegalStateException("prodictId not found"),
        creditAccountCode = db.creditAccountCode,
        repaymentAccountId = db.repaymentAccountId,
        name = db.getName()
            ?: throw IllegalStateException("name not found"),
        currency = db.getCurrency()
            ?: throw IllegalStateException("currency not found"),
        schedulePayment = scheduleMapper.toSchedulePayment(db.getSchedule()),
        pastDuePrincipalAmount = db.pastDuePrincipalAmount.parseAmount(),
        pastDuePaymentDate = db.pastDuePaymentDate,
        accruedInterestAmount = db.accruedInterestAmount.parseAmount(),
        paymentFrequency = db.paymentFrequency,
        state = FinanceState.findByName(db.state),
        type = FinanceType.findByName(db.type),
        cards = emptyList()
    )

    /**
     * Apart from cards, the mapping is the same as in toModel. Each card goes through
     * CardMapper.toModel, so one card missing a required field makes the whole call throw.
     */
    fun toModelWithCards(db: CreditDb, cards: List<CardDb>) =
        Credit(
            availableCreditLimit = db.getBalance().parseAmount(),
            availableOwnAmount = db.getLimit().parseAmount(),
            debtCurrentAmount = db.getRate().parseAmount(),
            fullAmount = db.fullAmount?.toBigDecimalOrNull(),
            branch = db.getBranch(),
            contractStartDate = db.contractStartDate
                ?: throw IllegalStateException("contractStartDate not found"),
            contractEndDate = db.contractEndDate,
            accountCode = db.accountCode,
            productId = db.productId
                ?: throw IllegalStateException("prodictId not found"),
            creditAccountCode = db.creditAccountCode,
            repaymentAccountId = db.repaymentAccountId,
            name = db.getName()
                ?: throw IllegalStateException("name not found"),
            currency = db.getCurrency()
                ?: throw IllegalStateException("currency not found"),
            schedulePayment = scheduleMapper.toSchedulePayment(db.getSchedule()),
            pastDuePrincipalAmount = db.pastDuePrincipalAmount.parseAmount(),
            pastDuePaymentDate = db.pastDuePaymentDate,
            accruedInterestAmount = db.accruedInterestAmount.parseAmount(),
            paymentFrequency = db.paymentFrequency,
            state = FinanceState.findByName(db.state),
            type = FinanceType.findByName(db.type),
            cards = cards.map(cardMapper::toModel)
        )
}
