package app.chargepay.repository

/**
 * Declares no members, so callers must hold ChargeGatewayImpl to reach execute.
 */
interface ChargeGateway {
}
