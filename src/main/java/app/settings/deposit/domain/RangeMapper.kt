/*
 * Declares an empty interface that ThresholdMapper receives and casts to RangeMapperImpl.
 */
package app.settings.deposit.domain

internal interface RangeMapper
