package app.deposit.effect

import app.banking.mobile.core.features.products.deposits.opening.presentation.state.DepositState
import app.banking.mobile.core.features.products.deposits.opening.presentation.state.StateUpdate
import app.deposit.model2.DepositLink
import app.deposit.model2.DepositSettingModel
import app.deposit.model2.FeatureModel
import mobile.bank.client.app.features.authorized.deposit.details.presentation.view.ScreenState

/** The deposit's conditions are being loaded. */
object PreconditionLoadingEffect : StateUpdate {
    override fun apply(state: DepositState) = state.copy(screenState = ScreenState.Loading)
}

/** The deposit's conditions arrived: the screen lists them. */
class PreconditionLoadedEffect(
    private val title: CharSequence,
    private val headerTitle: CharSequence,
    private val headerSubtitle: CharSequence,
    private val termRate: List<FeatureModel>,
    private val info: CharSequence,
    private val feature: List<FeatureModel>,
    private val settings: List<DepositSettingModel>,
    private val button: DepositLink?
) : StateUpdate {
    override fun apply(state: DepositState) = state.copy(
        screenState = ScreenState.Content(title, headerTitle, headerSubtitle, termRate, info, settings, feature, button)
    )
}

/** The revenue is being calculated. */
object LoadingEffect : StateUpdate {
    override fun apply(state: DepositState) = state.copy(screenState = ScreenState.InfoLoading)
}

class ErrorEffect(private val message: CharSequence) : StateUpdate {
    override fun apply(state: DepositState) = state.copy(screenState = ScreenState.InfoError(message))
}

/** The calculated revenue. */
class CalculatedEffect(private val feature: CharSequence) : StateUpdate {
    override fun apply(state: DepositState) = state.copy(screenState = ScreenState.InfoFeature(feature))
}

/** A step failed: the screen stays as it is. */
object IdleEffect : StateUpdate {
    override fun apply(state: DepositState) = state
}
