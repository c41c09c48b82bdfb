/*
 * A fragment screen that shows one product as a list of sections in a single RecyclerView, with a
 * toolbar and pull-to-refresh above it. onCreateView inflates the layout, builds the view holder
 * and runs injection. onViewCreated then builds one shared composite adapter, a binder per
 * section, item decorations and click listeners, and subscribes to the view models last. bindState
 * writes one CreditInfoState into the refresh control, the toolbar title and each section binder,
 * so it needs holder and every binder to be assigned first.
 */
package ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.productinfo.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import com.bumptech.glide.Glide
import app.mobile.client.core.utils.dimension
import viewutil.themeColor as resolveAttrColor
import app.common.extensions.toItems as toDisplayList
import ru.teltarel.android.beta.R
import app.config.ModuleMarker
import app.config.StringResources
import ru.teltarel.mbdg.android.base.BaseFragment
import app.finance.navigation.state.DepositHolderFactory
import app.finance.products.ui.CreditAdapter
import app.finance.products.ui.FinanceBinder
import app.finance.navigation.ProductInfoInjector
import app.productinfo.viewmodel.ProductInfoViewModel
import app.finance.requisites.presentation.RenameEventViewModel
import app.history.details.adapter.createHistoryDivider
import app.history.navigation.screen.DividerDecoration
import app.history.header.CompositeBinderAdapter
import app.history.header.HistoryListAdapter
import app.history.header.StickyHeaderDecoration
import app.history.header.HistoryStickyHeaderDecoration
import app.productinfo.binders.ActionsBinder
import app.productinfo.binders.ExpandableItemDecoration
import app.productinfo.binders.HeaderBinder
import app.ops.mapping.ActionsModel
import app.finance.navigation.state.ActionsState
import app.finance.navigation.state.CreditInfoState
import app.finance.navigation.state.CreditsState
import app.finance.navigation.state.DepositInfoHolder
import app.finance.navigation.state.FinanceState
import app.finance.navigation.state.RefreshState
import app.finance.navigation.state.RepaymentBinder
import app.finance.navigation.state.RepaymentState
import app.finance.navigation.state.TitleState
import com.utility.view.toolbar.applyToolbarStyle
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.toToolBarButtons
import app.ui.util.ViewUtils
import app.cards.mapping.DrawableUtils

class ProductInfoScreen : BaseFragment() {

    /**
     * Assigned in onCreateView from the inflated view; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var holder: DepositInfoHolder

    /**
     * onViewCreated casts this to StringResources twice to get the header text, so the assigned
     * object must implement that type or a ClassCastException is thrown.
     */
    lateinit var source: ModuleMarker

    private lateinit var financeBinder: FinanceBinder

    private lateinit var creditsBinder: CreditAdapter

    private lateinit var repaymentBinder: RepaymentBinder

    private lateinit var actionsBinder: ActionsBinder

    private lateinit var headerBinder: HeaderBinder

    /**
     * Besides holding history rows, this binder is also passed to HistoryStickyHeaderDecoration.
     */
    internal lateinit var historyBinder: HistoryListAdapter

    /**
     * model and changedModel are read in onViewCreated to attach observers, so they must already
     * be set when onCreateView returns.
     */
    lateinit var model: ProductInfoViewModel

    lateinit var actionsModel: ActionsModel

    lateinit var changedModel : RenameEventViewModel

    /**
     * error() throws IllegalStateException when arguments is null or has no "PRODUCT_ID" string,
     * so the fragment must be created with that argument.
     */
    val productId: String
        get() = arguments?.getString("PRODUCT_ID")
            ?: error("Not found accountCode by key: PRODUCT_ID")

    /**
     * Each section state maps to a list; an Empty variant passes an empty list, which clears that
     * section rather than leaving old rows.
     */
    internal fun bindState(state: CreditInfoState) = with(state) {
        // The control accepts swipes only in EnabledState; in RefreshingState it spins but is
        // disabled, and in any other state it is both idle and disabled.
        holder.refresh.isEnabled = refreshState == RefreshState.EnabledState
        holder.refresh.isRefreshing = refreshState == RefreshState.RefreshingState
        holder.toolbar.setTitle(
            when (title) {
                // Used when no credit description is known, so the toolbar always gets a title.
                TitleState.UnknownTitle -> "Unknown"
                is TitleState.CreditDescription -> title.text
            }
        )
        financeBinder.setItems(
            when (finance) {
                FinanceState.Empty -> listOf()
                is FinanceState.Loaded -> finance.items
            }
        )
        creditsBinder.setItems(
            when (credits) {
                CreditsState.Empty -> listOf()
                is CreditsState.Loaded -> credits.items
            }
        )
        actionsBinder.setItems(
            when (actions) {
                ActionsState.EmptyActions -> listOf()
                is ActionsState.LoadedActions -> actions.items
            }
        )
        repaymentBinder.setItems(
            when (repayment) {
                RepaymentState.Empty -> listOf()
                is RepaymentState.Loaded -> repayment.items.toDisplayList()
            }
        )
    }

    override fun onPause() {
        super.onPause()
        // Skipped when the fragment is no longer attached and activity is null.
        activity?.let { ViewUtils.hideKeyboard(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is not attached to container here; the fragment manager adds it later.
        val view = inflater.inflate(R.layout.product_info_layout, container, false) ?: return null
        holder = DepositHolderFactory.create(view)
        // Runs after holder is set and before onViewCreated, which reads the injected model,
        // changedModel and source.
        ProductInfoInjector.inject(this)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view does not stack duplicate handlers.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressed = BackPressCallback(this))
        holder.toolbar.setOnBackButtonClickListener(ToolbarBackListener(this))
        holder.toolbar.setBackButtonDrawable(
            DrawableUtils.getDrawable(holder.view, R.drawable.ic_navigation_primary_left)
        )
        holder.toolbar.setToolBarButtons(
            toToolBarButtons(
                DrawableUtils.getDrawable(holder.view, R.drawable.ic_product_info).apply {
                    // The colour is looked up from a theme attribute on the view's context, so the
                    // icon follows the current theme.
                    DrawableUtils.tint(this, holder.view.context.resolveAttrColor(R.attr.uiOnWhiteNavigation))
                }
            )
        )
        holder.toolbar.applyToolbarStyle()
        holder.toolbar.setOnContextMenuItemClickListener(ContextMenuListener(this))

        holder.refresh.setOnRefreshListener(RefreshListener(this))

        // One adapter serves every section; each binder gets it in its constructor and is then
        // registered on it, with the history binder added on its own.
        val adapter = CompositeBinderAdapter()
        financeBinder = FinanceBinder(adapter, true)
        creditsBinder = CreditAdapter(true, adapter, false)
        repaymentBinder = RepaymentBinder(adapter)
        actionsBinder = ActionsBinder(adapter, requireActivity().dimension(16))
        headerBinder = HeaderBinder(adapter, (source as StringResources).headerText)
        historyBinder = HistoryListAdapter(adapter, Glide.with(this))
        adapter.addBinders(financeBinder, creditsBinder, repaymentBinder, actionsBinder, headerBinder)
        adapter.addBinder(historyBinder)
        holder.recycler.adapter = adapter

        holder.recycler.addItemDecoration(
            DividerDecoration().apply {
                divider = view.context.createHistoryDivider()
            }
        )

        // Height of the sticky header, in dp
        val headerHeight = requireActivity().dimension(56)
        // headerHeight is shared by this decoration and by ExpandableItemDecoration below.
        holder.recycler.addItemDecoration(HistoryStickyHeaderDecoration(holder.view.context, historyBinder, headerHeight))
        val stickyHeader = StickyHeaderDecoration(holder.view.context, (source as StringResources).headerText)
        holder.recycler.addItemDecoration(stickyHeader)

        // Gets the same stickyHeader instance that was registered above, so it must be created
        // after that decoration.
        val expandable = ExpandableItemDecoration(headerHeight, stickyHeader)
        expandable.listener = ExpandableClickListener(this)
        holder.recycler.addItemDecoration(expandable)

        // Every listener gets a reference to this fragment to handle clicks for its section.
        financeBinder.onItemClick = FinanceClickListener(this)
        financeBinder.onInfoClick = FinanceInfoListener(this)
        financeBinder.onLinkClick = FinanceLinkListener(this)
        creditsBinder.onItemClick = CreditClickListener(this)
        repaymentBinder.onItemClick = RepaymentClickListener(this)
        actionsBinder.onActionClick = ActionsClickListener(this)
        headerBinder.onHeaderClick = HeaderClickListener(this)
        historyBinder.onItemClick = HistoryClickListener(this)

        // The state and loading observers stop when the view is destroyed. The pages and
        // live-events observers follow the view lifecycle as well.
        model.state.observe(viewLifecycleOwner, StateObserver(this))
        // Observers are attached only after the adapter and binders exist, because LiveData
        // delivers its current value once the view lifecycle is started, and that value is bound
        // straight into those objects.
        model.pages.observe(viewLifecycleOwner, ProductInfoSubscriber(this))
        model.loadingState.observe(viewLifecycleOwner, LoadingStateObserver(this))
        changedModel.liveEvents.observe(viewLifecycleOwner, LiveEventsObserver(this))
    }
}
