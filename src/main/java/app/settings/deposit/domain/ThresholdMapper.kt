/*
 * Builds a ThresholdModel from a Threshold and a currency: copies the minimum and maximum sums,
 * writes a label with both sums formatted in that currency, and maps each range through the
 * RangeMapper, which must be a RangeMapperImpl.
 */
package app.settings.deposit.domain

import app.userstories.common.ui.utils.extensions.format

import telvolin.model.Threshold
import fenletix.screen.model.ThresholdModel

internal class ThresholdMapper(
    private val interactor: RangeMapper
) {

    fun mapThreshold(threshold: Threshold, currency: String): ThresholdModel {
        return ThresholdModel(
            threshold.minSum,
            threshold.maxSum,
            "ОТ ${threshold.minSum.format(currency)} ДО ${threshold.maxSum.format(currency)}",
            threshold.ranges.map { (interactor as RangeMapperImpl).mapRange(it) }
        )
    }
}
