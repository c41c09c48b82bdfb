package ru.bank.mobile.android.userstories.authorized.mainstory.directdebit.data

import directdebit.domain.DirectDebitResponse
import ru.bank.mobile.android.userstories.authorized.mainstory.directdebit.domain.model.AuthorizationRequest

/** The bank's calls that a direct debit's deletion makes: the deletion itself and its document. */
interface DirectDebitRepository {

    /** Where the deletion's documents are loaded from. */
    val files: DirectDebitRepository

    suspend fun cancelDirectDebit(productId: String, request: AuthorizationRequest): DirectDebitResponse

    /** The document of [operationType] for the loan's direct debit, as the bank gives it. */
    suspend fun download(productId: String, operationType: String): ByteArray
}
