/*
 * Builds the deposit calculation screen as a single list whose rows are drawn by several binders
 * that share one ListBinderAdapter. Row callbacks forward user input to the model, and the model's
 * state is rendered back into the binders and the preloader. The call order matters: onCreateView
 * builds the view holder and runs injection so that model exists. Then onViewCreated creates the
 * binders, wires their callbacks and starts observing state. onResume relies on amountBinder, so
 * it expects onViewCreated to have run first.
 */
package ru.teltarel.mbdg.android.userstories.authorized.productcatalogstory.lanmerel.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.config.ModuleMarker
import ru.teltarel.mbdg.android.base.BaseFragment
import app.common.binder.ListBinderAdapter
import app.cards.mapping.DrawableUtils.loadDrawable
import deposit.calc.nav.injectDepositCalculation
import app.settings.deposit.presentation.FenleTixPresenter as DepositCalculationViewModel
import app.stories.authorized.catalog.lanmerel.presentation.view.AmountBinder
import app.userstories.authorized.productcatalogstory.lanmerel.presentation.state.AmountState
import app.stories.authorized.catalog.lanmerel.presentation.view.BottomHeaderBinder
import app.stories.authorized.catalog.lanmerel.presentation.view.ButtonBinder
import app.userstories.authorized.productcatalogstory.lanmerel.presentation.state.ButtonState
import app.userstories.authorized.productcatalogstory.lanmerel.presentation.state.ViewState as DepositCalculationUiModel
import app.stories.authorized.catalog.lanmerel.presentation.view.DepositCalculationViewHolder
import app.userstories.authorized.productcatalogstory.lanmerel.presentation.state.DepositCalculationViewState
import app.stories.authorized.catalog.lanmerel.presentation.view.DepositTerms
import app.stories.authorized.catalog.lanmerel.presentation.view.LoadingBinder
import app.stories.authorized.catalog.lanmerel.presentation.view.SegmentBinder
import app.stories.authorized.catalog.lanmerel.presentation.view.SettingsBinder
import app.stories.authorized.catalog.shared.presentation.view.TermsBinder
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.hideKeyboard
import app.stories.common.ui.view.util.resetInputFocus

import common.ui.toolbar.setup.setupToolBar

import ru.teltarel.android.beta.R

class DepositCalculationScreen : BaseFragment() {

    /**
     * Set in onCreateView. The binder fields below are set in onViewCreated, and model is filled
     * in by injectDepositCalculation.
     */
    private lateinit var holder: DepositCalculationViewHolder
    private lateinit var segmentBinder: SegmentBinder
    private lateinit var amountBinder: AmountBinder
    private lateinit var termsBinder: TermsBinder
    private lateinit var settingsBinder: SettingsBinder
    private lateinit var buttonBinder: ButtonBinder
    private lateinit var loadingBinder: LoadingBinder
    private lateinit var bottomHeader: BottomHeaderBinder
    internal lateinit var model: DepositCalculationViewModel

    // Set by injection; not read by this screen.
    lateinit var moduleMarker: ModuleMarker

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layout = inflater.inflate(R.layout.deposit_calculation_screen, container, false)
        layout?.let { view ->
            holder = DepositCalculationViewHolder(
                view,
                view.findViewById(R.id.deposit_calc_navBar),
                view.findViewById(R.id.deposit_calc_recyclerView),
                view.findViewById(R.id.deposit_calc_preloader)
            )
            // Injection runs here, after the holder exists. onViewCreated calls
            // model.loadThreshold() immediately, and reading the lateinit model before this point
            // would throw.
            injectDepositCalculation(this)
        }
        return layout
    }

    override fun onResume() {
        super.onResume()
        // Every time the screen resumes, the keyboard is dismissed and focus is cleared from the
        // amount field, if that field currently exists.
        activity?.let { hideKeyboard(it) }
        amountBinder.amountInput?.run { resetInputFocus(this) }
    }

    override fun onDestroyView() = super.onDestroyView()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The threshold load is requested before the state observer is attached at the end of this
        // method, so its result is picked up through state once observation starts.
        model.loadThreshold()
        holder.toolBar.apply {
            setupToolBar(this)
            setTitle("\u041a\u0430\u043b\u044c\u043a\u0443\u043b\u044f\u0442\u043e\u0440 \u0432\u043a\u043b\u0430\u0434\u043e\u0432")
            setOnBackButtonClickListener { model.navigateBack() }
            backButtonDrawable = loadDrawable(holder.view, R.drawable.ic_navigation_primary_left)
        }

        // All seven binders share this one adapter, and it becomes the recycler's only adapter
        // below.
        val adapter = ListBinderAdapter()
        segmentBinder = SegmentBinder(adapter)
        amountBinder = AmountBinder(adapter)
        termsBinder = TermsBinder(adapter)
        settingsBinder = SettingsBinder(adapter)
        buttonBinder = ButtonBinder(adapter)
        loadingBinder = LoadingBinder(adapter)
        bottomHeader = BottomHeaderBinder(adapter)
        adapter.addBinders(
            segmentBinder,
            amountBinder,
            termsBinder,
            settingsBinder,
            buttonBinder,
            loadingBinder,
            bottomHeader
        )

        holder.recycler.apply { this.adapter = adapter }

        // The cast only checks that the recycler still holds a ListBinderAdapter. The adapter
        // itself is not used, and the position is passed to the model unchanged.
        segmentBinder.onSegmentSelected = { position ->
            (holder.recycler.adapter as? ListBinderAdapter)?.let { model.selectItem(position) }
        }

        amountBinder.onAmountChanged = { newAmount ->
            model.setAmount(newAmount)
        }

        termsBinder.title = "\u0421\u0440\u043e\u043a \u0432\u043a\u043b\u0430\u0434\u0430"
        // Only the selected period's id reaches the model. The callback's second argument is
        // ignored.
        termsBinder.onTermSelected = { period, _ ->
            model.termId = period.id
        }

        settingsBinder.onSettingChanged = { setting ->
            model.showModel(setting)
        }

        // Enabled up front. After that, every state update sets the button from its buttonEvent.
        buttonBinder.setEnabled(true)
        settingsBinder.onSettingsClick = {
            model.emitCommand(DepositCalculationCommand.OpenCalendar)
        }
        buttonBinder.onClick = {
            model.emitCommand(DepositCalculationCommand.ClickDepositButton)
        }
        bottomHeader.setOnClick {
            model.emitCommand(DepositCalculationCommand.OpenDisclaimer)
        }

        // The observer is bound to viewLifecycleOwner, so updates stop with the view rather than
        // with the fragment.
        model.state.observe(viewLifecycleOwner, ::renderState)
    }

    /**
     * Each update is handled in two independent steps. First the kind switch updates the list or
     * preloader, then the amount and button enablement are applied on every update whatever its
     * kind.
     */
    private fun renderState(update: DepositCalculationUiModel) {
        when (val viewState = update.kind) {
            DepositCalculationViewState.Loading -> {
                // While loading, the list is hidden and the animated preloader takes its place.
                holder.recycler.visibility = View.GONE
                holder.preloader.setTitleText("\u0417\u0430\u0433\u0440\u0443\u0436\u0430\u0435\u043c \u0434\u0430\u043d\u043d\u044b\u0435")
                holder.preloader.visibility = View.VISIBLE
                holder.preloader.show()
            }
            is DepositCalculationViewState.SegmentsLoaded -> {
                val segments: List<String> = viewState.segments
                holder.preloader.cancelAnimation()
                holder.preloader.visibility = View.GONE
                holder.recycler.visibility = View.VISIBLE
                segmentBinder.setSegments(segments)
                // The first segment is always selected, and the callback is invoked by hand so the
                // model receives selectItem(0) without a user tap. For example, with segments
                // ["a", "b"], index 0 is selected and singleSegment becomes false. With exactly
                // one segment it becomes true.
                segmentBinder.selectedIndex = 0
                segmentBinder.onSegmentSelected?.invoke(segmentBinder.selectedIndex)
                amountBinder.singleSegment = segments.size == 1
            }
            is DepositCalculationViewState.Calculated -> {
                val currentCalculatorState = viewState.data
                // The currency code is written back into the model before the rows are refilled.
                model.currency = currentCalculatorState.code
                amountBinder.apply {
                    // The amount starts at the minimum from the calculator data, not at any
                    // earlier user input.
                    amount = currentCalculatorState.min
                    amountHint = currentCalculatorState.hint
                    label = currentCalculatorState.header
                }
                termsBinder.setTerms(DepositTerms(currentCalculatorState.ranges))
                settingsBinder.setSettings(currentCalculatorState.settings)
                loadingBinder.apply {
                    setLoading(false)
                    setErrorVisible(false)
                }
                // Fresh calculator data clears any loading indicator, any error and the previous
                // result status.
                bottomHeader.setStatus(emptyList())
            }
            DepositCalculationViewState.Confirm -> {
                // No view change happens here; the model is only asked to open confirmation.
                model.openConfirmation()
            }
            is DepositCalculationViewState.CalculationResult -> {
                loadingBinder.setLoading(false)
                // The error row is shown only when the result carries an error. For example, error
                // = null hides it and clears the text set on the following line.
                loadingBinder.setErrorVisible(viewState.error != null)
                bottomHeader.title = viewState.title
                loadingBinder.errorText = viewState.error
                bottomHeader.setStatus(viewState.status)
            }
            DepositCalculationViewState.Calculating -> {
                // Starts the loading indicator and hides any earlier error while a calculation is
                // in progress.
                loadingBinder.setLoading(true)
                loadingBinder.setErrorVisible(false)
            }
            DepositCalculationViewState.Failed -> {
                loadingBinder.setLoading(false)
                // The error row is shown with whatever errorText it already holds, because this
                // branch sets no new text. The previous status is cleared.
                loadingBinder.setErrorVisible(true)
                bottomHeader.setStatus(emptyList())
            }
            is DepositCalculationViewState.ErrorMessage -> {
                loadingBinder.setLoading(false)
                loadingBinder.setErrorVisible(false)
                // Stores the message text and clears the status, while leaving the loading and
                // error rows off.
                loadingBinder.errorText = viewState.message
                bottomHeader.setStatus(emptyList())
            }
        }

        // Enablement is re-applied on every update, so the amount field and the button always
        // follow the model's latest flags.
        when (update.amountEvent) {
            AmountState.Enabled -> amountBinder.amountEnabled = true
            AmountState.Disabled -> amountBinder.amountEnabled = false
        }
        when (update.buttonEvent) {
            ButtonState.Enabled -> buttonBinder.setEnabled(true)
            ButtonState.Disabled -> buttonBinder.setEnabled(false)
        }
    }
}
