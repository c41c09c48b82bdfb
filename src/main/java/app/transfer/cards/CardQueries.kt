package app.transfer.cards

import io.realm.Realm
import ru.teltarel.mbdg.android.datasource.models.OperationId
import ru.teltarel.mbdg.android.new_pojos.ActionDb
import ru.teltarel.mbdg.android.new_pojos.CardDb
import ru.teltarel.mbdg.android.new_pojos.CreditDb
import ru.teltarel.mbdg.android.new_pojos.SavingsDb

/** The stored actions of the products that allow [operation]. */
class ActionsByOperation(private val operation: OperationId) : (Realm) -> List<ActionDb> {
    override fun invoke(realm: Realm): List<ActionDb> =
        realm.where(ActionDb::class.java).equalTo("operations.id", operation.name).findAll()
}

/** The stored cards whose ids are [ids]. */
class CardOperationsFilter(private val ids: List<String>) : (Realm) -> List<CardDb> {
    override fun invoke(realm: Realm): List<CardDb> =
        if (ids.isEmpty()) emptyList() else realm.where(CardDb::class.java).`in`("id", ids.toTypedArray()).findAll()
}

/** The stored current and savings accounts with the numbers [accountNumbers]. */
class SavingsByIds(private val accountNumbers: Array<String>) : (Realm) -> List<SavingsDb> {
    override fun invoke(realm: Realm): List<SavingsDb> =
        if (accountNumbers.isEmpty()) emptyList() else realm.where(SavingsDb::class.java).`in`("accountCode", accountNumbers).findAll()
}

/** The stored credits with the account numbers [accountNumbers]. */
class CreditsByIds(private val accountNumbers: Array<String>) : (Realm) -> List<CreditDb> {
    override fun invoke(realm: Realm): List<CreditDb> =
        if (accountNumbers.isEmpty()) emptyList() else realm.where(CreditDb::class.java).`in`("accountCode", accountNumbers).findAll()
}
