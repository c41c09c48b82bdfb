package bank.mobile.client.android.repository

import app.finance.mapper.CardMapper
import app.finance.mapper.CreditMapper
import app.finance.mapper.SavingsMapper
import app.finance.mapper.SchedulePaymentMapper
import app.finance.model.Credit
import app.finance.model.Saving
import app.realm.RealmProvider
import ru.teltarel.mbdg.android.datasource.models.FinanceType
import ru.teltarel.mbdg.android.new_pojos.CardDb
import ru.teltarel.mbdg.android.new_pojos.CreditDb
import ru.teltarel.mbdg.android.new_pojos.SavingsDb

/**
 * The user's products for the products list, as FinancesWork and CardsWork stored them: the stored rows
 * ([getProducts]: savings, credits and cards), which the filters of this package pick out, and the mappers that
 * make a product's model of its row and the rows tied to it.
 */
class FinancesRepository(private val realmProvider: RealmProvider) {

    private val cardMapper = CardMapper()

    val creditDbMapper = CreditDbMapper(CreditMapper(SchedulePaymentMapper(), cardMapper))

    val savingsDbMapper = SavingsDbMapper(SavingsMapper(cardMapper))

    /** Every stored saving, credit and card. */
    fun getProducts(): List<Any> = realmProvider.realm.let { realm ->
        realm.where(SavingsDb::class.java).findAll() +
            realm.where(CreditDb::class.java).findAll() +
            realm.where(CardDb::class.java).findAll()
    }

    /** The current accounts, each with its cards. */
    fun getCurrentFinances(): List<Saving> = getProducts()
        .filter { it is SavingsDb && FinanceType.findByName(it.type) == FinanceType.CURRENT }
        .map { saving -> savingsDbMapper.map(saving as SavingsDb, getProducts().filter(SavingLinkFilter(saving))) }
}

/** A stored credit with the stored rows tied to it as a [Credit] with its cards. */
class CreditDbMapper(private val mapper: CreditMapper) {
    fun map(credit: CreditDb, related: List<Any>): Credit = mapper.toModelWithCards(credit, related.filterIsInstance<CardDb>())
}

/** A stored saving with the stored rows tied to it as a [Saving] with its cards. */
class SavingsDbMapper(private val mapper: SavingsMapper) {
    fun map(saving: SavingsDb, related: List<Any>): Saving = mapper.toSavingWithCards(saving, related.filterIsInstance<CardDb>())
}
