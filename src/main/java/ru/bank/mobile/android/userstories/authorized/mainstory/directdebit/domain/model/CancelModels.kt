package ru.bank.mobile.android.userstories.authorized.mainstory.directdebit.domain.model

import directdebit.domain.DirectDebitType

/** How the user confirms the deletion at the bank. */
enum class AuthorizationMethod { OTP }

/** The deletion asked of the bank: without an id and code it asks for the SMS code, with them it confirms it. */
data class AuthorizationRequest(
    val method: AuthorizationMethod,
    val authorizationId: String?,
    val code: String?,
    val operation: DirectDebitType
)

/** One of the bank's named values (the phone the code went to, a code sent along). */
data class CancelField(val type: String?, val value: String?)

/** The bank's answer that asks for the SMS code: its id, how long it is valid and where it went. */
data class CancelData(
    val authorizationId: String?,
    val timeout: Int?,
    val channels: List<CancelField>,
    val fields: List<CancelField>
)

/** The kinds of the deletion's documents. */
enum class DocumentType { APPLICATION }
