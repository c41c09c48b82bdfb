/*
 * Realm query for credits repaid from the saving's productId whose type name is one of
 * creditsTypes. It leaves out any credit whose accountCode equals the saving's own accountCode.
 */
package app.client.di

import app.finance.model.Saving
import io.realm.Realm
import ru.teltarel.mbdg.android.datasource.models.creditsTypes
import ru.teltarel.mbdg.android.new_pojos.CreditDb

class CreditsByTypeQuery(val it: Saving) : (Realm) -> Any? {

    override fun invoke(realm: Realm): Any? {
        return realm.where(CreditDb::class.java)
            .apply { equalTo("repaymentAccountId", it.productId) }
            .and()
            .apply { `in`("type", creditsTypes.map { type -> type.name }.toTypedArray()) }
            .and()
            .apply { notEqualTo("accountCode", it.accountCode) }
            .findAll()
    }
}
