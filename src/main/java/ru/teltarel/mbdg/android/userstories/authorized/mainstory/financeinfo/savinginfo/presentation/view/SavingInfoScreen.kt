/*
 * Shows information about a deposit: a toolbar, a swipe-to-refresh control and one RecyclerView
 * whose CompositeBinderAdapter combines savings, actions, header and history binders. onCreateView
 * inflates the layout and builds the holder. onViewCreated then wires the toolbar, refresh, item
 * decorations and click handlers, and subscribes to the view model streams for the view's
 * lifetime. Every listener and observer object receives the screen itself. render maps a
 * CreditInfoState onto the toolbar title, the refresh flags and the savings and action lists, so
 * it and the companion helpers are usable only after both creation callbacks have run.
 */
package ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.savinginfo.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import app.config.ModuleMarker
import app.config.StringResources
import ru.teltarel.mbdg.android.base.BaseFragment
import app.cards.mapping.DrawableUtils
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.toToolBarButtons as toolBarButtonsOf
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.hideKeyboard
import app.ops.mapping.ActionsModel
import app.finance.navigation.state.DepositHolderFactory
import app.finance.products.ui.SavingsBinder
import app.finance.navigation.state.ActionsState
import app.finance.navigation.state.CreditInfoState
import app.finance.navigation.state.DepositInfoHolder
import app.finance.navigation.state.RefreshState
import app.finance.navigation.state.SavingsState
import app.finance.navigation.state.TitleState
import app.finance.requisites.presentation.RenameEventViewModel
import app.productinfo.savinginfo.di.bindScreen
import app.productinfo.savinginfo.model.SavingViewModel
import app.productinfo.savinginfo.listeners.ActionClickHandler
import app.productinfo.savinginfo.listeners.EventObserver
import app.productinfo.savinginfo.listeners.ListObserver
import app.productinfo.savinginfo.listeners.LoadingObserver
import app.productinfo.savinginfo.listeners.OnBackClickAction
import app.productinfo.savinginfo.listeners.OnBackPressedHandler
import app.productinfo.savinginfo.listeners.ContextMenuListener
import app.productinfo.savinginfo.listeners.OnRefreshRequestHandler
import app.productinfo.savinginfo.listeners.OnRetryAction
import app.productinfo.savinginfo.listeners.OnUserSelectedHandler
import app.productinfo.savinginfo.listeners.ScreenStateObserver
import app.productinfo.savinginfo.listeners.SwipeRefreshHandler
import app.history.details.adapter.createHistoryDivider
import app.history.navigation.screen.DividerDecoration as HistoryDividerDecoration
import app.history.header.CompositeBinderAdapter
import app.history.header.HistoryListAdapter
import app.history.header.StickyHeaderDecoration
import app.history.header.HistoryStickyHeaderDecoration
import app.productinfo.binders.ActionsBinder
import app.productinfo.binders.ExpandableItemDecoration
import app.productinfo.binders.HeaderBinder
import com.utility.view.toolbar.applyToolbarStyle as configureToolbar
import com.bumptech.glide.Glide
import app.mobile.client.core.utils.dimension as dpToPx
import viewutil.themeColor as resolveThemeColor
import ru.teltarel.android.beta.R

/**
 *   Модуль отображения сведения о вкладе.
 */


class SavingInfoScreen : BaseFragment() {

    /** Источник информации. */

    lateinit var source: ModuleMarker

    /** Вью-холдер экрана. */

    lateinit var holder: DepositInfoHolder

    /** Модель представления. */

    lateinit var model: SavingViewModel

    /** Адаптер действий. */

    lateinit var actionsBinder: ActionsBinder

    /** Обновляемая модель представления. */

    lateinit var changedModel: RenameEventViewModel

    /** Адаптер истории счёта. */

    private lateinit var historyBinder: HistoryListAdapter

    /** Адаптер шапки. */

    private lateinit var headerBinder: HeaderBinder

    /** Адаптер списка вкладов. */

    private lateinit var savingsBinder: SavingsBinder

    /** Модель действий. */

    lateinit var actionsModel: ActionsModel

    /** Код вклада. */

    val accountCode: String
        get() {
            // The value is recomputed on every access rather than cached.
            val extra = "ACCOUNT_CODE"

            // Throws IllegalStateException with this message if the fragment has no arguments or
            // the key is missing, so the screen must be created with an ACCOUNT_CODE string
            // argument.
            return checkNotNull(arguments?.getString(extra)) {
                "Not found accountCode by key: $extra"
            }
        }

    override fun onCreateView(
            inflater: LayoutInflater,
            group: ViewGroup?,
            bundle: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.product_info_layout, group, false)
        // holder must be assigned here, before onViewCreated, because every later step reads its
        // toolbar, swipeRefresh, recyclerView and root.
        holder = DepositHolderFactory.create(view)
        // model, changedModel and source are read in onViewCreated but never assigned in this
        // class, so they must already be set when that method runs; bindScreen(this) is the only
        // call made between inflation and returning the view.
        bindScreen(this)
        return view
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        val requireActivity = activity
        if (requireActivity != null) {
            val supportActivity = requireActivity
            val it = supportActivity.onBackPressedDispatcher
            if (it != null) {
                val this_ = it
                val viewLifecycleOwner = viewLifecycleOwner
                val onBackPressedCallback = OnBackPressedHandler(this)
                // The callback is tied to viewLifecycleOwner, so it is removed together with the
                // view and does not outlive it.
                this_.addCallback(viewLifecycleOwner, onBackPressed = onBackPressedCallback)
            }
        }
        val backButton = OnBackClickAction(this)
        holder.toolbar.setOnBackButtonClickListener(backButton)
        holder.toolbar.setBackButtonDrawable(
                DrawableUtils.getDrawable(holder.root, R.drawable.ic_navigation_primary_left)
        )
        val contextButtonIcon = DrawableUtils.getDrawable(holder.root, R.drawable.ic_product_info)
        DrawableUtils.tint(contextButtonIcon, holder.root.context.resolveThemeColor(R.attr.uiOnWhiteNavigation))
        // The context button icon is tinted with the resolved uiOnWhiteNavigation theme color
        // before being placed on the toolbar.
        holder.toolbar.setToolBarButtons(toolBarButtonsOf(contextButtonIcon))
        holder.toolbar.configureToolbar()
        val contextMenuItemClickListener = ContextMenuListener(this)
        holder.toolbar.setOnContextMenuItemClickListener(contextMenuItemClickListener)
        val refreshListener = SwipeRefreshHandler(this)
        holder.swipeRefresh.setOnRefreshListener(refreshListener)
        val compositeAdapter = CompositeBinderAdapter()

        // All four binders share this one composite adapter, which becomes the RecyclerView's only
        // adapter.
        savingsBinder = SavingsBinder(compositeAdapter, true)

        val horizontalPadding = requireActivity().dpToPx(16)
        actionsBinder = ActionsBinder(compositeAdapter, horizontalPadding)
        // source must implement StringResources; otherwise this cast throws ClassCastException.
        val dataProvider = source as StringResources
        headerBinder = HeaderBinder(compositeAdapter, dataProvider.headerText)
        val requestManager = Glide.with(this)
        historyBinder = HistoryListAdapter(compositeAdapter, requestManager)
        // Binders are registered in this order, with historyBinder added last.
        compositeAdapter
                .addBinders(
                        savingsBinder,
                        actionsBinder,
                        headerBinder
                )
        // historyBinder is also handed to the sticky header decoration below and exposed through
        // the companion object, so this single instance is shared.
        compositeAdapter.addBinder(historyBinder)
        holder.recyclerView.adapter = compositeAdapter
        val dividerDecoration = HistoryDividerDecoration()
        dividerDecoration.divider = view.context.createHistoryDivider()
        holder.recyclerView.addItemDecoration(dividerDecoration)
        // The same 56 dp margin is given to both the history sticky header decoration and
        // ExpandableItemDecoration.
        val stickyHeaderMargin = requireActivity().dpToPx(56)
        val headerRenderer = HistoryStickyHeaderDecoration(holder.root.context, historyBinder, stickyHeaderMargin)
        holder.recyclerView.addItemDecoration(headerRenderer)
        val title = (source as StringResources).headerText
        // This StickyHeaderDecoration instance is added to the list and also passed into
        // ExpandableItemDecoration, so the two work together on one object.
        val stand = StickyHeaderDecoration(holder.root.context, title)
        holder.recyclerView.addItemDecoration(stand)
        val decoration = ExpandableItemDecoration(stickyHeaderMargin, stand)
        decoration.listener = OnRetryAction(this)
        holder.recyclerView.addItemDecoration(decoration)
        actionsBinder.onActionClick = ActionClickHandler(this)
        headerBinder.onHeaderClick = OnRefreshRequestHandler(this)
        historyBinder.onItemClick = OnUserSelectedHandler(this)
        // All four subscriptions use viewLifecycleOwner, so they end when the view is destroyed.
        model.info.observe(viewLifecycleOwner, ScreenStateObserver(this))
        model.pages.observe(viewLifecycleOwner, ListObserver(this))
        model.status.observe(viewLifecycleOwner, EventObserver(this))
        changedModel.liveEvents.observe(viewLifecycleOwner, LoadingObserver(this))
    }

    override fun onStop() {
        super.onStop()
        // Hides the keyboard every time the screen stops.
        activity?.hideKeyboard()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Отображает состояние экрана.
     *
     * @param state состояние отображения.
     */

    fun render(state: CreditInfoState) {
        // An UnknownTitle state shows the literal text "Unknown".
        holder.toolbar.setTitle(
                when (val title = state.title) {
                    TitleState.UnknownTitle -> "Unknown"
                    is TitleState.CreditDescription -> title.text
                }
        )
        val refreshState = state.refreshState
        // The two flags are derived independently. EnabledState gives enabled true and refreshing
        // false. RefreshingState gives enabled false and refreshing true. Any other value turns
        // both off.
        holder.swipeRefresh.isEnabled = refreshState == RefreshState.EnabledState
        holder.swipeRefresh.isRefreshing = refreshState == RefreshState.RefreshingState
        // EmptyActions passes an empty list, which replaces any previously shown actions.
        actionsBinder.setItems(
                when (val actionsState = state.actions) {
                    ActionsState.EmptyActions -> emptyList()
                    is ActionsState.LoadedActions -> actionsState.items
                }
        )
        // render only updates the savings and action binders; history and header contents are not
        // touched here.
        savingsBinder.setItems(
                when (val savingsState = state.savings) {
                    SavingsState.Empty -> emptyList()
                    is SavingsState.Loaded -> savingsState.items
                }
        )
    }

    companion object {
        /**
         * Gives code outside the class a way to reach render and the private historyBinder. Both
         * require onViewCreated to have run first, or the lateinit fields throw.
         */
        fun renderState(screen: SavingInfoScreen, state: CreditInfoState) = screen.render(state)
        fun getHistoryBinder(screen: SavingInfoScreen) = screen.historyBinder
    }
}
