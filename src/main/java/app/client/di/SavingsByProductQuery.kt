/*
 * Realm query for the first SavingsDb whose productId equals the credit's repaymentAccountId, or
 * null when none matches.
 */
package app.client.di

import app.finance.model.Credit
import io.realm.Realm
import ru.teltarel.mbdg.android.new_pojos.SavingsDb

class SavingsByProductQuery(val it: Credit): (Realm) -> Any? {
    override fun invoke(realm: Realm): Any? {
        return realm.where(SavingsDb::class.java)
            .apply { equalTo("productId", it.repaymentAccountId) }
            .findFirst()
    }
}
