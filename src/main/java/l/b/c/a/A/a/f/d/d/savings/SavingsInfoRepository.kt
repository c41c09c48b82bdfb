/*
 * Loads local-currency savings matching the given finance numbers from Realm. It attaches the
 * cards whose primary account number equals each saving's issuer and keeps only the savings with a
 * nonzero amount.
 */
package l.b.c.a.A.a.f.d.d.savings

import app.config.CurrencyCodes
import app.realm.RealmProvider
import app.mobile.client.core.stories.common.ui.util.extensions.isDifferent
import app.mobile.client.core.stories.common.ui.util.extensions.queryRealm
import app.finance.mapper.SavingsMapper
import app.finance.model.Saving
import app.mobile.client.core.stories.main.rates.ui.deposit.holder.factory.createSavingsMapper
import java.math.BigDecimal
import ru.teltarel.mbdg.android.new_pojos.CardDb
import ru.teltarel.mbdg.android.new_pojos.SavingsDb

class SavingsInfoRepository(private val provider: RealmProvider) : SavingsInfoProvider {

    /**
     * Built once per repository and reused for every saving that is mapped.
     */
    private val balanceMapper: SavingsMapper = createSavingsMapper()


    fun getNonZeroSavings(financeNumbers: List<String>): List<Saving> {
        // The `in` filters take an array, so the list is converted once and used for both the
        // accountCode and productId fields.
        val numbers = financeNumbers.toTypedArray()
        return queryRealm(provider.realm())
        { realm ->
            realm.where(SavingsDb::class.java)
                .a()
                .`in`("accountCode", numbers)
                .g()
                .`in`("productId", numbers)
                .c()
                .a("currency", CurrencyCodes.getLocalCurrencyCode())
                .e()  // Вытаскиваем сразу все данные
        }.map { saving ->
            val cards = queryRealm(provider.realm(),
            { realm ->
                realm.where(CardDb::class.java)
                    .a("primaryAccountNumber", saving.getIssuer())
                    .e()
            })
            balanceMapper.toSavingWithCards(saving, cards)
        }.filter {
            // Отключаем те счета, у которых остаток равен BigDecimal.ZERO
            isDifferent(it.amount, BigDecimal.ZERO)
        }
    }

}
