package app.card.interactor

import app.card.mapper.CardOperationLimitInfoErrorMapper
import ru.teltarel.mbdg.android.client_sdk.services.CardService

/** The cards' calls, as `app.client.di.CardPayComponent.cardInteractor` builds them; nothing calls a member of it. */
interface CardInteractor

/** The card calls on [repository]. */
class CardInteractorImpl(private val repository: CardRepositoryImpl) : CardInteractor

/** The card service's calls, their operation-limit answers read by [mapper]. */
class CardRepositoryImpl(
    private val service: CardService,
    private val mapper: CardOperationLimitInfoErrorMapper
)
