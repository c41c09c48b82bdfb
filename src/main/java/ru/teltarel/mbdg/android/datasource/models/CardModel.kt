/*
 * Card data: type, payment system and status are non-null, while the id, text fields and finance
 * details may be null.
 */
package ru.teltarel.mbdg.android.datasource.models

data class CardModel(

	val id: String?,

	val name: CharSequence?,

	val type: CardType,

	val cardNumber: CharSequence?,

	val expirationDate: CharSequence?,

	val paymentSystem: PaymentSystem,

	val primaryAccountNumber: String?,

	val status: CardStatus,

	val finance: FinanceModel?

)
