package ru.teltarel.mbdg.android.userstories.authorized.productcatalogstory.lanmerel.presentation.view

/** What the user asks of the deposit calculator. */
enum class DepositCalculationCommand {
    /** The options' dates. */
    OpenCalendar,

    /** Find the deposit for the amount, term and currency chosen. */
    ClickDepositButton,

    /** Open the deposit found. */
    OpenDisclaimer
}
