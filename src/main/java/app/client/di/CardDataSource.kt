package app.client.di

import app.data.filter.CardRepository
import app.finance.mapper.CardMapper
import app.finance.model.Card
import app.realm.RealmProvider
import ru.teltarel.mbdg.android.new_pojos.CardDb

/**
 * [CardRepository] on the app's Realm.
 */
class CardDataSource(private val realmProvider: RealmProvider) : CardRepository {

    private val cardMapper = CardMapper()

    override fun findCard(cardId: String?): Card? =
        realmProvider.realm.where(CardDb::class.java).equalTo("id", cardId).findFirst()?.let(cardMapper::toModel)

    override fun updateName(cardId: String, name: String) {
        realmProvider.realm.use { realm ->
            realm.executeTransaction {
                it.where(CardDb::class.java).equalTo("id", cardId).findAll().forEach { card -> card.setName(name) }
            }
        }
    }
}
