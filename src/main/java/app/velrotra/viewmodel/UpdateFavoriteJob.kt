package app.velrotra.viewmodel

import app.elrifen.confirmation.domain.model.ElriFenSettingsBody
import app.productinfo.binders.isSixthDigitZero
import app.velrotra.model.SettingsUpdateEvent
import kotlinx.coroutines.CoroutineScope

/**
 * Sends the SBP settings with [accountCode] and the switch at [newStateFavorite]. Once the bank
 * takes them, the model keeps them and shows them; otherwise [onError] runs.
 */
internal class UpdateFavoriteJob(
    private val viewModel: VelroTraViewModel,
    private val accountCode: String?,
    private val newStateFavorite: Boolean,
    private val onError: () -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.interactor.repository.updateSettings(ElriFenSettingsBody(accountCode, newStateFavorite))
        if (result.isError || !result.code.isSixthDigitZero()) {
            onError()
            return
        }
        viewModel.isElriFen = newStateFavorite
        viewModel.financeModel = accountCode?.let { viewModel.interactor.findFinanceByName(it) } ?: viewModel.financeModel
        viewModel.reduce(SettingsUpdateEvent(isEnabled = viewModel.isEnabled, isFavorite = newStateFavorite, finance = viewModel.financeModel))
    }
}
