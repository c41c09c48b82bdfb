/*
 * Drives a screen where the user picks a branch, then a card type offered there, then a currency
 * for that pair, all from the loaded accountInfo. Each choice narrows the next one: selectBranch
 * filters accounts by branch and picks the first card type, which filters currencies and picks the
 * first currency. Every screen change is a StateUpdate folded into branchState by applyUpdate.
 * Loading runs as coroutines on scope, and failures can end in a RetryError event. accountInfo is
 * lateinit, so it must be set before any selection or getter reads it.
 */
package app.account.branch

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import app.config.ModuleMarker
import app.config.StringResources
import app.base.BaseViewModel
import app.catalog.navigation.CurrentNavigator
import app.catalog.navigation.NavigateUpAction
import app.catalog.navigation.Navigation
import app.features.products.cards.catalog.navigation.event.BranchList
import app.features.products.cards.catalog.navigation.event.BranchSelection
import app.features.products.cards.catalog.navigation.event.BranchUpdate
import app.features.products.cards.catalog.navigation.event.CardTypeState
import app.features.products.cards.catalog.navigation.event.CurrencyChange
import app.features.products.cards.catalog.navigation.event.CurrencyUpdate
import app.features.products.cards.catalog.navigation.event.CurrentEvent
import app.features.products.cards.catalog.navigation.event.FooterUpdate
import app.features.products.cards.catalog.navigation.event.ScreenUpdate
import app.features.products.cards.catalog.navigation.event.StateUpdate
import app.features.products.cards.catalog.navigation.event.CardTypeUpdate
import app.features.products.cards.catalog.navigation.event.ViewEvent
import app.features.products.cards.catalog.navigation.model.AccountInfo
import app.features.products.cards.catalog.navigation.model.AccountItem
import app.brinorex.current.repository.CurrentRepository
import app.currency.model.Branch
import app.currency.model.Currency
import app.fragment.FragmentAware
import androidx.lifecycle.MutableLiveData
import common.feature.core.navigation.runWithNavController
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class BranchSelectViewModel(val repository: CurrentRepository, source:ModuleMarker, val router: Navigation) : BaseViewModel(), FragmentAware<Fragment> {
    lateinit var accountInfo: AccountInfo
    /**
     * source must also implement StringResources: loadAccounts, loadOffline and callBank cast it
     * and throw ClassCastException otherwise.
     */
    val source =  source

    private val branchState = MutableLiveData(ScreenUpdate())
    private val cardTypeState = MutableLiveData(CardTypeState())

    var startBranchId: String? = null
    var selectedBranchId: String? = null
    private var selectedCurrency: String? = null
    private var selectedCardType: String? = null

    fun onResume() {
        // A null startBranchId means nothing has been chosen yet, so accounts load; otherwise only
        // the loading event is sent.
        if (startBranchId == null) {
            loadAccounts()
        } else {
            applyUpdate(ViewEvent(CurrentEvent.ShowLoading))
        }
    }

    fun loadAccounts() {
        applyUpdate(ViewEvent(CurrentEvent.ShowMessage((source as StringResources).accountsLoadingText)))
        scope.launch(exceptionHandler(), block = LoadProposalsCoroutine(this))
    }

    fun subscribeEvents() {
        ((router as CurrentNavigator).navContext).runWithNavController(NavigateUpAction)
    }

    fun selectBranch(branch: Branch) {
        // Picking the branch already selected does nothing, so the card type and currency chosen
        // under it are kept.
        if (branch.branchId == selectedBranchId) return
        selectedBranchId = branch.branchId
        // With exactly one branch the screen gets SingleBranch and no branch object; with two or
        // more it gets MultiBranch carrying the pick.
        val branchSelection = if (accountInfo.branches.size == 1) {
            BranchSelection.SingleBranch
        } else {
            BranchSelection.MultiBranch(branch)
        }
        applyUpdate(BranchUpdate(branchSelection))
        val branchId = branch.branchId
        // The old card type belonged to the previous branch; it is cleared here and replaced by
        // selectCardType below.
        selectedCardType = null
        val branchCardTypes = accountInfo.accounts.filter { it.branchId == branchId }
        applyUpdate(CardTypeUpdate(BranchList.Loaded(branchCardTypes)))

        // first() throws NoSuchElementException if no account has this branchId. force is true so
        // the currency filter runs for the new branch whatever card type is stored.
        selectCardType(branchCardTypes.first(), true)
    }

    fun openBranchMap() {
        val uri = Uri.parse("https://branches.example/otdeleniya")
        (router as CurrentNavigator).openUri(uri)
    }

    fun switchMode(isOnline: Boolean) {
        if (isOnline) {
            loadAccounts()
        } else {
            loadOffline()
        }
    }

    fun selectCurrency(currency: Currency) {
        selectedCurrency = currency.code
    }

    fun selectCardType(item: AccountItem, force: Boolean) {
        // Without force, picking the card type already selected returns early and keeps the
        // current currency.
        if (!force && item.cardType == selectedCardType) return

        val cardType = item.cardType
        selectedCardType = cardType
        val branchId = item.branchId
        selectedCurrency = null
        // Example: for branch B1 and card type X, only currencies with branchCode B1 and cardType
        // X stay; B1 currencies of other card types are dropped.
        val currencies = accountInfo.currencies.filter {
            it.branchCode == branchId && it.cardType == cardType
        }

        // The first filtered currency becomes the default before the list is published; an empty
        // list makes first() throw.
        selectCurrency(currencies.first())
        applyUpdate(CurrencyUpdate(CurrencyChange.Filtered(currencies)))
    }

    fun applyUpdate(update: StateUpdate) {
        // If value is null, the update is dropped.
        branchState.value?.let {
            // The current ScreenUpdate is replaced by whatever update.update builds from it, so
            // successive updates stack on one state. LiveData.setValue must run on the main
            // thread.
            branchState.setValue(update.update(it))
        }
    }

    override fun onError(throwable: Throwable) {
        // The throwable is not inspected: any failure passed here shows the same retry error.
        applyUpdate(ViewEvent(CurrentEvent.RetryError(true)))
    }

    private fun loadOffline() {
        applyUpdate(ViewEvent(CurrentEvent.ShowMessage((source as StringResources).offlineLoadingText)))
        // Failures in the offline load are routed to onError, which sends the retry error.
        scope.launch(CoroutineExceptionHandler { _, throwable -> onError(throwable) }, block = LoadOfflineCoroutine(this))
    }

    override fun attach(context: Fragment) {
        (router as? FragmentAware<Fragment>)?.attach(context)
    }

    /** Whether the footer with the button that sends the order shows. */
    val commissionPresent = MutableLiveData(FooterUpdate())

    /** The currencies on offer for the chosen branch and card type, for the selection sheet. */
    val selectionItems: List<String>
        get() = accountInfo.currencies.filter { it.branchCode == selectedBranchId && it.cardType == selectedCardType }.map { it.code }

    /** The screen played the event: back to none, its progress goes. */
    fun refresh() = applyUpdate(ViewEvent(CurrentEvent.None))

    fun onCurrencySelected(code: String) {
        // The code is matched within the current branch and card type, the same filter
        // selectionItems uses; first throws if the code is not among them.
        selectCurrency(accountInfo.currencies.first { it.branchCode == selectedBranchId && it.cardType == selectedCardType && it.code == code })
        applyUpdate(ViewEvent(CurrentEvent.ShowLoading))
    }

    fun onCardTypeSelected(item: AccountItem) {
        selectCardType(item, false)
        // Unlike selectBranch this does not force, so picking the current card type keeps the
        // chosen currency.
        applyUpdate(ViewEvent(CurrentEvent.ShowLoading))
    }

    /** Sends the order. */
    fun onFooterSelected() {
        // confirm runs on scope with the same exception handler as loadAccounts.
        scope.launch(exceptionHandler()) { confirm() }
    }

    fun callBank(context: Context) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (source as StringResources).getString("catalog_bank_phone"))))
    }

    /** Loads the offer again after a failure. */
    fun retry(failure: Boolean) = switchMode(failure)

    /** Gives up after a failure: leaves the screen. */
    fun cancel(failure: Boolean) = (router as CurrentNavigator).navigateBack()

    fun getCardTypeState(): MutableLiveData<CardTypeState> {
        return cardTypeState
    }

    fun getBranchState(): MutableLiveData<ScreenUpdate> {
        return branchState
    }

    fun getBranches(): List<Branch> {
        return accountInfo.branches
    }

    fun getCurrency(): String? {
        return selectedCurrency
    }

    fun getCardType(): String? {
        return selectedCardType
    }
}
