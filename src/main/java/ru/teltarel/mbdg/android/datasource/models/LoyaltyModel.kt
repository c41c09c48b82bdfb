/*
 * Holds one loyalty program's total bonus, availability status and per-card entries.
 */
package ru.teltarel.mbdg.android.datasource.models

import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyAvailableStatus
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyProgram
import java.math.BigDecimal

data class LoyaltyModel(
    val program: LoyaltyProgram,
    val totalBonus: BigDecimal,
    val availability: LoyaltyAvailableStatus,
    val loyalties: List<CardLoyaltyModel>,
) {
    /**
     * Both flags are recomputed from availability on each read, so they can never both be true.
     */
    val isAvailable get() = availability == LoyaltyAvailableStatus.AVAILABLE
    val isUnavailable get() = availability == LoyaltyAvailableStatus.UNAVAILABLE
}
