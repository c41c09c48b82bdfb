/*
 * Builds a SettingsUpdateEvent from the view model's current isOwnBank, isElriFen and financeModel
 * values plus the status text for isFavorite, then emits it at once.
 */
package app.velrotra.viewmodel

import app.velrotra.navigation.SettingsUpdateEvent

internal class SettingsStateUpdater(
    private val viewModel: VelroTraViewModel,
    private val isFavorite: Boolean?,
) : () -> Unit {

    override fun invoke() {
        val event = SettingsUpdateEvent(
            isOwnBank = viewModel.isOwnBank,
            isSettingsValid = viewModel.isElriFen,
            financeModel = viewModel.financeModel,
            message = viewModel.statusText(isFavorite),
            defaultMessage = when {
                // A null isFavorite supplies defaultTitle as the fallback message; true or false
                // leaves defaultMessage null.
                isFavorite == null -> viewModel.resources.defaultTitle
                else -> null
            },
        )

        viewModel.emit(event)
    }
}
