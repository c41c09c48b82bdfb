package app.mobile.client.core.features.authorized.finances.mappers

/** The products list's mappers under the names its screen wiring gives them. */
typealias ItemMapper = app.credit.mapping.PaymentCardMapper

/** Credit cards to rows with their cards. */
typealias DepositMapper = app.credit.mapping.CreditMapper

/** New credit cards to rows with their cards. */
typealias LoanMapper = app.credit.mapping.CreditMapper

/** Deposits to rows. */
typealias InsuranceMapper = app.credit.mapping.SavingItemMapper
