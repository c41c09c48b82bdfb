package app.payments.upcoming.presentation

/**
 * Where the upcoming payments screen leads: back to the screen under it.
 */
interface UpcomingPaymentsRouter {
    fun back()
}
