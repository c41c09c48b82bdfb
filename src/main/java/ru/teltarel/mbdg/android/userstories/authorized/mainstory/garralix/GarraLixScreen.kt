/*
 * Shows the user's financial products as one scrolling list split into seven sections. Each
 * section is a binder, and all of them share one ListBinderAdapter. onCreateView builds the views
 * and the toolbar. onViewCreated creates and registers the binders, fills them, and scrolls to the
 * section picked by the SCROLL_MODE argument. onResume fills them again each time the screen
 * returns. showProducts reads products through the presenter's interactor, then filters and maps
 * each kind and passes each list to a show callback that calls setItems on one binder. The lazily
 * built source keeps the layout manager and its saved scroll state between onPause and onResume.
 */
package ru.teltarel.mbdg.android.userstories.authorized.mainstory.garralix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config.ScreenSource
import app.common.binder.ListBinderAdapter
import ru.teltarel.mbdg.android.base.BaseFragment
import bank.mobile.client.android.repository.CreditCardFilter
import bank.mobile.client.android.repository.CreditCardLinkFilter
import bank.mobile.client.android.repository.CreditComparator
import bank.mobile.client.android.repository.CreditFilter
import bank.mobile.client.android.repository.CreditLinkFilter
import bank.mobile.client.android.repository.DepositFilter
import bank.mobile.client.android.repository.DepositLinkFilter
import bank.mobile.client.android.repository.NewCreditCardFilter
import bank.mobile.client.android.repository.NewCreditCardLinkFilter
import bank.mobile.client.android.repository.OverdraftFilter
import bank.mobile.client.android.repository.OverdraftLinkFilter
import bank.mobile.client.android.repository.SavingFilter
import bank.mobile.client.android.repository.SavingLinkFilter
import app.finance.products.ui.CreditAdapter
import app.finance.products.ui.DepositAdapter
import app.finance.products.ui.FinanceBinder
import app.finance.products.ui.SavingsBinder
import bank.mobile.client.android.userstories.authorized.products.financeslist.BackButtonClick
import bank.mobile.client.android.userstories.authorized.products.financeslist.CreditCardFinanceClick
import bank.mobile.client.android.userstories.authorized.products.financeslist.CreditCardItemClick
import bank.mobile.client.android.userstories.authorized.products.financeslist.CreditCardLongClick
import bank.mobile.client.android.userstories.authorized.products.financeslist.CreditItemClick
import bank.mobile.client.android.userstories.authorized.products.financeslist.CurrentFinanceClick
import bank.mobile.client.android.userstories.authorized.products.financeslist.CurrentItemClick
import bank.mobile.client.android.userstories.authorized.products.financeslist.CurrentLongClick
import bank.mobile.client.android.userstories.authorized.products.financeslist.DepositItemClick
import garralix.ui.GarraLixBuilder
import garralix.ui.GarraLixCallbacks
import garralix.ui.GarraLixListener
import bank.mobile.client.android.userstories.authorized.products.financeslist.FinancesListPresenterImpl
import garralix.ui.GarraLixViews
import bank.mobile.client.android.userstories.authorized.products.financeslist.NewCreditCardFinanceClick
import bank.mobile.client.android.userstories.authorized.products.financeslist.NewCreditCardItemClick
import bank.mobile.client.android.userstories.authorized.products.financeslist.NewCreditCardLongClick
import bank.mobile.client.android.userstories.authorized.products.financeslist.OverdraftFinanceClick
import bank.mobile.client.android.userstories.authorized.products.financeslist.OverdraftItemClick
import bank.mobile.client.android.userstories.authorized.products.financeslist.OverdraftLongClick
import bank.mobile.client.android.userstories.authorized.products.financeslist.SavingItemClick
import bank.mobile.client.android.userstories.authorized.products.financeslist.ScreenHolderInitializer
import bank.mobile.client.android.userstories.authorized.products.financeslist.ScrollMode
import garralix.ui.attachScreen
import garralix.ui.detachListeners
import bank.mobile.client.android.userstories.authorized.products.model.ActionItem
import bank.mobile.client.android.userstories.authorized.products.model.CreditCheck
import bank.mobile.client.android.userstories.authorized.products.model.LinkDetails
import bank.mobile.client.android.userstories.authorized.products.model.SavingListItem
import bank.mobile.client.android.userstories.authorized.products.ui.list.state.ScreenHolder
import bank.mobile.client.android.userstories.common.ui.utils.extensions.CommonExtensions
import core.ui.components.toolbar.ToolbarHelper
import ru.teltarel.mbdg.android.new_pojos.CreditDb
import ru.teltarel.mbdg.android.new_pojos.SavingsDb

/**
 * Call order matters here: holder is set in onCreateView and the binders in onViewCreated. If a
 * show callback or showProducts runs before then, it throws UninitializedPropertyAccessException.
 */
class GarraLixScreen : BaseFragment(), GarraLixCallbacks {

    private lateinit var holder: GarraLixViews
    private lateinit var currentBinder: FinanceBinder
    private lateinit var overdraftBinder: FinanceBinder
    private lateinit var creditCardsBinder: FinanceBinder
    private lateinit var newCreditCardsBinder: FinanceBinder
    private lateinit var creditsBinder: CreditAdapter
    private lateinit var savingsBinder: SavingsBinder
    private lateinit var depositsBinder: DepositAdapter
    /**
     * Read only in onCreateView for the toolbar title, so it must be set before the view is
     * created. Setting it later does not change an existing title.
     */
    private var screenSource: ScreenSource? = null
    /**
     * When non-null, this must be a FinancesListPresenterImpl, because showProducts casts it. When
     * null, showProducts loads nothing and only updates visibility.
     */
    var presenter: GarraLixListener? = null

    fun setGarraLixListener(listener: GarraLixListener?) {
        presenter = listener
    }

    fun setScreenSource(screenSource: ScreenSource?) {
        this.screenSource = screenSource
    }

    /**
     * Each callback fills exactly one binder, and the binder decides the section. showDeposits
     * fills the credit-card section, showSavings the overdraft section, showCards the savings
     * section, showCredits the new-credit-card section, showLoans the current section,
     * showAccounts the deposits section and showInsurance the credits section.
     */
    override fun showDeposits(finances: List<LinkDetails>) {
        creditCardsBinder.setItems(finances)
    }

    override fun showSavings(finances: List<LinkDetails>) {
        overdraftBinder.setItems(finances)
    }

    override fun showCards(savings: List<SavingListItem>) {
        savingsBinder.setItems(savings)
    }

    override fun showCredits(finances: List<LinkDetails>) {
        newCreditCardsBinder.setItems(finances)
    }

    override fun showLoans(finances: List<LinkDetails>) {
        currentBinder.setItems(finances)
    }

    override fun showAccounts(deposits: List<ActionItem>) {
        depositsBinder.setItems(deposits)
    }

    override fun showInsurance(credits: List<CreditCheck>) {
        creditsBinder.setItems(credits)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without a container there is no context, so no view is built, null is returned and
        // holder stays unset.
        container?.context?.let {
            val views = GarraLixBuilder.createView(it)
            // Paired with detachListeners in onDestroyView.
            attachScreen(this)
            holder = views
            // A null screenSource gives a null title.
            holder.navigationBar.setTitle(screenSource?.title)
            ToolbarHelper.setup(holder.navigationBar)
            holder.navigationBar.setOnBackButtonClickListener(BackButtonClick(this))
            // Repointed on every view creation, so onPause and onResume save and restore the
            // scroll state of the current recycler rather than a destroyed one.
            source.layoutManager = holder.recycler.layoutManager

            return holder.view
        }
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // One adapter serves all seven binders, so a single RecyclerView shows every section and
        // itemCount covers all of them.
        val adapter = ListBinderAdapter()

        currentBinder = FinanceBinder(adapter, false)
        currentBinder.onItemClick = CurrentItemClick(this)
        currentBinder.onItemClickFinance = CurrentFinanceClick(this)
        currentBinder.onItemLongClick = CurrentLongClick(this)

        overdraftBinder = FinanceBinder(adapter, false)
        overdraftBinder.onItemClick = OverdraftItemClick(this)
        overdraftBinder.onItemClickFinance = OverdraftFinanceClick(this)
        overdraftBinder.onItemLongClick = OverdraftLongClick(this)


        creditCardsBinder = FinanceBinder(adapter, false)
        creditCardsBinder.onItemClick = CreditCardItemClick(this)
        creditCardsBinder.onItemClickFinance = CreditCardFinanceClick(this)
        creditCardsBinder.onItemLongClick = CreditCardLongClick(this)

        newCreditCardsBinder = FinanceBinder(adapter, false)
        newCreditCardsBinder.onItemClick = NewCreditCardItemClick(this)
        newCreditCardsBinder.onItemClickFinance = NewCreditCardFinanceClick(this)
        newCreditCardsBinder.onItemLongClick = NewCreditCardLongClick(this)


        creditsBinder = CreditAdapter(true, adapter, false)
        creditsBinder.onItemClick = CreditItemClick(this)


        depositsBinder = DepositAdapter(adapter, false)
        depositsBinder.onItemClick = DepositItemClick(this)

        savingsBinder = SavingsBinder(adapter, false)
        savingsBinder.onItemClick = SavingItemClick(this)

        // Every binder is created with this same adapter and must also be registered here before
        // items can reach the list.
        adapter.addBinders(
                currentBinder,
                overdraftBinder,
                creditCardsBinder,
                newCreditCardsBinder,
                creditsBinder,
                savingsBinder,
                depositsBinder
        )

        // Must come before showProducts, which reads the adapter back from the recycler with a
        // cast.
        holder.recycler.adapter = adapter

        showProducts()

        // A missing argument falls back to EMPTY. A string that is not a ScrollMode name makes
        // valueOf throw IllegalArgumentException. onDestroyView clears the arguments, so a
        // recreated view always gets EMPTY and the jump happens only once.
        val scrollMode = arguments?.getString("SCROLL_MODE") ?: ScrollMode.EMPTY.name

        val mode = ScrollMode.valueOf(scrollMode)

        // Picks the first non-empty binder in a fixed order for each mode. For example, CREDIT
        // with no overdrafts and two credit cards selects creditCardsBinder. EMPTY, or a mode
        // whose candidates are all empty, gives null and no scroll.
        val binder = when (mode) {

            //Кредиты по наличию элементов
            ScrollMode.CREDIT -> when {
                !overdraftBinder.items.isEmpty() -> overdraftBinder
                !creditCardsBinder.items.isEmpty() -> creditCardsBinder
                !newCreditCardsBinder.items.isEmpty() -> newCreditCardsBinder
                else -> null
            }

            //вклады по наличию элементов
            ScrollMode.SAVINGS -> if (!savingsBinder.items.isEmpty()) savingsBinder else null

            //запланированные по наличию элементов
            ScrollMode.PLANNED -> when {
                !creditsBinder.items.isEmpty() -> creditsBinder
                !overdraftBinder.items.isEmpty() -> overdraftBinder
                !creditCardsBinder.items.isEmpty() -> creditCardsBinder
                !newCreditCardsBinder.items.isEmpty() -> newCreditCardsBinder
                else -> null
            }

            //если не найден тип то по дефолту нулевой элемент в начале
            else -> null
        }

        //скролл до заданного биндера

        binder?.let {
            // Index 0 is the binder's first item. It always exists because the when above only
            // returns binders with items. positionOf turns it into a position in the shared
            // adapter.
            val position = it.adapter.positionOf(it, 0)
            holder.recycler.scrollToPosition(position)
        }

        // source.state is written in onPause, so any scroll state saved from an earlier view of
        // this fragment is applied after the first fill.
        source.layoutManager?.onRestoreInstanceState(source.state)

    }


    override fun onDestroyView() {
        super.onDestroyView()

        // Undoes attachScreen from onCreateView.
        detachListeners(this)

        // Clearing the arguments drops SCROLL_MODE, so the initial jump is not repeated when the
        // view is rebuilt.
        arguments?.clear()
    }


    override fun onPause() {
        super.onPause()
        // Saved here and restored in onResume and onViewCreated, so the list keeps its position
        // across pauses and view rebuilds.
        source.state = source.layoutManager?.onSaveInstanceState()
    }

    override fun onResume() {
        super.onResume()
        // Copied to a local so the null check allows a smart cast.
        val activity = activity
        if (activity != null) {
            CommonExtensions.clear(activity)
        }
        // The tab is built hidden at login, before the works store the products: shown, it lists them anew.
        showProducts()
        // Restored after showProducts refills the sections, so the saved position is applied to
        // the new items.
        source.layoutManager?.onRestoreInstanceState(source.state)
    }

    /** Fills the sections from the stored products through the presenter chain, then shows the list or its empty text. */
    private fun showProducts() {
        // Throws if onViewCreated has not yet set the adapter on the recycler.
        val adapter = holder.recycler.adapter as ListBinderAdapter
        //загружаем списки продуктов через презентер и передаём их на экран
        val screenPresenter = presenter
        if (screenPresenter != null) {
            // Throws ClassCastException if the presenter is some other GarraLixListener
            // implementation. A null interactor skips every section.
            val interactor = (screenPresenter as FinancesListPresenterImpl).interactor
            if (interactor != null) {
                // Every section below reads interactor.presenter again and null-checks it
                // separately. It is the same property each time, cast to FinancesListPresenterImpl
                // to reach that section's mapper and view.
                val currentPresenter = interactor.presenter
                if (currentPresenter != null) {
                    // Current finances come from the repository already selected, so no filter is
                    // applied here, unlike the other sections.
                    val finances = interactor.repository.getCurrentFinances()
                    currentPresenter as FinancesListPresenterImpl
                    val callbacks = currentPresenter.view
                    if (callbacks != null) {
                        val mapper = currentPresenter.currentMapper
                        callbacks.showLoans(finances.map { mapper.map(it) })
                    }
                }

                val overdraftPresenter = interactor.presenter
                if (overdraftPresenter != null) {
                    val repository = interactor.repository
                    // Keeps the products that pass the overdraft filter and casts each one to
                    // CreditDb. It then scans the full product list again with a link filter built
                    // from that credit to collect its related products, and creditDbMapper
                    // combines the two. With three overdrafts, getProducts is scanned four times.
                    val finances = CommonExtensions.filter(repository.getProducts(), OverdraftFilter.INSTANCE).map { credit ->
                        credit as CreditDb
                        val related = CommonExtensions.filter(repository.getProducts(), OverdraftLinkFilter(credit))
                        repository.creditDbMapper.map(credit, related)
                    }
                    overdraftPresenter as FinancesListPresenterImpl
                    val callbacks = overdraftPresenter.view
                    if (callbacks != null) {
                        val mapper = overdraftPresenter.overdraftMapper
                        callbacks.showSavings(finances.map { mapper.map(it) })
                    }
                }

                val creditCardsPresenter = interactor.presenter
                if (creditCardsPresenter != null) {
                    val repository = interactor.repository
                    // Same pattern as the overdraft section, but with the credit-card filters. The
                    // result reaches the view through showDeposits.
                    val finances = CommonExtensions.filter(repository.getProducts(), CreditCardFilter.INSTANCE).map { credit ->
                        credit as CreditDb
                        val related = CommonExtensions.filter(repository.getProducts(), CreditCardLinkFilter(credit))
                        repository.creditDbMapper.map(credit, related)
                    }
                    creditCardsPresenter as FinancesListPresenterImpl
                    val callbacks = creditCardsPresenter.view
                    if (callbacks != null) {
                        val mapper = creditCardsPresenter.creditCardMapper
                        callbacks.showDeposits(finances.map { mapper.map(it) })
                    }
                }

                val newCreditCardsPresenter = interactor.presenter
                if (newCreditCardsPresenter != null) {
                    val repository = interactor.repository
                    // Same pattern, with the new-credit-card filters, delivered through
                    // showCredits.
                    val finances = CommonExtensions.filter(repository.getProducts(), NewCreditCardFilter.INSTANCE).map { credit ->
                        credit as CreditDb
                        val related = CommonExtensions.filter(repository.getProducts(), NewCreditCardLinkFilter(credit))
                        repository.creditDbMapper.map(credit, related)
                    }
                    newCreditCardsPresenter as FinancesListPresenterImpl
                    val callbacks = newCreditCardsPresenter.view
                    if (callbacks != null) {
                        val mapper = newCreditCardsPresenter.newCreditCardMapper
                        callbacks.showCredits(finances.map { mapper.map(it) })
                    }
                }

                val depositsPresenter = interactor.presenter
                if (depositsPresenter != null) {
                    val repository = interactor.repository
                    // Same pattern, but each match is cast to SavingsDb and combined by
                    // savingsDbMapper. The result reaches the view through showAccounts.
                    val deposits = CommonExtensions.filter(repository.getProducts(), DepositFilter.INSTANCE).map { saving ->
                        saving as SavingsDb
                        val related = CommonExtensions.filter(repository.getProducts(), DepositLinkFilter(saving))
                        repository.savingsDbMapper.map(saving, related)
                    }
                    depositsPresenter as FinancesListPresenterImpl
                    val callbacks = depositsPresenter.view
                    if (callbacks != null) {
                        val mapper = depositsPresenter.depositMapper
                        callbacks.showAccounts(deposits.map { mapper.map(it) })
                    }
                }

                val creditsPresenter = interactor.presenter
                if (creditsPresenter != null) {
                    val repository = interactor.repository
                    // Same credit pattern. After mapping, the list is sorted with
                    // CreditComparator. The other sections keep the order in which the filter
                    // returns products.
                    val credits = CommonExtensions.filter(repository.getProducts(), CreditFilter.INSTANCE).map { credit ->
                        credit as CreditDb
                        val related = CommonExtensions.filter(repository.getProducts(), CreditLinkFilter(credit))
                        repository.creditDbMapper.map(credit, related)
                    }.sortedWith(CreditComparator())
                    creditsPresenter as FinancesListPresenterImpl
                    val callbacks = creditsPresenter.view
                    if (callbacks != null) {
                        val mapper = creditsPresenter.creditMapper
                        callbacks.showInsurance(credits.map { mapper.map(it) })
                    }
                }

                // Savings use the SavingsDb pattern with their own filters and reach the view
                // through showCards.
                val savingsPresenter = interactor.presenter
                if (savingsPresenter != null) {
                    val repository = interactor.repository
                    val savings = CommonExtensions.filter(repository.getProducts(), SavingFilter.INSTANCE).map { saving ->
                        saving as SavingsDb
                        val related = CommonExtensions.filter(repository.getProducts(), SavingLinkFilter(saving))
                        repository.savingsDbMapper.map(saving, related)
                    }
                    savingsPresenter as FinancesListPresenterImpl
                    val callbacks = savingsPresenter.view
                    if (callbacks != null) {
                        val mapper = savingsPresenter.savingMapper
                        callbacks.showCards(savings.map { mapper.map(it) })
                    }
                }
            }
        }

        // Runs even when nothing was loaded, so it reflects whatever items the binders already
        // hold. For example, if all seven sections are empty, itemCount is 0, the recycler is
        // hidden and the empty-products text is shown.
        holder.recycler.visibility = if (adapter.itemCount > 0) View.VISIBLE else View.GONE
        holder.emptyProducts.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
    }

    /**
     * Built by lazy on first access, with the default synchronized mode, and kept for the fragment
     * instance's lifetime. It therefore outlives each view, which lets the saved scroll state
     * carry over when the view is rebuilt.
     */
    val source: ScreenHolder by lazy(ScreenHolderInitializer.INSTANCE)

}
