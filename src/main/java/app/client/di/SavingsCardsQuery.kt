package app.client.di

import io.realm.Realm
import ru.teltarel.mbdg.android.new_pojos.CardDb
import ru.teltarel.mbdg.android.new_pojos.SavingsDb

class SavingsCardsQuery(val it: SavingsDb) : (Realm) -> Any? {
    /**
     * Finds every CardDb whose primaryAccountNumber matches the saving's accountCode; the result
     * is empty when none match.
     */
    override fun invoke(realm: Realm): Any? {
        return realm.where(CardDb::class.java)
            .apply { equalTo("primaryAccountNumber", it.accountCode) }
            .findAll()
    }
}
