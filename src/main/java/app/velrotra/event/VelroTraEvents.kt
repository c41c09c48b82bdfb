package app.velrotra.event

import ru.teltarel.mbdg.android.datasource.models.FinanceNewModel

/** Asks the SBP settings screen to show the description of SBP. */
class SbpInfoEventArgs

/** The accounts SBP transfers may go to, the chosen one, and the switch value to set once one is picked. */
data class VelroTraFinanceData(
    val accounts: List<FinanceNewModel>?,
    val selected: String?,
    val addAfterFinance: Boolean?,
)

/** Asks the SBP settings screen to offer [accountsInfo] to pick from. */
data class VelroTraFinanceEventArgs(val accountsInfo: VelroTraFinanceData)
