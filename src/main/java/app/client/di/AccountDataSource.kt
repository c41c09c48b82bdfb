package app.client.di

import app.finance.mapper.CardMapper
import app.finance.mapper.CreditMapper
import app.finance.mapper.SavingsMapper
import app.finance.mapper.SchedulePaymentMapper
import app.finance.model.Credit
import app.finance.model.Saving
import app.finance.repository.FinanceRepository
import app.realm.RealmProvider
import app.realm.util.executeAll
import app.realm.util.executeFirst
import io.realm.Realm
import ru.teltarel.mbdg.android.new_pojos.CardDb
import ru.teltarel.mbdg.android.new_pojos.CreditDb
import ru.teltarel.mbdg.android.new_pojos.SavingsDb

/**
 * [FinanceRepository] on the app's Realm, as FinancesWork and CardsWork stored it: each saving and
 * credit comes with the cards issued to its account.
 */
class AccountDataSource(private val realmProvider: RealmProvider) : FinanceRepository {

    private val cardMapper = CardMapper()
    private val savingsMapper = SavingsMapper(cardMapper)
    private val creditMapper = CreditMapper(SchedulePaymentMapper(), cardMapper)

    private val realm: Realm
        get() = realmProvider.realm

    override fun getSavings(): List<Saving> = realm.let { realm ->
        realm.where(SavingsDb::class.java).findAll().map {
            savingsMapper.toSavingWithCards(it, realm.executeAll<CardDb>(SavingsCardsQuery(it)))
        }
    }

    override fun getCredits(): List<Credit> = realm.let { realm ->
        realm.where(CreditDb::class.java).findAll().map {
            creditMapper.toModelWithCards(it, realm.executeAll<CardDb>(CreditCardsQuery(it)))
        }
    }

    override fun findSaving(accountCode: String?): Saving? =
        getSavings().firstOrNull { it.accountCode == accountCode || it.productId == accountCode }

    override fun findCredit(accountCode: String?): Credit? =
        getCredits().firstOrNull { it.accountCode == accountCode || it.productId == accountCode }

    override fun findCreditsForSaving(saving: Saving): List<Credit> = realm.let { realm ->
        realm.executeAll<CreditDb>(CreditsByTypeQuery(saving)).map {
            creditMapper.toModelWithCards(it, realm.executeAll<CardDb>(CreditCardsQuery(it)))
        }
    }

    /** The account a credit is repaid from, or null when it is not one of the user's. */
    fun toSaving(credit: Credit): Saving? =
        realm.executeFirst<SavingsDb>(SavingsByProductQuery(credit))?.let(savingsMapper::toSaving)

    /** Stores that the card [cardId] is now issued to the account of product [productId]. */
    fun saveCardProduct(cardId: String, productId: String) {
        val accountCode = findSaving(productId)?.accountCode ?: return
        realm.use { realm ->
            realm.executeTransaction {
                it.where(CardDb::class.java).equalTo("id", cardId).findAll().forEach { card -> card.primaryAccountNumber = accountCode }
            }
        }
    }

    override fun updateName(accountCode: String, name: String) {
        realm.use { realm ->
            realm.executeTransaction {
                it.where(SavingsDb::class.java).equalTo("accountCode", accountCode).findAll().forEach { saving -> saving.name = name }
                it.where(CreditDb::class.java).equalTo("accountCode", accountCode).findAll().forEach { credit -> credit.setName(name) }
            }
        }
    }
}
