/*
 * Card details screen as a fragment: onCreateView inflates a layout with a toolbar, a
 * swipe-refresh container and a list, wraps them in a holder, and then runs the injector.
 * onViewCreated builds one composite adapter from several section binders and adds the list
 * decorations. It also hands listener and observer objects a reference to this fragment and
 * subscribes them to the view models' LiveData. renderState and renderCard then turn a state or a
 * card update into calls on the binders, and the toolbar and refresh views. The binders exist only
 * after onViewCreated, so both render methods rely on it having run.
 */
package ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.cardinfo.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.config.StringResources
import app.bank.mobile.android.userstories.authorized.mainstory.financeinfo.changeaccount.presentation.viewmodel.ChangedAccountModel
import app.mobile.banking.core.stories.authorized.main.finance.card.CardInfoInjector
import app.mobile.banking.core.stories.authorized.main.finance.card.presentation.view.AccountChangedObserver
import app.mobile.banking.core.stories.authorized.main.finance.card.presentation.view.ActionsListener
import app.mobile.banking.core.stories.authorized.main.finance.card.presentation.view.AtmBinderListener
import app.mobile.banking.core.stories.authorized.main.finance.card.presentation.view.BackButtonListener
import app.mobile.banking.core.stories.authorized.main.finance.card.presentation.view.BackPressedCallback
import app.mobile.banking.core.stories.authorized.main.finance.card.presentation.view.CallBinderListener
import app.mobile.banking.core.stories.authorized.main.finance.card.presentation.view.CardActions
import app.mobile.banking.core.stories.authorized.main.finance.card.presentation.view.CardBinder
import app.mobile.banking.core.stories.authorized.main.finance.card.presentation.view.CardBinderListener
import app.mobile.banking.core.stories.authorized.main.finance.card.presentation.view.CardChange
import app.mobile.banking.core.stories.authorized.main.finance.card.presentation.view.CardHeader
import app.mobile.banking.core.stories.authorized.main.finance.card.presentation.view.CardInfoHolder
import app.mobile.banking.core.stories.authorized.main.finance.card.presentation.view.CardInfoState
import app.mobile.banking.core.stories.authorized.main.finance.card.presentation.view.CardUpdate
import app.mobile.banking.core.stories.authorized.main.finance.card.presentation.view.ContextMenuListener
import app.mobile.banking.core.stories.authorized.main.finance.card.presentation.view.GooglePayStateObserver
import app.mobile.banking.core.stories.authorized.main.finance.card.presentation.view.HeaderListener
import app.mobile.banking.core.stories.authorized.main.finance.card.presentation.view.HistoryListener
import app.mobile.banking.core.stories.authorized.main.finance.card.presentation.view.LoadStateObserver
import app.mobile.banking.core.stories.authorized.main.finance.card.presentation.view.NameChangedObserver
import app.mobile.banking.core.stories.authorized.main.finance.card.presentation.view.PagesObserver
import app.mobile.banking.core.stories.authorized.main.finance.card.presentation.view.RefreshListener
import app.mobile.banking.core.stories.authorized.main.finance.card.presentation.view.RefreshState
import app.mobile.banking.core.stories.authorized.main.finance.card.presentation.view.RepaymentListener
import app.mobile.banking.core.stories.authorized.main.finance.card.presentation.view.RepaymentState
import app.mobile.banking.core.stories.authorized.main.finance.card.presentation.view.RequisitesObserver
import app.mobile.banking.core.stories.authorized.main.finance.card.presentation.view.StateObserver
import app.mobile.banking.core.stories.authorized.main.finance.card.presentation.view.TitleCallback
import app.mobile.banking.core.stories.authorized.main.finance.card.presentation.viewmodel.CardActionDispatcher
import app.cardinfo.viewmodel.CardInfoViewModel
import app.finance.requisites.presentation.RenameEventViewModel
import app.finance.navigation.state.RepaymentBinder
import belbetia.presentation.viewmodel.BelbeTiaStore
import app.history.details.adapter.createHistoryDivider
import app.history.navigation.screen.DividerDecoration
import app.history.header.CompositeBinderAdapter
import app.history.header.HistoryListAdapter
import app.history.header.HistoryStickyHeaderDecoration
import app.history.header.StickyHeaderDecoration
import app.productinfo.binders.ActionsBinder
import app.productinfo.binders.ExpandableItemDecoration
import app.productinfo.binders.HeaderBinder
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.toToolBarButtons
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.hideKeyboard
import ru.teltarel.mbdg.android.base.BaseFragment
import app.ui.viewholder.BranchesEntryAdapter
import app.ui.viewholder.CardStatusAdapter
import app.ui.viewholder.ErrorMessageAdapter
import app.ui.viewholder.HeaderPhoneAdapter
import app.cards.mapping.DrawableUtils
import com.bumptech.glide.Glide
import app.mobile.client.core.utils.dimension as dpToPx
import viewutil.themeColor as resolveThemeColor
import com.utility.view.toolbar.applyToolbarStyle
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.datasource.models.OperationId
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

class CardInfoScreen : BaseFragment() {

    /**
     * Supplies the header, phone and title strings given to the call binder, the header binder and
     * the sticky header decoration. Nothing in this class assigns this or the other lateinit
     * dependencies below, yet onViewCreated reads them. They must be set before then, or Kotlin
     * throws UninitializedPropertyAccessException.
     */
    lateinit var source: StringResources

    lateinit var actionDispatcher: CardActionDispatcher

    lateinit var model: CardInfoViewModel

    lateinit var nameChangedModel: RenameEventViewModel

    lateinit var accountChangedModel: ChangedAccountModel

    internal lateinit var requisitesModel: BelbeTiaStore

    /**
     * Assigned in onCreateView before the injector call, so the injector already sees a built
     * holder. Internal so other classes in the module can reach the screen's views.
     */
    internal lateinit var holder: CardInfoHolder

    /**
     * Each section binder is created against the same composite adapter in onViewCreated. They
     * stay uninitialised until then, so the render methods must not run earlier.
     */
    private lateinit var cardBinder: CardBinder
    private lateinit var repaymentBinder: RepaymentBinder
    private lateinit var actionsBinder: ActionsBinder
    private lateinit var statusBinder: CardStatusAdapter
    private lateinit var attentionBinder: ErrorMessageAdapter
    private lateinit var atmBinder: BranchesEntryAdapter
    private lateinit var callBinder: HeaderPhoneAdapter
    private lateinit var headerBinder: HeaderBinder
    /**
     * Internal, unlike the other binders. The same instance is registered with the adapter and
     * given to HistoryStickyHeaderDecoration.
     */
    internal lateinit var historyBinder: HistoryListAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The elvis only matters if the inflater hands back null. The method then returns null,
        // and no holder is built and no injection runs.
        val view = inflater.inflate(R.layout.product_info_layout, container, false) ?: return null
        val navigationToolBar = view.findViewById<NavigationToolBar>(R.id.navigationtoolbar)
        val refreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.product_info_refresh)
        val recyclerView = view.findViewById<RecyclerView>(R.id.product_info_list)

        holder = CardInfoHolder(view, navigationToolBar, refreshLayout, recyclerView)
        CardInfoInjector.inject(this)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The callback is bound to viewLifecycleOwner, so it is removed when this view is
        // destroyed. The safe call skips registration if the fragment has no activity.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressed = BackPressedCallback(this))
        holder.toolbar.setOnBackButtonClickListener(BackButtonListener(this))
        holder.toolbar.setBackButtonDrawable(DrawableUtils.loadIcon(holder.view, R.drawable.ic_navigation_primary_left))

        // The product icon is tinted with the theme's uiOnWhiteNavigation colour before it becomes
        // a toolbar button. The tint therefore follows the current theme.
        DrawableUtils.loadIcon(holder.view, R.drawable.ic_product_info).also { icon ->
            holder.view.context.resolveThemeColor(R.attr.uiOnWhiteNavigation).also { color ->
                DrawableUtils.tint(icon, color)
            }
            holder.toolbar.setToolBarButtons(toToolBarButtons(icon))
        }
        holder.toolbar.applyToolbarStyle()
        holder.toolbar.setOnContextMenuItemClickListener(ContextMenuListener(this))
        holder.refreshLayout.setOnRefreshListener(RefreshListener(this))

        // A single adapter owns every section. Each binder receives it at construction and is then
        // registered with it, and the list uses it as its adapter.
        val binder = CompositeBinderAdapter()
        cardBinder = CardBinder(binder)
        repaymentBinder = RepaymentBinder(binder)
        // The action items get a 16 dp spacing, converted to pixels for the current display.
        actionsBinder = ActionsBinder(binder, requireActivity().dpToPx(16))
        statusBinder = CardStatusAdapter(binder)
        attentionBinder = ErrorMessageAdapter(binder)
        atmBinder = BranchesEntryAdapter(binder)
        callBinder = HeaderPhoneAdapter(binder, source.header, source.phone)
        headerBinder = HeaderBinder(binder, source.title)
        historyBinder = HistoryListAdapter(binder, Glide.with(this))

        binder.addBinders(
            cardBinder,
            repaymentBinder,
            statusBinder,
            attentionBinder,
            atmBinder,
            callBinder,
            actionsBinder,
            headerBinder
        )
        // historyBinder is registered in its own call after the other eight binders.
        binder.addBinder(historyBinder)
        holder.recyclerView.adapter = binder
        holder.recyclerView.run {
            addItemDecoration(DividerDecoration().also {
                it.divider = view.context.createHistoryDivider()
            })
            // One 56 dp height, in pixels, is shared by the history sticky header and the
            // expandable decoration, so both measure headers alike.
            val height = requireActivity().dpToPx(56)
            addItemDecoration(HistoryStickyHeaderDecoration(holder.view.context, historyBinder, height))
            val decoration = StickyHeaderDecoration(holder.view.context, source.title)
            addItemDecoration(decoration)
            // This is given the decoration instance added on the line above, so both work with the
            // same header object.
            val expandableDecoration = ExpandableItemDecoration(height, decoration)
            expandableDecoration.listener = TitleCallback(this@CardInfoScreen)
            addItemDecoration(expandableDecoration)
        }

        cardBinder.setListener(CardBinderListener(this@CardInfoScreen))
        callBinder.clickAction = CallBinderListener(this@CardInfoScreen)
        atmBinder.clickAction = AtmBinderListener(this@CardInfoScreen)
        headerBinder.onHeaderClick = HeaderListener(this@CardInfoScreen)
        historyBinder.onItemClick = HistoryListener(this@CardInfoScreen)
        repaymentBinder.onItemClick = RepaymentListener(this@CardInfoScreen)
        actionsBinder.onActionClick = ActionsListener(this@CardInfoScreen)

        // All subscriptions use viewLifecycleOwner. They stop when the view is destroyed and are
        // made again when it is recreated, so a returning screen never holds two observers on the
        // same LiveData.
        model.state.observe(viewLifecycleOwner, StateObserver(this@CardInfoScreen))
        model.googlePayState.observe(viewLifecycleOwner, GooglePayStateObserver(this@CardInfoScreen))
        model.pages.observe(viewLifecycleOwner, PagesObserver(this@CardInfoScreen))
        model.loadState.observe(viewLifecycleOwner, LoadStateObserver(this@CardInfoScreen))

        nameChangedModel.liveEvents.observe(viewLifecycleOwner, NameChangedObserver(this@CardInfoScreen))
        accountChangedModel.liveEvents.observe(viewLifecycleOwner, AccountChangedObserver(this@CardInfoScreen))

        requisitesModel.requisites.observe(viewLifecycleOwner, RequisitesObserver(this@CardInfoScreen))
    }

    /**
     * Applies refresh, header, repayment and actions in that order. It does not touch the card
     * item itself, which renderCard handles.
     */
    internal fun renderState(state: CardInfoState) {
        renderRefresh(state)
        renderHeader(state)
        renderRepayment(state)
        renderActions(state)
    }

    /**
     * Swipe is allowed only in Idle, and the spinner shows only in Refreshing. For Refreshing,
     * isEnabled becomes false and isRefreshing true. A state that is neither gives a disabled
     * layout with no spinner.
     */
    private fun renderRefresh(state: CardInfoState) {
        holder.refreshLayout.isEnabled = state.refresh == RefreshState.Idle
        holder.refreshLayout.isRefreshing = state.refresh == RefreshState.Refreshing
    }

    /**
     * The Unknown branch never calls cardBinder, so the card and blocked flag from an earlier
     * Known header stay on screen. It also reuses the fallback title text as the attention
     * message.
     */
    private fun renderHeader(state: CardInfoState) {
        when (val header = state.header) {
            CardHeader.Unknown -> {
                holder.toolbar.title = UNKNOWN_TITLE
                statusBinder.setStatus(null)
                attentionBinder.setMessage(UNKNOWN_TITLE)
                atmBinder.setVisible(false)
                callBinder.setVisible(false)
            }
            is CardHeader.Known -> {
                holder.toolbar.title = header.status.title
                // blocked is set before setCard, so the card is bound with the current blocked
                // flag.
                cardBinder.blocked = header.blocked
                cardBinder.setCard(header.status.card)
                statusBinder.setStatus(header.status)
                attentionBinder.setMessage(header.status.attention)
                atmBinder.setVisible(header.status.atmVisible)
                callBinder.setVisible(header.status.callVisible)
            }
        }
    }

    /**
     * The repayment section gets at most one item: none for Empty and exactly one for Loaded.
     */
    private fun renderRepayment(state: CardInfoState) {
        val list = when (val repayment = state.repayment) {
            RepaymentState.Empty -> emptyList()
            is RepaymentState.Loaded -> listOf(repayment.item)
        }
        repaymentBinder.setItems(list)
    }

    /**
     * A Loaded list loses every entry whose action is ADD_TO_WALLET. For example, three actions
     * with one ADD_TO_WALLET leave two for the binder. Empty clears the section.
     */
    private fun renderActions(state: CardInfoState) {
        val list = when (val actions = state.actions) {
            is CardActions.Empty -> emptyList()
            is CardActions.Loaded -> actions.items.filterTo(mutableListOf()) { it.action != OperationId.ADD_TO_WALLET }
        }
        actionsBinder.setItems(list)
    }

    /**
     * An Unchanged card update leaves the screen untouched. Any other change replaces the card
     * item and sets the actions carried by that change. Those actions go to the binder directly,
     * without the ADD_TO_WALLET filter applied in renderActions.
     */
    internal fun renderCard(update: CardUpdate) {
        val change = update.change
        if (change !is CardChange.Unchanged) {
            cardBinder.setItem(change.item)
            // Marks every row of the card binder as changed, from 0 to its item count. A fresh
            // Any() serves as the payload, so each update passes a distinct payload object.
            cardBinder.adapter.changeRangeWithPayload(cardBinder, 0, cardBinder.getItemCount(), Any())
            actionsBinder.setItems(update.change.actions)
        }
    }

    /**
     * Read from the fragment arguments on every access, not cached. If the arguments are null or
     * lack the CARD_ID_KEY string, it throws IllegalStateException.
     */
    val cardId: String
        get() = arguments?.getString("CARD_ID_KEY")
            ?: throw IllegalStateException("Not found cardId by key: CARD_ID_KEY")

    override fun onPause() {
        super.onPause()
        // Hides the keyboard whenever the fragment pauses. The safe call skips this if the
        // fragment is detached.
        activity?.hideKeyboard()
    }

    companion object {
        /**
         * Fallback text shown both as the toolbar title and as the attention message when the
         * header is Unknown.
         */
        private const val UNKNOWN_TITLE = "Unknown card name"
    }
}
