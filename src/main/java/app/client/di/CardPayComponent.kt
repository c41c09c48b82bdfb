/*
 * Builds the two card interactors from the SDK services and the card mappers. cardInteractor wires
 * CardService with the operation-limit error mapper. cardPayInteractor wires CardPayService with
 * the payment, execution, posting, card-info and template mappers. Both methods create new
 * repository and interactor objects on each call, and share only the constructor's services and
 * mappers.
 */
package app.client.di

import app.card.interactor.CardInteractor
import app.card.interactor.CardInteractorImpl
import app.card.interactor.CardPayInteractor
import app.card.interactor.CardPayInteractorImpl
import app.card.interactor.CardPayRepositoryImpl
import app.card.interactor.CardRepositoryImpl
import app.card.mapper.AccountDataByCardResultDtoMapper
import app.card.mapper.AdditionalTemplateDataMapper
import app.card.mapper.CardExecErrorMapper
import app.card.mapper.CardExecMapper
import app.card.mapper.CardInfoResultDtoMapper
import app.card.mapper.CardMapper
import app.card.mapper.CardOperationLimitInfoErrorMapper
import app.card.mapper.CardPostErrorMapper
import app.card.mapper.PayDataErrorMapper
import app.payment.mapper.CardPresentationMapper
import ru.teltarel.mbdg.android.client_sdk.services.CardPayService
import ru.teltarel.mbdg.android.client_sdk.services.CardService

class CardPayComponent(
        private val service: CardPayService,
        private val cardService: CardService,
        private val cardMapper: CardMapper,
    private val payDataErrorMapper: PayDataErrorMapper,
        private val execMapper: CardExecMapper,
    private val cardExecErrorMapper: CardExecErrorMapper,
    private val postErrorMapper: CardPostErrorMapper,
    private val cardInfoResultDtoMapper: CardInfoResultDtoMapper,
        private val accountDataByCardResultDtoMapper: AccountDataByCardResultDtoMapper,
    private val cardOperationLimitInfoErrorMapper: CardOperationLimitInfoErrorMapper,
    private val cardPresentationMapper: CardPresentationMapper,
        private val additionalTemplateDataMapper: AdditionalTemplateDataMapper
) : CardPayContract {

    /**
     * Uses only cardService and the limit error mapper; none of the payment mappers are involved.
     */
    fun cardInteractor(): CardInteractor {
        return CardInteractorImpl(
                CardRepositoryImpl(
                        cardService,
                        cardOperationLimitInfoErrorMapper
                )
        )
    }

    /**
     * The repository receives service, not cardService, plus eight of the held mappers in
     * constructor order: card, pay-data error, exec, exec error, post error, card info,
     * account-by-card and additional template data.
     */
    fun cardPayInteractor(): CardPayInteractor {
        return CardPayInteractorImpl(
                CardPayRepositoryImpl(
                        service,
                        cardMapper,
                    payDataErrorMapper,
                        execMapper,
                    cardExecErrorMapper,
                    postErrorMapper,
                    cardInfoResultDtoMapper,
                        accountDataByCardResultDtoMapper,
                    additionalTemplateDataMapper
                )
        )
    }
}
