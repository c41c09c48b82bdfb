package com.example.mobile.android.userstories.authorized.profilestory.savedcards

import ru.teltarel.mbdg.android.client_sdk.dto.alias.PutAliasDetailsRequest
import ru.teltarel.mbdg.android.client_sdk.services.AliasService
import com.example.mobile.android.userstories.authorized.network.api.response.util.isSuccessful
import savedcards.model.BankCard

/** The saved cards the bank keeps for the user, as the list shows them. */
class CardsResponse(val status: String?, val cards: List<BankCard>?)

/**
 * The user's saved cards (card aliases) at the bank: read, changed and deleted through
 * AliasService; a change or delete that the bank refuses is thrown as an error.
 */
class CardsRepository internal constructor(private val service: AliasService) {

    suspend fun getCards(): CardsResponse {
        val answer = service.alias()
        val cards = answer.data?.map {
            BankCard(it.aliasId, it.cardNumber, it.cardNumber, it.name, it.backgroundColor, it.textColor, it.logoUrl, it.systemLogoUrl, it.order)
        }
        return CardsResponse(answer.result?.code, cards)
    }

    suspend fun changeCardCoroutine(aliasId: String, cardNumber: String) {
        val answer = service.change(aliasId, PutAliasDetailsRequest(cardNumber))
        answer.error?.let { throw IllegalStateException(it.message ?: it.code) }
    }

    suspend fun deleteCardCoroutine(aliasId: String) {
        val code = service.delete(aliasId).result?.code
        if (!isSuccessful(code)) throw IllegalStateException("Card alias $aliasId not deleted: $code")
    }
}
