/*
 * Shows a details screen for a tax payment. It renders recipient, purpose, sum and an error banner
 * from observed state, and turns a pay button on or off by the limit check result. Views are built
 * and styled in onCreateView, which also runs injection, so onViewCreated can set texts from the
 * injected string resources and start observing. Three live data sources drive the screen: details
 * state goes to renderState, confirmation state to onConfirmState, and account selection events to
 * onSelectEvent, which passes a chosen account back to the details model. A tap on the details
 * block opens a bottom sheet listing the payment's detail pairs.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.nalog.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import app.config.ModuleMarker
import app.config.StringResources
import ru.teltarel.mbdg.android.base.BaseFragment
import app.common.binder.ListBinderAdapter
import ru.teltarel.mbdg.android.widgets.ProgressDialogHolder
import app.cards.mapping.DrawableUtils.getDrawable
import app.core.mobile.android.graphics.tint
import app.nalog.list.NalogComponent
import app.nalog.list.NalogDetailsBinder
import app.nalog.list.NalogDetailsHolder
import app.nalog.list.NalogDetailsModel
import app.nalog.list.NalogPaymentViewModel
import app.nalog.list.NalogPresenter
import app.nalog.list.nalogDetailsDialogHolder
import app.nalog.list.model.LimitsState
import app.nalog.list.model.NalogConfirmState
import app.nalog.list.model.NalogDetailsState
import app.nalog.list.model.NalogSelectState
import mobile.bank.client.app.features.authorized.common.selectaccount.presentation.model.AccountSelection
import mobile.bank.client.app.features.authorized.common.selectaccount.presentation.model.NalogSelectEvent
import selectaccount.presentation.viewmodel.SelectAccountViewModel
import app.ui.util.ViewUtils
import common.android.ui.extensions.getThemeColor
import ru.teltarel.mbdg.android.dialogs.showBottomSheet

import ru.teltarel.android.beta.R

/**
 * Its injected fields must be filled before onViewCreated runs, and onCreateView does that after
 * building the holder.
 */
class NalogDetailsScreen : BaseFragment() {
    @Inject lateinit var source: ModuleMarker
    @Inject lateinit var detailsModel: NalogDetailsModel
    @Inject lateinit var confirmModel: NalogPresenter
    @Inject lateinit var selectModel: SelectAccountViewModel
    /**
     * Set at the end of view creation; every render and state handler reads it, so none may run
     * before onCreateView.
     */
    private lateinit var holder: NalogDetailsHolder

    /**
     * Applies one snapshot of details state. View fields are filled only once selection has
     * loaded, while the error banner and pay button follow the state on every call.
     */
    private fun renderState(state: NalogDetailsState) {
        if (state.selectState is NalogSelectState.Loading) holder.selectProgress.show() else holder.selectProgress.hide()
        val transfer = state.transferDetails
        val selectState = state.selectState
        if (selectState is NalogSelectState.LoadedPhase) {
            holder.target.text = transfer?.target
            holder.purpose.text = transfer?.purpose
            holder.sum.text = transfer?.sum
            // The listener is replaced on each loaded render, so the sheet shows details from the
            // latest such state.
            holder.detailsBlock.setOnClickListener { showDetailsSheet(this, state.transferDetails?.details) }
        } else if (selectState is NalogSelectState.Error) { detailsModel.showDialog(selectState.message) }
        val message = state.errorMessage
        // A null or empty message hides the banner.
        holder.error.visibility = if (!message.isNullOrEmpty()) View.VISIBLE else View.GONE
        holder.error.message = message
        val confirmState = state.limitState
        // Worked cases: SumError shows the button with its message and enables it. LimitSumError
        // shows it with its message but disabled. NoLimitsError hides it and clears the title.
        holder.action.visibility = if (confirmState !is LimitsState.NoLimitsError) View.VISIBLE else View.GONE
        holder.action.title = when (confirmState) {
            is LimitsState.NoLimitsError -> null
            is LimitsState.SumError -> confirmState.message
            is LimitsState.LimitSumError -> confirmState.message
        }
        holder.action.isEnabled = confirmState is LimitsState.SumError
    }

    /**
     * Only an AccountSelected selection on a handled event reaches the details model; other
     * selections are dropped.
     */
    private fun onSelectEvent(event: NalogSelectEvent) {
        if (!event.handled) return
        val selection = event.selection as? AccountSelection.AccountSelected ?: return
        detailsModel.selectAccount(selection.account)
    }

    fun setUnusedState(state: NalogPaymentViewModel) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        activity?.let { ViewUtils.hideKeyboard(it) }
        val context = requireContext()
        // The layout is inflated from the context rather than the passed inflater, with
        // attachToRoot false so the fragment adds it itself.
        val view = LayoutInflater.from(context).inflate(R.layout.nalog_details_screen, container, false)
        val holder = NalogDetailsHolder(
            containerView = view,
            navBar = view.findViewById(R.id.navBar),
            targetHeader = view.findViewById(R.id.targetHeader),
            target = view.findViewById(R.id.target),
            purposeHeader = view.findViewById(R.id.purposeHeader),
            purpose = view.findViewById(R.id.purpose),
            detailsBlock = view.findViewById(R.id.detailsBlock),
            detailsInfoIcon = view.findViewById(R.id.detailsInfoIcon),
            details = view.findViewById(R.id.details),
            detailsChevronIcon = view.findViewById(R.id.detailsChevronIcon),
            sumHeader = view.findViewById(R.id.sumHeader),
            sum = view.findViewById(R.id.sum),
            error = view.findViewById(R.id.error),
            action = view.findViewById(R.id.action),
            selectProgress = ProgressDialogHolder(context),
            confirmProgress = ProgressDialogHolder(context)
        )
        holder.navBar.applyStyle()
        holder.navBar.backButtonDrawable = getDrawable(context, R.drawable.ic_navigation_primary_left)
        holder.targetHeader.applyStyle()
        holder.purposeHeader.applyStyle()
        holder.sumHeader.applyStyle()
        // Both icons get the theme's on-dark color; the error icon below uses the warning color
        // instead.
        val infoIconDrawable = getDrawable(context, R.drawable.ic_info).apply {
            tint(context.getThemeColor(R.attr.uiColorOnDark))
        }
        holder.detailsInfoIcon.setImageDrawable(infoIconDrawable)
        val chevronDrawable = getDrawable(context, R.drawable.ic_chevron_down).apply {
            tint(context.getThemeColor(R.attr.uiColorOnDark))
        }
        holder.detailsChevronIcon.setImageDrawable(chevronDrawable)
        holder.error.applyStyle()
        val infoDrawable = getDrawable(context, R.drawable.ic_not_activate).apply {
            tint(context.getThemeColor(R.attr.uiColorWarning))
        }
        holder.error.iconDrawable = infoDrawable
        holder.action.applyStyle()
        // The holder is stored before injection, so anything observed later already has views to
        // write to.
        this.holder = holder
        // Injection happens here, so source and the models are ready by onViewCreated.
        NalogComponent.NalogInjector.inject(fragment = this)
        return holder.containerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each cast to StringResources throws if the injected marker does not implement it.
        holder.navBar.title = (source as StringResources).nalogDetailsTitle
        holder.navBar.onBackButtonClickListener = { activity?.onBackPressed() }
        holder.targetHeader.headerText = (source as StringResources).nalogTargetHeader
        holder.purposeHeader.headerText = (source as StringResources).nalogPurposeHeader
        holder.details.setText((source as StringResources).nalogDetailsText)
        holder.sumHeader.headerText = (source as StringResources).nalogSumHeader
        // The banner and button start hidden until the first rendered state decides them.
        holder.error.visibility = View.GONE
        holder.action.setOnClickListener { detailsModel.onPayClick() }
        holder.action.visibility = View.GONE
        holder.selectProgress.setMessage((source as StringResources).progressLoadingMessage)
        holder.confirmProgress.setMessage((source as StringResources).progressProcessingMessage)
        // Observers are bound to the view lifecycle, so they stop when the view is destroyed and
        // restart with a new one.
        detailsModel.detailsState.observe(viewLifecycleOwner, Observer { renderState(it) })
        detailsModel.confirmState.observe(viewLifecycleOwner, Observer { onConfirmState(it) })
        selectModel.state.observe(viewLifecycleOwner, Observer { onSelectEvent(it) })
    }

    /**
     * Any state other than Loading hides the confirm progress, so a result never leaves it
     * spinning.
     */
    private fun onConfirmState(state: NalogConfirmState) {
        if (state is NalogConfirmState.Loading) {
            holder.confirmProgress.show()
        } else {
            holder.confirmProgress.hide()
        }
        when (state) {
            is NalogConfirmState.Confirmed -> {
                // The presenter gets the commission data before the details model is told of
                // confirmation.
                confirmModel.updateCommission(state.finance, state.nalog, state.commission)
                detailsModel.onConfirmed()
            }
            is NalogConfirmState.Failed -> {
                holder.error.visibility = View.VISIBLE
                holder.error.message = state.message
                // After a failure the button stays disabled until a later details render sets it
                // again from the limit state.
                holder.action.isEnabled = false
            }
            // Closing asks the details model for a dialog with no message.
            NalogConfirmState.Closed -> {
                detailsModel.showDialog(null)
            }
            NalogConfirmState.Loading -> {
            }
        }
    }

    /**
     * Both progress dialogs are hidden before the view goes, so neither stays on screen after it.
     */
    override fun onDestroyView() {
        holder.selectProgress.hide()
        holder.confirmProgress.hide()
        super.onDestroyView()
    }
}

/**
 * The screen must be attached, since requireContext throws otherwise, and injected, since this
 * reads source. A null details list is passed on to the binder as is.
 */
private fun showDetailsSheet(screen: NalogDetailsScreen, details: List<Pair<String, String>>?) {
    val dialogHolder = screen.requireContext().nalogDetailsDialogHolder()
    val dialog = screen.requireContext().showBottomSheet(dialogHolder.view)
    dialogHolder.title.text = "Подробности"
    val adapter = ListBinderAdapter()
    // The adapter holds a single binder that renders the detail pairs.
    adapter.addBinder(NalogDetailsBinder(adapter, screen.source, details))
    dialogHolder.sortOptions.adapter = adapter
    dialogHolder.sortOptions.layoutManager = LinearLayoutManager(screen.requireContext(), RecyclerView.VERTICAL, false)
    dialog.show()
}
