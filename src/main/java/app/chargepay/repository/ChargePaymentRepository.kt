package app.chargepay.repository

/**
 * Declares no members; every operation lives only on ChargePaymentRepositoryImpl.
 */
interface ChargePaymentRepository {
}
