/*
 * Marker type for the adapter's items; the adapter casts it to LimitItems.
 */
package app.spendlimit.view

interface SpendLimitItems
