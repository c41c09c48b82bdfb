/*
 * Fragment screen for opening a deposit. It inflates a list layout, builds a recycler adapter out
 * of section binders and connects their callbacks to action objects that receive the fragment.
 * Then it observes the presenter's DepositState and the account selector's events and pushes both
 * into the binders. The order of calls matters. onCreateView must create the holder and run
 * DepositScreenBinder.bindDepositView before onViewCreated reads holder, model and select. A
 * Content state makes select load accounts, and the resulting events reach bindFinance, which
 * writes the chosen account back into the presenter.
 */
package ru.teltarel.mbdg.android.userstories.authorized.productcatalogstory.deposit.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import core.ui.text.html.formatHtml
import app.config.AppConstants
import app.config.ModuleMarker
import ru.teltarel.mbdg.android.base.BaseFragment
import mobile.bank.client.app.features.authorized.common.selectaccount.presentation.model.AccountSelection
import mobile.bank.client.app.features.authorized.common.selectaccount.presentation.model.NalogSelectEvent
import selectaccount.presentation.viewmodel.SelectAccountViewModel
import deposit.presentation.binding.DepositScreenBinder
import mobile.bank.client.app.features.authorized.deposit.details.presentation.view.*
import app.deposit.confirm.DepositOpenPresenter
import mobile.bank.client.app.features.ui.common.extensions.view.clearInputFocus
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.hideKeyboard
import app.common.binder.ListBinderAdapter
import app.payments.byList.ui.ItemSpacingDecoration
import app.cards.mapping.DrawableUtils
import ru.teltarel.android.beta.R

class DepositViewScreen : BaseFragment() {

    /**
     * Assigned only in onCreateView. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var holder: DepositViewHolder
    lateinit var headerBinder: HeaderBinder
    private lateinit var amountBinder: AmountBinder
    lateinit var termRateBinder: TermRateBinder
    lateinit var infoDynamicBinder: InfoDynamicBinder
    /**
     * This is a second TermRateBinder instance with its own slot in the list. It is bound to
     * screenState.feature instead of screenState.termRate.
     */
    lateinit var featureBinder: TermRateBinder
    lateinit var settingsBinder: SettingsBinder
    lateinit var financeBinder: FinanceBinder
    lateinit var buttonBinder: ButtonBinder

    /**
     * Neither model nor select is assigned in this class, so both must hold values before
     * onViewCreated runs or the lateinit read throws.
     */
    lateinit var model: DepositOpenPresenter

    lateinit var select: SelectAccountViewModel

    lateinit var moduleMarker: ModuleMarker

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is not attached here because the fragment framework attaches the returned
        // view itself.
        val view = inflater.inflate(R.layout.deposit_screen, container, false)
        view?.apply {
            holder = DepositViewHolder(
                containerView = this,
                navBar = findViewById(R.id.deposit_navBar),
                preloader = findViewById(R.id.preloader),
                recycler = findViewById(R.id.details_recyclerView)
            )
            // Runs after holder exists and receives the fragment itself.
            DepositScreenBinder.bindDepositView(this@DepositViewScreen)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        holder.navBar.setupToolbar()
        // This is a provisional title from the presenter's data. Each Content state overwrites it
        // with screenState.title.
        holder.navBar.title = model.getDepositData().title
        holder.navBar.setOnBackButtonClickListener(BackClickAction(this))
        holder.navBar.backButtonDrawable =
            DrawableUtils.getDrawable(holder.containerView, R.drawable.ic_navigation_primary_left)

        // The binders are created inside apply so that each one receives this adapter. Two
        // anonymous DepositPanelBinder sections get paddings converted from dp to pixels.
        val adapter = ListBinderAdapter().apply {
            headerBinder = HeaderBinder(this)
            amountBinder = AmountBinder(this)
            val summary = DepositPanelBinder(
                this,
                requireActivity().dpToPx(18),
                requireActivity().dpToPx(23)
            )
            termRateBinder = TermRateBinder(this)
            infoDynamicBinder = InfoDynamicBinder(this)
            featureBinder = TermRateBinder(this)
            val tax = DepositPanelBinder(
                this,
                requireActivity().dpToPx(16),
                requireActivity().dpToPx(16)
            )
            settingsBinder = SettingsBinder(this)
            buttonBinder = ButtonBinder(this)
            financeBinder = FinanceBinder(this, "Счёт списания").apply {
                onSelect = FinanceSelectAction(this@DepositViewScreen)
            }
            // The argument order sets the vertical order of sections, from the header at the top
            // to the action button at the bottom.
            addBinders(
                headerBinder,
                amountBinder,
                summary,
                termRateBinder,
                infoDynamicBinder,
                featureBinder,
                tax,
                settingsBinder,
                financeBinder,
                buttonBinder
            )
        }

        // The button callbacks are attached after the adapter block because buttonBinder only
        // exists once that block has run.
        buttonBinder.onClick = ButtonClickAction(this)
        buttonBinder.onSecondaryClick = ButtonSecondaryAction(this)
        // Passing an explicit locale keeps the upper-casing independent of the device default
        // locale.
        buttonBinder.text = "Приступить к оформлению вклада".uppercase(AppConstants.locale)

        holder.recycler.apply {
            this.adapter = adapter
            addItemDecoration(ItemSpacingDecoration())
        }

        amountBinder.onValueChanged = AmountChangeAction(this)
        amountBinder.onFocusChanged = AmountFocusAction(this)
        amountBinder.currency = model.getFormattedCurrency()
        amountBinder.placeholder = "Введите сумму вклада"
        termRateBinder.onItemClick = RateClickAction(this)
        infoDynamicBinder.setOnInfoClick(InfoClickAction(this))
        infoDynamicBinder.setOnInfoLinkClick(InfoLinkAction(this))
        featureBinder.onItemClick = FeatureClickAction(this)
        settingsBinder.onSettingsClick = SettingsClickAction(this)
        settingsBinder.onSettingsToggle = SettingsToggleAction(this)
        holder.recycler.addOnScrollListener(ScrollAction(this))

        // Both observers are tied to viewLifecycleOwner, so they detach when the view is
        // destroyed. They are registered before loadDeposit starts producing states.
        model.getState().observe(viewLifecycleOwner, Observer<DepositState> { state -> renderState(state) })
        select.state.observe(viewLifecycleOwner, Observer<NalogSelectEvent> { event -> bindFinance(event) })

        model.loadDeposit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun renderState(state: DepositState) {
        // Only screenState decides which views are shown. Content swaps the preloader for the list
        // and fills every section. The Info states only touch the info block.
        when (val screenState = state.screenState) {
            is ScreenState.Loading -> {
                holder.recycler.visibility = View.GONE
                holder.preloader.visibility = View.VISIBLE
                holder.preloader.setTitleText("Загружаем условия по вкладу")
                // Posting defers ShowLoadingAction until the preloader has been laid out after
                // becoming visible.
                holder.preloader.post(ShowLoadingAction(this))
            }
            is ScreenState.Content -> {
                holder.navBar.title = screenState.title

                holder.recycler.visibility = View.VISIBLE
                holder.preloader.visibility = View.GONE
                holder.preloader.cancelAnimation()
                headerBinder.setTitle(screenState.headerTitle)
                headerBinder.setSubtitle(screenState.headerSubtitle)
                termRateBinder.bind(screenState.termRate)
                infoDynamicBinder.setInfo(formatHtml(screenState.info))

                settingsBinder.bind(screenState.settings)
                featureBinder.bind(screenState.feature)
                buttonBinder.bind(screenState.button)
                // Every Content render triggers a new account load for the precondition account.
                // Its results arrive through the select observer.
                select.loadAccounts(model.getPrecondition().account, true)
            }
            is ScreenState.InfoLoading -> {
                infoDynamicBinder.setLoading(true)
                infoDynamicBinder.setVisible(false)
            }
            is ScreenState.InfoError -> {
                infoDynamicBinder.setLoading(false)
                infoDynamicBinder.setVisible(true)
                infoDynamicBinder.errorText = screenState.message
            }
            is ScreenState.InfoFeature -> {
                infoDynamicBinder.setInfo(formatHtml(screenState.feature))
                infoDynamicBinder.setLoading(false)
                infoDynamicBinder.setVisible(false)
            }
            is ScreenState.OpenTerms -> model.openTerms()
        }
        // Hidden still writes its value, so the field keeps a value while invisible. Empty only
        // hides the field and leaves whatever value was set before.
        when (val amountState = state.amountState) {
            AmountState.Empty -> amountBinder.setVisible(false)
            is AmountState.Filled -> {
                amountBinder.setVisible(true)
                amountBinder.setValue(amountState.value)
            }
            is AmountState.Hidden -> {
                amountBinder.setVisible(false)
                amountBinder.setValue(amountState.value)
            }
        }
        // Each render sets the button's enabled flag from buttonState.
        when (state.buttonState) {
            ButtonState.Enabled -> buttonBinder.setEnabled(true)
            ButtonState.Disabled -> buttonBinder.setEnabled(false)
        }
    }

    /**
     * A locked event removes the arrow icon and disables the row. Only an AccountSelected
     * selection changes the presenter's account. The row is then always rebound from
     * model.getAccount(). For example, a locked event without a selection re-renders the
     * previously stored account as disabled.
     */
    private fun bindFinance(event: NalogSelectEvent) {

        financeBinder.icon = if (!event.locked)
            DrawableUtils.getDrawable(
                holder.containerView,
                R.drawable.ic_right
            ) else null
        financeBinder.isEnabled = !event.locked
        when (val selection = event.selection) {
            is AccountSelection.AccountSelected ->
                model.setFinanceModel(selection.account)
        }
        financeBinder.bind(model.getAccount())
    }

    override fun onPause() {
        // Hiding the keyboard and clearing focus on the amount input keeps the input from staying
        // active while the screen is paused. input can be null, hence the safe call.
        super.onPause()
        activity?.apply {
            hideKeyboard()
        }
        amountBinder.input?.clearInputFocus()
    }
}
