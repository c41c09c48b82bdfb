package app.card.interactor

import app.card.mapper.AccountDataByCardResultDtoMapper
import app.card.mapper.AdditionalTemplateDataMapper
import app.card.mapper.CardExecErrorMapper
import app.card.mapper.CardExecMapper
import app.card.mapper.CardInfoResultDtoMapper
import app.card.mapper.CardMapper
import app.card.mapper.CardPostErrorMapper
import app.card.mapper.PayDataErrorMapper
import ru.teltarel.mbdg.android.client_sdk.services.CardPayService

/** The card payment's calls, as `app.client.di.CardPayComponent.cardPayInteractor` builds them; nothing calls a member of it. */
interface CardPayInteractor

/** The card payment on [repository]. */
class CardPayInteractorImpl(private val repository: CardPayRepositoryImpl) : CardPayInteractor

/** The card payment service's calls (create, change, execute) with the mappers of their requests and answers. */
class CardPayRepositoryImpl(
    private val service: CardPayService,
    private val cardMapper: CardMapper,
    private val payDataErrorMapper: PayDataErrorMapper,
    private val execMapper: CardExecMapper,
    private val cardExecErrorMapper: CardExecErrorMapper,
    private val postErrorMapper: CardPostErrorMapper,
    private val cardInfoResultDtoMapper: CardInfoResultDtoMapper,
    private val accountDataByCardResultDtoMapper: AccountDataByCardResultDtoMapper,
    private val additionalTemplateDataMapper: AdditionalTemplateDataMapper
)
