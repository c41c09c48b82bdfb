package app.velrotra.state

import ru.teltarel.mbdg.android.datasource.models.FinanceNewModel

/** The SBP settings as loaded: on or off, the account they name, and a text for an account not found. */
data class VelroTraState(
    val isSettingsValid: Boolean,
    val elriFenCaption: FinanceNewModel?,
    val message: String? = null,
    val isLoading: Boolean = false,
)
