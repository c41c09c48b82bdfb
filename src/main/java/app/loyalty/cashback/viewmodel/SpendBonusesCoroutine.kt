package app.loyalty.cashback.viewmodel

import androidx.core.net.toUri
import app.loyalty.navigation.LoyaltyNavigator

/**
 * Requests the travel URL and opens it when it isn't blank.
 */
class SpendBonusesCoroutine(private val viewModel: TravelLoyaltyViewModel) {

    suspend operator fun invoke() {
        val travelResult = viewModel.api.getTravelUrl()
        // A null at either data level, or a blank URL, means nothing opens and no error is raised.
        val spendBonusesUrl = travelResult.data?.data?.url
        if (!spendBonusesUrl.isNullOrBlank()) {
            (viewModel.router as LoyaltyNavigator).openUri(spendBonusesUrl.toUri())
        }
    }
}
