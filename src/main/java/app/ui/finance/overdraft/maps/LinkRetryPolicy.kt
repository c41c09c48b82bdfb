package app.ui.finance.overdraft.maps

/**
 * Declares no members; LinkRetryCounter keeps the count.
 */
interface LinkRetryPolicy {
}
