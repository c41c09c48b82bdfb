/*
 * Loads tariffs when the view model is created and on reload, wraps each request in an audit
 * operation, and picks the next screen or state from the response status code. A single-tariff
 * status opens that tariff directly, and a list status shows the list and keeps it so later
 * filtering runs locally. The audit token in sessionToken is shared with onError, which closes the
 * same operation with a null code when the launched block fails.
 */
package app.tariffs.branch.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.tariffs.branch.BranchesState
import app.tariffs.branch.ComponentsObserver
import app.tariffs.branch.ConfirmModel
import app.tariffs.branch.InfoPopup
import app.tariffs.branch.KotlinChecks
import app.tariffs.branch.ScreenSource
import app.tariffs.branch.ShowBranches
import app.tariffs.branch.TariffRouter
import app.navigation.runWhenStarted
import tariff.audit.TariffAuditor
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import tariff.audit.AuditSubject
import tariff.domain.Tariff
import tariff.domain.TariffInteractor
import tariff.domain.TariffRelevance

internal class BankBranchesViewModel(
    private val navContext: ScreenNavigationContext<Fragment>,
    private val interactor: TariffInteractor,
    private val router: TariffRouter,
    private val audit: AuditSubject
) : BaseViewModel() {

    val state = MutableLiveData<BranchesState>(BranchesState())

    /**
     * Set by each load before the request; onError reads it to close the operation that failed.
     */
    private var sessionToken: String? = null

    /** The tariffs the bank gave, to filter by branch. */
    private var tariffs: List<Tariff> = emptyList()

    init {
        loadTariffs()
    }

    fun openBranches() {
        router.events.runWhenStarted(ShowBranches)
    }

    private fun loadTariffs() {
        launch {
            val audit = audit as TariffAuditor
            sessionToken = audit.startOperation()
            state.postValue(KotlinChecks())
            val result = interactor.repository.tariffs()
            // The operation is only reported when it was started with a token
            sessionToken?.let { audit.completeOperation(result.status.code, it) }
            state.postValue(InfoPopup())
            // Codes not matched here leave InfoPopup as the last posted state.
            when (result.status.code) {
                "TARF.00000" -> {
                    val tariff = result.tariffs.first()
                    router.openTariff(tariff.id, tariff.name, tariff.options, true)
                }
                "TARF.00001" -> state.postValue(ScreenSource(result.tariffs.also { tariffs = it }))
                "TARF.00002" -> router.events.runWhenStarted(ComponentsObserver(router, true))
                "TARF.02004" -> state.postValue(ConfirmModel())
            }
        }
    }

    fun reload() = loadTariffs()

    /** Shows the tariffs of the branches whose name holds [filter]. */
    fun onFilterChanged(filter: String) {
        // A null branch name counts as empty, so such tariffs show only for an empty filter; an
        // empty filter keeps every tariff, and "cent" matches "Central".
        state.value = ScreenSource(tariffs.filter { it.branchName.orEmpty().contains(filter, ignoreCase = true) })
    }

    fun onTariffSelected(tariff: Tariff) {
        when (tariff.relevance) {
            TariffRelevance.RELEVANT -> router.openTariff(tariff.id, tariff.name, tariff.options, false)
            // Passes false, unlike the status-code route in loadTariffs, which passes true.
            TariffRelevance.IRRELEVANT -> router.events.runWhenStarted(ComponentsObserver(router, false))
        }
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        val audit = audit as TariffAuditor
        // Completes with a null code because no response status exists on failure.
        sessionToken?.let { audit.completeOperation(null, it) }
        state.postValue(ConfirmModel())
    }

    fun showScreen(screen: Fragment) = navContext.attach(screen)
}
