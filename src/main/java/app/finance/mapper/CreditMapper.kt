package app.finance.mapper

import app.finance.model.Credit
import app.utils.ViewUtils
import ru.teltarel.mbdg.android.datasource.models.FinanceState
import ru.teltarel.mbdg.android.datasource.models.FinanceType
import ru.teltarel.mbdg.android.new_pojos.CardDb
import ru.teltarel.mbdg.android.new_pojos.CreditDb

class CreditMapper(
    private val scheduleMapper: SchedulePaymentMapper,
    private val cardMapper: CardMapper,
) {

    /**
     * The column names differ from the DTO fields. balance holds availableCreditLimit, limit holds
     * availableOwnAmount and rate holds debtCurrentAmount. Both toModel variants read them back in
     * the same pairing, so change them together.
     */
    fun toDb(dto: ru.teltarel.mbdg.android.client_sdk.dto.finance.CreditDto) = CreditDb().apply {
        balance = dto.availableCreditLimit.toString()
        limit = dto.availableOwnAmount.toString()
        rate = dto.debtCurrentAmount.toString()
        // The safe call keeps null as null instead of storing text.
        fullAmount = dto.fullAmount?.toString()
        branch = dto.branch
        contractStartDate = dto.contractStartDate
        contractEndDate = dto.contractEndDate
        accountCode = dto.accountCode
        productId = dto.productId
        creditAccountCode = dto.creditAccountCode
        repaymentAccountId = dto.repaymentAccountId
        name = dto.name
        currency = dto.currency
        // schedule stays null when the DTO has no schedulePayment.
        schedule = dto.schedulePayment?.let(scheduleMapper::toSchedulePaymentDb)
        pastDuePrincipalAmount = ViewUtils.orZero(dto.pastDuePrincipalAmount).toString()
        pastDuePaymentDate = dto.pastDuePaymentDate
        accruedInterestAmount = ViewUtils.orZero(dto.accruedInterestAmount).toString()
        paymentFrequency = dto.paymentFrequency
        state = dto.state
        type = dto.type
    }

    /**
     * fullAmount uses toBigDecimalOrNull: "12.5" gives 12.5, while null or "abc" gives null
     * instead of throwing. cards is always empty here. Throws IllegalStateException if
     * contractStartDate, productId, name or currency is null.
     */
    fun toModel(db: CreditDb) = Credit(
        balance = ViewUtils.toBigDecimal(db.balance),
        availableBalance = ViewUtils.toBigDecimal(db.limit),
        debtCurrentAmount = ViewUtils.toBigDecimal(db.rate),
        fullAmount = db.fullAmount?.toBigDecimalOrNull(),
        branch = db.branch,
        contractStartDate = db.contractStartDate
            ?: throw IllegalStateException("contractStartDate not found"),
        contractEndDate = db.contractEndDate,
        accountCode = db.accountCode,
        productId = db.productId
            ?: throw IllegalStateException("prodictId not found"),
        creditAccountCode = db.creditAccountCode,
        repaymentAccountId = db.repaymentAccountId,
        name = db.name
            ?: throw IllegalStateException("name not found"),
        currency = db.currency
            ?: throw IllegalStateException("currency not found"),
        schedulePayment = scheduleMapper.toSchedulePayment(db.schedule),
        pastDuePrincipalAmount = ViewUtils.toBigDecimal(db.pastDuePrincipalAmount),
        pastDuePaymentDate = db.pastDuePaymentDate,
        accruedInterestAmount = ViewUtils.toBigDecimal(db.accruedInterestAmount),
        paymentFrequency = db.paymentFrequency,
        state = FinanceState.findByName(db.state),
        type = FinanceType.findByName(db.type),
        cards = emptyList()
    )

    /**
     * Same mapping as toModel apart from cards, so both must be edited together. Each card goes
     * through CardMapper.toModel, so one card missing a required field makes the whole call throw.
     */
    fun toModelWithCards(db: CreditDb, cards: List<CardDb>) =
        Credit(
            balance = ViewUtils.toBigDecimal(db.balance),
            availableBalance = ViewUtils.toBigDecimal(db.limit),
            debtCurrentAmount = ViewUtils.toBigDecimal(db.rate),
            fullAmount = db.fullAmount?.toBigDecimalOrNull(),
            branch = db.branch,
            contractStartDate = db.contractStartDate
                ?: throw IllegalStateException("contractStartDate not found"),
            contractEndDate = db.contractEndDate,
            accountCode = db.accountCode,
            productId = db.productId
                ?: throw IllegalStateException("prodictId not found"),
            creditAccountCode = db.creditAccountCode,
            repaymentAccountId = db.repaymentAccountId,
            name = db.name
                ?: throw IllegalStateException("name not found"),
            currency = db.currency
                ?: throw IllegalStateException("currency not found"),
            schedulePayment = scheduleMapper.toSchedulePayment(db.schedule),
            pastDuePrincipalAmount = ViewUtils.toBigDecimal(db.pastDuePrincipalAmount),
            pastDuePaymentDate = db.pastDuePaymentDate,
            accruedInterestAmount = ViewUtils.toBigDecimal(db.accruedInterestAmount),
            paymentFrequency = db.paymentFrequency,
            state = FinanceState.findByName(db.state),
            type = FinanceType.findByName(db.type),
            cards = cards.map(cardMapper::toModel)
        )
}
