package mobile.bank.client.app.features.authorized.deposit.details.presentation.view

import app.deposit.model2.DepositLink
import app.deposit.model2.DepositSettingModel
import app.deposit.model2.FeatureModel

/** The deposit screen's content. */
sealed class ScreenState {
    object Loading : ScreenState()

    /** The deposit's conditions: its rows, the revenue text, its settings and the conditions link. */
    data class Content(
        val title: CharSequence,
        val headerTitle: CharSequence,
        val headerSubtitle: CharSequence,
        val termRate: List<FeatureModel>,
        val info: CharSequence,
        val settings: List<DepositSettingModel>,
        val feature: List<FeatureModel>,
        val button: DepositLink?
    ) : ScreenState()

    /** The revenue is being calculated, could not be, or was. */
    object InfoLoading : ScreenState()
    data class InfoError(val message: CharSequence) : ScreenState()
    data class InfoFeature(val feature: CharSequence) : ScreenState()

    object OpenTerms : ScreenState()
}

/** The line under the amount: none, shown, or kept but hidden. */
sealed class AmountState {
    object Empty : AmountState()
    data class Filled(val value: CharSequence) : AmountState()
    data class Hidden(val value: CharSequence) : AmountState()
}

enum class ButtonState { Enabled, Disabled }

typealias DepositState = app.banking.mobile.core.features.products.deposits.opening.presentation.state.DepositState
