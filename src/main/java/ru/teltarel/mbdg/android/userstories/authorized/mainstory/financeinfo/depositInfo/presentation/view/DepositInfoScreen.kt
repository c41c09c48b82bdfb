/*
 * Shows the details of one deposit in a refreshable list, with a toolbar and a blocking loading
 * dialog. onCreateView inflates the layout, wraps it in a holder and runs DepositInfoInjector,
 * which must fill the public lateinit fields before onViewCreated reads them. onViewCreated builds
 * one composite RecyclerView adapter from four binders, adds item decorations and attaches
 * listener and observer objects that each receive the screen. Those objects call back through the
 * companion's static functions to render state, show or hide the loading dialog, or reach the
 * history binder.
 */
package ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.depositInfo.presentation.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.addCallback

import app.config.StringResources
import ru.teltarel.mbdg.android.base.BaseFragment
import app.client.mobile.android.progress.ProgressView
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import app.cards.mapping.DrawableUtils
import app.finance.navigation.state.DepositHolderFactory
import app.config.stories.shared.ui.views.extensions.fadeAnimator as fade
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.toToolBarButtons
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.hideKeyboard
import app.finance.products.ui.DepositAdapter
import app.history.details.adapter.createHistoryDivider
import app.history.navigation.screen.DividerDecoration
import app.history.header.CompositeBinderAdapter
import app.history.header.HistoryListAdapter
import app.history.header.StickyHeaderDecoration
import app.history.header.HistoryStickyHeaderDecoration
import app.productinfo.binders.ActionsBinder
import app.productinfo.binders.ExpandableItemDecoration
import app.productinfo.binders.HeaderBinder
import app.finance.navigation.state.ActionsState
import app.finance.navigation.state.CreditInfoState
import app.finance.navigation.state.DepositInfoHolder
import app.finance.navigation.state.DepositsState as ItemsState
import app.finance.navigation.state.RefreshState
import app.finance.navigation.state.TitleState
import app.finance.requisites.presentation.RenameEventViewModel
import deposit.info.presentation.DepositInfoInjector
import deposit.info.presentation.listeners.ActionClickListener
import deposit.info.presentation.listeners.ActionObserver
import deposit.info.presentation.listeners.BackPressCallback
import deposit.info.presentation.listeners.CloseClickListener
import deposit.info.presentation.listeners.DataObserver
import deposit.info.presentation.listeners.DetailsClickListener
import deposit.info.presentation.listeners.DismissObserver
import deposit.info.presentation.listeners.RefreshListener
import deposit.info.presentation.listeners.BackClickListener
import deposit.info.presentation.listeners.StateObserver
import deposit.info.presentation.listeners.ContextMenuListener
import deposit.info.presentation.listeners.UidSelectedListener
import deposit.info.presentation.listeners.VisibilityObserver
import app.deposit.actions.DepositActionsDispatcher
import app.deposit.actions.DepositInfoScreenActionDispatcherImpl
import app.deposit.actions.DepositInfoViewModel

import com.bumptech.glide.Glide
import com.utility.view.toolbar.applyToolbarStyle as setupNavigationToolbar
import app.ui.util.ViewUtils

import ru.teltarel.android.beta.R

/** Экран с детальной информацией о вкладе. */
class DepositInfoScreen : BaseFragment() {

	/**
	 * Assigned only in onViewCreated; render and getHistoryBinder throw an uninitialized-property
	 * error if called before then.
	 */
	private lateinit var depositBinder: DepositAdapter
	private lateinit var actionsBinder: ActionsBinder
	private lateinit var headerBinder: HeaderBinder
	private lateinit var historyBinder: HistoryListAdapter

	/**
	 * These public fields are set from outside by DepositInfoInjector.bind in onCreateView, before
	 * onViewCreated reads them.
	 */
	lateinit var model: DepositInfoViewModel

	lateinit var source: StringResources
	lateinit var changedModel: RenameEventViewModel
	lateinit var actionDispatcher: DepositActionsDispatcher

	private lateinit var holder: DepositInfoHolder
	/**
	 * Read from the fragment arguments on every access; throws IllegalStateException when there
	 * are no arguments or no string under ACCOUNT_CODE.
	 */
	val accountCode: String
		get() {
			return arguments?.getString("ACCOUNT_CODE")
				?: error("Not found accountCode by key: ACCOUNT_CODE")
		}
	/**
	 * Both are non-null only while the loading dialog is on screen; progressDialog also stops a
	 * second dialog from opening.
	 */
	private var loadingIndicator: ProgressView? = null
	private var progressDialog: Dialog? = null

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		val view = inflater.inflate(
			R.layout.product_info_layout,
			container,
			false
		)
		// holder must be set here because onViewCreated and render reach every view through it.
		holder = DepositHolderFactory.create(view)
		DepositInfoInjector.bind(screen = this)
		return view
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// Bound to viewLifecycleOwner, so the callback is removed when the fragment's view is
		// destroyed.
		activity?.onBackPressedDispatcher?.addCallback(
			owner = viewLifecycleOwner,
			onBackPressed = BackPressCallback(screen = this)
		)
		holder.toolbar.onBackButtonClickListener = BackClickListener(screen = this)
		holder.toolbar.backButtonDrawable = DrawableUtils
			.getDrawable(holder.view, R.drawable.ic_navigation_primary_left)
		// The info icon is tinted with the color resolved from the uiOnWhiteNavigation theme
		// attribute before it becomes a toolbar button.
		val infoDrawable = DrawableUtils
			.getDrawable(holder.view, R.drawable.ic_product_info)
		DrawableUtils.tint(
			infoDrawable,
			ViewUtils.resolveColorAttr(
				holder.view.context,
				R.attr.uiOnWhiteNavigation
			)
		)
		holder.toolbar.toolBarButtons = toToolBarButtons(infoDrawable)
		holder.toolbar.setupNavigationToolbar()
		holder.toolbar.onContextMenuItemClickListener = ContextMenuListener(screen = this)
		holder.refreshLayout.setOnRefreshListener(RefreshListener(screen = this))

		// Each binder gets this same adapter in its constructor and is then registered with it;
		// the adapter becomes the single adapter of the list.
		val binders = CompositeBinderAdapter()

		depositBinder = DepositAdapter(binders, true)
		actionsBinder = ActionsBinder(
			binders,
			ViewUtils.dpToPx(requireActivity(), 16)
		)
		headerBinder = HeaderBinder(
			binders,
			source.headerText
		)
		historyBinder = HistoryListAdapter(
			binders,
			Glide.with(this)
		)

		binders.addBinders(depositBinder, actionsBinder, headerBinder)
		binders.addBinder(historyBinder)
		holder.recyclerView.adapter = binders

		holder.recyclerView.addItemDecoration(
			DividerDecoration().apply {
				divider = view.context.createHistoryDivider()
			}
		)

		// 56 dp in pixels, shared as the margin of the history sticky header and the expandable
		// item decorations.
		val layoutMargin = ViewUtils.dpToPx(requireActivity(), 56)
		holder.recyclerView.addItemDecoration(
			HistoryStickyHeaderDecoration(
				holder.view.context,
				historyBinder,
				layoutMargin
			)
		)
		// Added to the list through also, then passed to ExpandableItemDecoration.
		val h1Decoration = StickyHeaderDecoration(
			holder.view.context,
			source.headerText
		)
			.also(holder.recyclerView::addItemDecoration)
		ExpandableItemDecoration(
			layoutMargin,
			h1Decoration
		).apply {
			listener = DetailsClickListener(screen = this@DepositInfoScreen)
			// Inside apply, this is the ExpandableItemDecoration, so the screen is named as
			// this@DepositInfoScreen for the listener.
			holder.recyclerView.addItemDecoration(/* decor = */ this)
		}

		actionsBinder.onActionClick = ActionClickListener(screen = this)
		headerBinder.onHeaderClick = CloseClickListener(screen = this)
		historyBinder.onItemClick = UidSelectedListener(screen = this)

		// Each LiveData is observed with viewLifecycleOwner, so no observer outlives the view.
		model.state.observe(
			viewLifecycleOwner,
			StateObserver(screen = this)
		)
		model.pages.observe(viewLifecycleOwner, DataObserver(screen = this))
		model.effects.observe(
			viewLifecycleOwner,
			ActionObserver(screen = this)
		)

		// The cast below throws ClassCastException if the injected dispatcher is not
		// DepositInfoScreenActionDispatcherImpl.
		changedModel.liveEvents
			.observe(
				viewLifecycleOwner,
				DismissObserver(screen = this)
			)

		(actionDispatcher as DepositInfoScreenActionDispatcherImpl).progressState
			.observe(
				viewLifecycleOwner,
				VisibilityObserver(screen = this)
			)
	}

	override fun onPause() {
		super.onPause()
		// Hides the soft keyboard whenever the screen pauses.
		activity?.let(::hideKeyboard)
	}

	private fun render(state: CreditInfoState) {
		// UnknownTitle shows the literal text "Unknown".
		holder.toolbar.title = when (val title = state.title) {
			TitleState.UnknownTitle -> "Unknown"
			is TitleState.CreditDescription -> title.description
		}

		val refresh = state.refreshState
		// EnabledState gives isEnabled true and isRefreshing false. RefreshingState gives
		// isEnabled false and isRefreshing true, so the spinner shows while the gesture is off.
		// Any other state turns off both.
		holder.refreshLayout.isEnabled = refresh == RefreshState.EnabledState
		holder.refreshLayout.isRefreshing = refresh == RefreshState.RefreshingState

		val deposits = state.deposits
		// Empty maps to an empty list, so the binder is cleared instead of keeping old items.
		val depositItems = when (deposits) {
			ItemsState.Empty -> listOf()
			is ItemsState.Loaded -> deposits.items
		}
		depositBinder.setItems(items = depositItems)

		val actions = state.actions
		// EmptyActions likewise clears the actions binder.
		val actionItems = when (actions) {
			ActionsState.EmptyActions -> listOf()
			is ActionsState.LoadedActions -> actions.items
		}
		actionsBinder.setItems(items = actionItems)
	}

	private fun showLoading() {
		// A second call while the dialog is shown does nothing, so only one dialog exists.
		if (progressDialog != null) return

		loadingIndicator = ProgressView(
			requireContext(),
			"Загрузка..."
		)
		val dialog = FullscreenDialog(requireContext(), R.style.Teltarel_Fullscreen)
		// The !! cannot fail here, because loadingIndicator was assigned just above.
		dialog.setContentView(loadingIndicator!!)
		// Not cancelable, so the user cannot dismiss it; only hideLoading closes it.
		dialog.setCancelable(false)
		progressDialog = dialog
		progressDialog?.show()
		// Starts the fade animation on the dialog only if fade returns an animator.
		progressDialog?.fade()?.start()
		loadingIndicator?.show()
	}

	private fun hideLoading() {
		// With no dialog shown, these null-safe calls do nothing; clearing the fields lets
		// showLoading open a new dialog next time.
		loadingIndicator?.hide()
		progressDialog?.dismiss()

		loadingIndicator = null
		progressDialog = null
	}

	/**
	 * Static entry points through which the listener and observer classes reach the private
	 * render, showLoading, hideLoading and historyBinder.
	 */
	companion object {
		@JvmStatic
		fun renderScreen(screen: DepositInfoScreen, state: CreditInfoState) {
			screen.render(state = state)
		}

		@JvmStatic
		fun showLoading(screen: DepositInfoScreen) {
			screen.showLoading()
		}

		@JvmStatic
		fun hideLoading(screen: DepositInfoScreen) {
			screen.hideLoading()
		}

		@JvmStatic
		fun getHistoryBinder(screen: DepositInfoScreen): HistoryListAdapter = screen.historyBinder
	}
}
