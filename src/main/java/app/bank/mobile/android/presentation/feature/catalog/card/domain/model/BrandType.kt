package app.bank.mobile.android.presentation.feature.catalog.card.domain.model

/** The payment system of a card offered with an account. */
enum class BrandType { MIR, VISA_MASTERCARD }
