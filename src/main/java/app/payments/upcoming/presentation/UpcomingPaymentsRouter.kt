package app.payments.upcoming.presentation

/**
 * Declares no members; UpcomingPaymentsRouterImpl adds fragment attachment.
 */
interface UpcomingPaymentsRouter {

}
