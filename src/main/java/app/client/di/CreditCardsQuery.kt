/*
 * Applies the same filter as CreditAccountCardsQuery: every CardDb whose primaryAccountNumber
 * equals the credit's account number.
 */
package app.client.di

import io.realm.Realm
import ru.teltarel.mbdg.android.new_pojos.CardDb
import ru.teltarel.mbdg.android.new_pojos.CreditDb

class CreditCardsQuery(val it: CreditDb) : (Realm) -> Any? {
    override fun invoke(realm: Realm): Any? {
        return realm.where(CardDb::class.java).apply {
            equalTo("primaryAccountNumber", it.getAccountNumber())
        }.findAll()
    }
}
