package app.velrotra.navigation

import app.velrotra.model.SettingsReducer
import app.velrotra.model.SettingsState
import app.velrotra.state.VelroTraState
import ru.teltarel.mbdg.android.datasource.models.FinanceNewModel

/** The settings and the default-bank status, once both came from the bank. */
data class SettingsLoadedEvent(val state: VelroTraState, val isOwnBank: Boolean) : SettingsReducer {

    override fun reduce(state: SettingsState): SettingsState = if (this.state.isLoading) SettingsState.Loading else
        SettingsState.Data(
            isActive = this.state.isSettingsValid,
            isEditable = true,
            switchError = null,
            accountError = this.state.message,
            account = this.state.elriFenCaption,
            agreementAvailable = isOwnBank,
        )
}

/** The settings as they stand after a change of the account failed. */
data class SettingsUpdateEvent(
    val isOwnBank: Boolean,
    val isSettingsValid: Boolean,
    val financeModel: FinanceNewModel?,
    val message: String?,
    val defaultMessage: String?,
) : SettingsReducer {

    override fun reduce(state: SettingsState): SettingsState = SettingsState.Data(
        isActive = isSettingsValid,
        isEditable = true,
        switchError = message,
        accountError = defaultMessage,
        account = financeModel,
        agreementAvailable = isOwnBank,
    )
}
