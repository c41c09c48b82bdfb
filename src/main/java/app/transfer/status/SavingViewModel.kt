package app.transfer.status

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.config.ModuleMarker
import app.config.StringResources
import app.currency.model.Branch
import app.features.products.cards.catalog.navigation.model.AccountInfo
import app.fragment.FragmentAware
import app.mobile.core.android.stories.authorized.catalog.saving.presentation.view.BranchesState
import app.mobile.core.android.stories.authorized.catalog.saving.presentation.view.CurrenciesState
import app.mobile.core.android.stories.authorized.catalog.saving.presentation.view.SavingState
import app.mobile.core.android.stories.authorized.catalog.saving.presentation.view.TypesState
import app.rates.ui.PayDataUpdate
import app.rates.ui.ScreenState
import app.rates.ui.StateUpdate
import app.saving.repository.SavingRepository
import app.ui.branch.model.BranchItem
import kotlinx.coroutines.launch

/**
 * Opening a savings account: loads the bank's offer, lets the user pick the currency and the
 * account, and sends the order, which the confirm screen then executes.
 */
class SavingViewModel(
    val repository: SavingRepository,
    val navigator: SavingNavigator,
    val resources: ModuleMarker
) : BaseViewModel(), FragmentAware<Fragment> {

    private val state = MutableLiveData(SavingState())

    lateinit var accountInfo: AccountInfo
    var branchId: String? = null
    private var currency: String? = null
    private var type: String? = null

    /** The order's id once the bank took it: a later order changes it. */
    var requestId: String? = null

    fun state(): LiveData<SavingState> = state

    fun load() {
        dispatch(StateUpdate(ScreenState.Progress((resources as StringResources).accountsLoadingText)))
        scope.launch { loadProposals() }
    }

    fun dispatch(update: StateUpdate) {
        state.value?.let { state.value = update.reduce(it) }
    }

    fun emit(update: PayDataUpdate) {
        state.value?.let { state.value = update.reduce(it) }
    }

    fun selectBranch(branch: Branch) {
        branchId = branch.id
        val shown = if (accountInfo.branches.size == 1) BranchesState.Hidden else BranchesState.Shown(BranchItem(branch.id, branch.name))
        state.value?.let { state.value = it.copy(branchesState = shown) }
        selectCurrency(accountInfo.currencies.first { it.branchCode == branch.id }.code)
    }

    fun selectCurrency(code: String) {
        currency = code
        state.value?.let { state.value = it.copy(currenciesState = CurrenciesState.Shown(accountInfo.currencies.filter { c -> c.branchCode == branchId })) }
        selectType(types().first().cardType)
    }

    fun selectType(code: String) {
        type = code
        state.value?.let { state.value = it.copy(typesState = TypesState.Shown(types())) }
        dispatch(StateUpdate(ScreenState.Empty))
    }

    private fun types() = accountInfo.rates.filter { it.branchId == branchId && it.currencyCode == currency }

    fun currencyCode() = currency

    fun cardType() = type

    fun selectedCurrency() = currency

    fun selectedType() = type

    /** The accounts to pick from in the selection sheet. */
    fun selectionItems(): List<String> = types().map { it.cardType }

    /** Sends the order. */
    fun confirm() {
        dispatch(StateUpdate(ScreenState.Progress((resources as StringResources).getString("catalog_saving_sending"))))
        scope.launch { confirmSaving() }
    }

    /** The chosen account's page on the bank's site. */
    fun openTypeInfo(context: Context) {
        types().firstOrNull { it.cardType == type }?.url?.let { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
    }

    fun callBank(context: Context) = context.startActivity(
        Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (resources as StringResources).getString("catalog_bank_phone")))
    )

    /** The screen played its status. */
    fun onStatusShown() = dispatch(StateUpdate(ScreenState.Idle))

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        dispatch(StateUpdate(ScreenState.Unavailable(true)))
    }

    override fun attach(context: Fragment) = navigator.attach(context)
}
