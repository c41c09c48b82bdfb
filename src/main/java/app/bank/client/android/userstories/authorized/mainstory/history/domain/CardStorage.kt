package app.bank.client.android.userstories.authorized.mainstory.history.domain

/**
 * The card history's page source as the card screen's view model holds it; the card data sources
 * read it as a [app.history.domain.CardHistoryPageLoader].
 */
interface CardStorage
