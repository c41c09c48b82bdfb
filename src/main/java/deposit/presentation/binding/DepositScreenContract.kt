package deposit.presentation.binding

/**
 * Marker interface with no members; implementing it adds no behavior.
 */
interface DepositScreenContract
