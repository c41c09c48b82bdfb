/*
 * Loads settings for the view model as a suspend function run in a caller-supplied scope. It sets
 * settingsState to Loading, then starts two child coroutines in parallel: one fetches the ElriFen
 * status into currentDefaultBank and isOwnBank, the other fetches settings into view model fields
 * and a local VelroTraState. Once both finish, it emits a SettingsLoadedEvent built from that
 * state and isOwnBank.
 */
package app.velrotra.viewmodel

import timber.log.Timber
import app.productinfo.binders.isSixthDigitZero
import app.velrotra.model.SettingsState
import app.velrotra.navigation.SettingsLoadedEvent
import app.velrotra.state.VelroTraState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

internal class InitializationJob(internal val viewModel: VelroTraViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = scope.run {
        viewModel.settingsState.value = SettingsState.Loading

        val defaultBankJob = launch(viewModel.exceptionHandler()) {
            if (viewModel.isOwnBank) {
                cancel()
            }

            val elriFenResponse = viewModel.interactor.repository.getElriFenStatus()

            when {
                // Only a response that passes isSixthDigitZero and carries data updates the bank
                // fields; anything else logs and shows an error, leaving them unchanged.
                elriFenResponse.code.isSixthDigitZero() && elriFenResponse.data != null -> {
                    viewModel.currentDefaultBank = elriFenResponse.data.currentDefaultBank
                    viewModel.isOwnBank = elriFenResponse.data.isOwnBank
                }

                else -> {
                    Timber.e("VelroTraViewModel favorite bank status fetching error")

                    viewModel.showError()
                }
            }
        }

        // Only settingsJob writes this, and it is read after joinAll; it stays null if that job
        // ends without assigning it, for example by failing.
        var state: VelroTraState? = null

        val settingsJob = launch(
            SettingsErrorHandler(
                CoroutineExceptionHandler.Key, this@InitializationJob
            )
        ) {
            val result = viewModel.interactor.repository.getSettings()

            when {
                result.code.isSixthDigitZero() && result.data != null -> {
                    viewModel.isUnavailable = false
                    // Comparing with true maps a null status to false, so a null status gives
                    // isSettingsValid false.
                    viewModel.isElriFen = result.data.status == true
                    viewModel.financeModel =
                        viewModel.interactor.findFinanceByName(result.data.accountNumber13)

                    // The message falls back to defaultTitle only when findFinanceByName finds no
                    // match.
                    state = VelroTraState(
                        isSettingsValid = result.data.status == true,
                        elriFenCaption = viewModel.financeModel,
                        message = if (viewModel.financeModel == null) viewModel.resources.defaultTitle else null,
                    )
                }

                // This response code marks the settings as valid but unavailable
                result.code == "IREF.01002" -> {
                    viewModel.isUnavailable = true
                    viewModel.isElriFen = true
                    viewModel.financeModel = null

                    state = VelroTraState(
                        isSettingsValid = true,
                        elriFenCaption = null,
                    )
                }

                else -> {
                    // Unlike the other branches, this one does not assign isUnavailable, so it
                    // keeps its earlier value.
                    viewModel.isElriFen = false
                    viewModel.financeModel = null

                    state = VelroTraState(
                        isSettingsValid = false,
                        elriFenCaption = null,
                        isLoading = false,
                    )
                }
            }
        }

        // Waiting for both jobs means isOwnBank, read below, reflects the status fetch whenever
        // that fetch succeeded.
        joinAll(defaultBankJob, settingsJob)

        val finalState = state ?: throw IllegalStateException("invalid settings")

        val event = SettingsLoadedEvent(finalState, viewModel.isOwnBank)

        viewModel.emit(event)
    }
}
