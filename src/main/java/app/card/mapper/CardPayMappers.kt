package app.card.mapper

/*
 * The mappers `app.client.di.CardPayComponent` takes and hands to its repositories. Nothing creates
 * the component or calls a member of them, so they have none.
 */

/** The account found by a card's number. */
class AccountDataByCardResultDtoMapper

/** A card payment's template data. */
class AdditionalTemplateDataMapper

/** The confirmation of an executed card payment. */
class CardExecMapper

/** A card's info (its bank, brand and colours). */
class CardInfoResultDtoMapper

/** A card payment's request. */
class CardMapper

/** A card's operation limit, or its error. */
class CardOperationLimitInfoErrorMapper

/** The bank's answer to a card payment posted, or its error. */
class CardPostErrorMapper

/** The bank's answer to a card payment created or changed, or its error. */
class PayDataErrorMapper
