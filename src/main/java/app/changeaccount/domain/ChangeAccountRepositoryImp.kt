/*
 * Changes the account linked to a card through the card service, then records the card's new
 * product locally. The request carries the new product id and account code. The call is rejected
 * unless the response's result code passes the sixth-digit check. Only after that is the result
 * built and the requested card id and product id saved through the finance repository.
 */
package app.changeaccount.domain

import app.changeaccount.data.model.AccountChangeResult
import app.client.di.AccountDataSource
import app.finance.repository.FinanceRepository
import app.productinfo.binders.isSixthDigitZero
import ru.teltarel.mbdg.android.client_sdk.dto.card.ChangeAccountRequestDto
import ru.teltarel.mbdg.android.client_sdk.services.CardService

class ChangeAccountRepositoryImp(
    private val service: CardService,
    private val finance: FinanceRepository
) : ChangeAccountRepository {

    /**
     * Метод смены счета карты
     *
     * @return объект результата смены счета карты,
     * где cardId - идентификатор карты
     * accountCode - новый счет карты
     */
    suspend fun changeAccount(
        cardId: String,
        newAccountCode: String,
        newProductId: String
    ): AccountChangeResult {
        val response = service.changeAccount(
            cardId,
            ChangeAccountRequestDto(
                newProductId,
                newAccountCode
            )
        )

        // Any code the check rejects throws here, so no local save happens for a failed change.
        if (!response.result?.code.isSixthDigitZero()) {
            throw IllegalStateException("Card account not changed")
        }

        // Missing response data still yields a result, with empty fields
        val result = AccountChangeResult(
            cardId = response.data?.cardId,
            accountCode = response.data?.accountCode
        )

        // This cast throws ClassCastException unless the repository is also an account data
        // source; after it, finance is smart-cast.
        finance as AccountDataSource
        finance.saveCardProduct(
            cardId = cardId,
            productId = newProductId
        )

        return result
    }
}
