package app.ui.finance.overdraft.maps

/**
 * Declares no members; LinkRetryCounter keeps its count privately.
 */
interface LinkRetryPolicy {
}
