package app.velrotra.model

import ru.teltarel.mbdg.android.datasource.models.FinanceNewModel

/** What the SBP settings screen shows: nothing, a progress, or the settings read from the bank. */
sealed class SettingsState {

    object Hidden : SettingsState()

    object Loading : SettingsState()

    /**
     * The settings: whether incoming SBP transfers are on ([isActive]) and may be switched
     * ([isEditable]), the account they go to, and whether this bank is already the default one
     * for SBP ([agreementAvailable]).
     */
    data class Data(
        val isActive: Boolean,
        val isEditable: Boolean,
        val switchError: String?,
        val accountError: String?,
        val account: FinanceNewModel?,
        val agreementAvailable: Boolean,
    ) : SettingsState()
}

/** A change of the settings screen's state. */
interface SettingsReducer {
    fun reduce(state: SettingsState): SettingsState
}

/** The switch and the account after the user changed them (or after the change was undone). */
data class SettingsUpdateEvent(
    val isEnabled: Boolean,
    val isFavorite: Boolean,
    val finance: FinanceNewModel?,
    val isLoading: Boolean = false,
    val errorText: String? = null,
    val statusText: String? = null,
) : SettingsReducer {

    override fun reduce(state: SettingsState): SettingsState = when {
        isLoading -> SettingsState.Loading
        else -> SettingsState.Data(
            isActive = isFavorite,
            isEditable = true,
            switchError = statusText,
            accountError = errorText,
            account = finance,
            agreementAvailable = (state as? SettingsState.Data)?.agreementAvailable ?: false,
        )
    }
}
