/*
 * Immutable value record describing one rate-app prompt opportunity and its counters.
 */
package rateapp.opportunity

data class RateAppOpportunity(
    val id: Int,
    val successOperations: Int,
    val lastRatingDisplay: Long,
    val numberRateRequest: Int,
    val isDontAskAgain: Boolean
)
