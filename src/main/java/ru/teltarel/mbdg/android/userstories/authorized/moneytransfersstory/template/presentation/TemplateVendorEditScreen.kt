/*
 * Fragment screen for editing a payment template. onCreateView builds the view holder and runs
 * injection. onViewCreated fills labels from source cast to StringResources, attaches listener
 * objects that receive the screen, sets up two icon binders over one adapter, then observes three
 * LiveData streams of model and calls model.start(). The companion's extension functions draw a
 * TemplateScreenState and open the confirmation dialog and the bottom-sheet pickers; being
 * declared inside the class, they can reach its private holder, binders and dialog fields. onStart
 * registers an ActivityWatcher with callbacks and onStop unregisters it, while onDestroyView
 * dismisses dialogs and resets per-view state.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.template.presentation

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.teltarel.mbdg.android.base.BaseFragment
import app.cards.mapping.ActivityWatcher
import app.cards.mapping.DrawableUtils
import app.cards.mapping.SystemBarStyles
import app.cards.ui.animateAppearance
import app.cards.ui.applyCardStyle
import app.cards.ui.formatCardNumber
import app.cards.ui.loadIcon
import app.cards.ui.payDrawable
import app.cards.ui.paymentSystemDrawable
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.toolBarButtonsOf
import app.common.binder.ListBinderAdapter
import app.config.CurrencyCodes
import app.config.ModuleMarker
import app.config.StringResources
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import app.form.fieldenummap.ComponentsAdapter
import app.form.fieldenummap.ComponentsFactory
import app.form.fieldenummap.PayData
import app.bottomsheet.BottomSheetFactory
import app.config.progress.ProgressView2
import app.payment.model.CardPresentationList
import app.payment.model.IndexedComponent
import app.payments.contacts.ContactModel
import app.payments.switchmap.BackButtonClick
import app.payments.switchmap.CardRightIconClick
import app.payments.switchmap.CardSelectListener
import app.payments.switchmap.ClickListenerAdapter
import app.payments.switchmap.ContextMenuClick
import app.payments.switchmap.ContinueClick
import app.payments.switchmap.CounterFocusHandler
import app.payments.switchmap.CounterTextWatcher
import app.payments.switchmap.DefaultIconHandler
import app.payments.switchmap.DialogFirstClick
import app.payments.switchmap.DialogSecondClick
import app.payments.switchmap.FocusListenerAdapter
import app.payments.switchmap.InputFocusHandler
import app.payments.switchmap.InputTextWatcher
import app.payments.switchmap.OptionClickHandler
import app.payments.switchmap.PaymentListObserver
import app.payments.switchmap.ScreenCallbacks
import app.payments.switchmap.ServerIconHandler
import app.payments.switchmap.ServiceListObserver
import app.payments.switchmap.ShowLoadingRunnable
import app.payments.switchmap.StateObserver
import app.payments.switchmap.TemplateVendorEditViewModel
import app.payments.switchmap.VendorEditObserver
import app.payments.switchmap.VendorEditScreenBinder
import app.payments.switchmap.VendorSelectListener
import app.templates.list.CardState
import app.templates.list.ComponentsState
import app.templates.list.DefaultIconBinder
import app.templates.list.HintState
import app.templates.list.LoadingDialogs
import app.templates.list.ScreenChange
import app.templates.list.ScreenHolder
import app.templates.list.ScreenHolderFactory
import lib.base.core.app.features.authorized.transfers.templates.edit.state.ServerIconBinder
import app.templates.list.TemplateScreenState
import ui.cards.adapter.CardSelectorAdapter
import ui.cards.adapter.VendorListAdapter
import app.ui.helpers.ViewHelpers
import app.ui.holder.createAnyItemSelectorHolder
import app.ui.holder.createCardSelectorHolder
import app.ui.util.ViewUtils
import com.bumptech.glide.Glide
import ru.teltarel.android.beta.R

class TemplateVendorEditScreen : BaseFragment() {
    /**
     * Every text lookup casts this to StringResources, so a ModuleMarker that does not implement
     * it makes those calls throw ClassCastException.
     */
    lateinit var source: ModuleMarker
    /**
     * Like source, contactModel and componentsFactory, this lateinit field is read in
     * onViewCreated or applyState and throws UninitializedPropertyAccessException if it is
     * unassigned by then.
     */
    lateinit var model: TemplateVendorEditViewModel
    lateinit var contactModel: ContactModel

    private lateinit var holder: ScreenHolder
    private lateinit var defaultIconBinder: DefaultIconBinder
    private lateinit var serverIconBinder: ServerIconBinder

    /**
     * Created lazily by showLoadingDialog and holds a two-button prompt with the progress view
     * hidden; replaced whenever it is absent or not showing.
     */
    private var loadingDialog: Dialog? = null
    private var infoDialog: Dialog? = null
    /**
     * Sheet placed inside infoDialog for a LoadingMessage state; dropped whenever that dialog is
     * dismissed.
     */
    private var infoPopup: ProgressView2? = null
    /**
     * Keeps applyState from adding a second VendorEditObserver on every ContentChange; reset per
     * view so the next view subscribes again.
     */
    private var contactUpdatesObserved = false

    /**
     * Null until the first ComponentsLoaded state; ComponentsUpdate states arriving before that
     * are ignored through the safe call.
     */
    private var componentsAdapter: ComponentsAdapter? = null
    lateinit var componentsFactory: ComponentsFactory

    private var activityWatcher: ActivityWatcher? = null
    /**
     * Reused buffer that getMetrics fills before each bottom-sheet height calculation.
     */
    private val displayMetrics: DisplayMetrics = DisplayMetrics()
    /**
     * Created once per fragment instance and registered again on each onStart.
     */
    private val callbacks = ScreenCallbacks(this)

    override fun onStop() {
        super.onStop()
        // Pairs with the registration in onStart; the field keeps the watcher after this, only
        // unregistered.
        activityWatcher?.unregister()
    }

    override fun onStart() {
        super.onStart()

        // With no activity attached, no new watcher is registered.
        activity?.let { activity ->
            val activityWatcher = ActivityWatcher(activity)
            activityWatcher.register(callbacks)
            this.activityWatcher = activityWatcher
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // holder must exist before inject runs and before onViewCreated, which reads it on nearly
        // every line.
        holder = ScreenHolderFactory.create(requireContext())
        // Runs before the view is returned, so the lateinit fields read in onViewCreated must be
        // set by the time this call ends.
        VendorEditScreenBinder.inject(this)
        return holder.view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        holder.toolBar.setTitle((source as StringResources).editTemplateTitle)
        holder.toolBar.setOnBackButtonClickListener(BackButtonClick(this))
        holder.toolBar.setToolBarButtons(
                toolBarButtonsOf(DrawableUtils.getDrawable(requireContext(), R.drawable.ic_service_delete))
        )
        holder.toolBar.setOnContextMenuItemClickListener(ContextMenuClick(this))

        holder.cardHeader.setHeaderText((source as StringResources).cardSelectorHeader)
        holder.vendorHeader.setHeaderText((source as StringResources).iconHeader)
        holder.counterHeader.setHeaderText((source as StringResources).counterInputHeader)
        holder.counterInput.setPlaceholder((source as StringResources).counterInputPlaceholder)
        holder.inputHeader.setHeaderText((source as StringResources).amountInputHeader)
        // Default-currency suffix until a CardSelected state replaces it with the selected card's
        // currency.
        holder.inputView.setSuffix(ViewHelpers.currencySymbol(CurrencyCodes.defaultCurrencyCode()))
        holder.continueButton.setTitle((source as StringResources).continueButtonTitle)
        holder.continueButton.setOnClickListener(ClickListenerAdapter(ContinueClick(this)))

        // One non-cancelable dialog per view, so back press or an outside tap cannot close it;
        // only dismissInfoDialog and onDestroyView do.
        infoDialog = FullscreenDialog(requireContext(), R.style.Teltarel_Fullscreen).apply {
            setCancelable(false)
        }

        holder.counterInput.apply {
            // Inside apply, this is the counter input, so the watcher gets both the field and the
            // screen.
            setAfterTextChanged(CounterTextWatcher(this, this@TemplateVendorEditScreen))
            setOnFocusChangeListener(FocusListenerAdapter(CounterFocusHandler(this@TemplateVendorEditScreen)))
        }

        holder.serviceHeader.setHeaderText((source as StringResources).serviceHeader)
        holder.inputHeader.setHeaderText((source as StringResources).amountInputHeader)
        holder.inputView.setPlaceholder((source as StringResources).amountInputPlaceholder)
        holder.inputView.setAfterTextChanged(InputTextWatcher(this))
        holder.contactRow.setOnFocusChangeListener(FocusListenerAdapter(InputFocusHandler(this)))
        holder.contactRow.setOnClickListener(ClickListenerAdapter(OptionClickHandler(this)))

        // One ListBinderAdapter hosts both binders, and each binder also holds a reference to it.
        val binders = ListBinderAdapter()
        defaultIconBinder = DefaultIconBinder(binders)
        serverIconBinder = ServerIconBinder(binders)
        binders.addBinders(defaultIconBinder, serverIconBinder)
        defaultIconBinder.listener = DefaultIconHandler(this)
        serverIconBinder.listener = ServerIconHandler(this)
        holder.recyclerView.adapter = binders

        // Observers are tied to viewLifecycleOwner so they stop with the view, and they are
        // attached before start() so its first emissions have a receiver.
        model.state().observe(viewLifecycleOwner, StateObserver(this))
        model.serviceList().observe(viewLifecycleOwner, ServiceListObserver(this))
        model.paymentList().observe(viewLifecycleOwner, PaymentListObserver(this))
        model.start()
    }

    override fun onDestroyView() {
        // Dialogs are closed and released here because they belong to this view; the flag reset
        // lets the next view observe contact updates again.
        loadingDialog?.dismiss()
        loadingDialog = null
        infoDialog?.dismiss()
        infoDialog = null
        infoPopup = null
        contactUpdatesObserved = false
        super.onDestroyView()
    }

    /** Closes the question whether to delete the template. */
    fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

    /**
     * The dialog instance is kept for reuse; only the popup is dropped, so the next LoadingMessage
     * builds a fresh one.
     */
    private fun dismissInfoDialog() {
        infoDialog?.dismiss()
        infoPopup = null
    }

    /**
     * Undoes what the HintShown branch of applyState sets: error state, hint text and hint
     * visibility.
     */
    private fun hideHint() {
        ViewUtils.hideErrorState(false, 1, holder.inputView)
        holder.inputView.setHint(null)
        holder.inputView.setHintVisible(false)
    }

    companion object {
        /**
         * Builds a new dialog only when none exists or the current one is hidden, so repeated
         * calls while it is showing do not stack dialogs.
         */
        fun TemplateVendorEditScreen.showLoadingDialog() {
            if (loadingDialog == null || loadingDialog?.isShowing == false) {
                loadingDialog = FullscreenDialog(requireContext(), R.style.Teltarel_Fullscreen)

                val loadingViews = LoadingDialogs.create(requireActivity())
                loadingViews.messageText.text = (source as StringResources).confirmDialogText

                // Progress is hidden, so the dialog shows only confirmDialogText and two buttons
                // whose clicks go to DialogFirstClick and DialogSecondClick.
                loadingViews.progress.visibility = View.GONE
                loadingViews.firstButton.setTitle((source as StringResources).confirmDialogFirstButton)
                loadingViews.secondButton.setTitle((source as StringResources).confirmDialogSecondButton)
                loadingViews.firstButton.setOnClickListener(DialogFirstClick(this))
                loadingViews.secondButton.setOnClickListener(DialogSecondClick(this))

                loadingDialog?.setContentView(loadingViews.root)
                loadingDialog?.setCancelable(false)
                loadingDialog?.show()

                // Bar styling is applied after show(), once the dialog window is up.
                loadingDialog?.let { SystemBarStyles.applyTranslucentDarkBars(it) }
            }
        }

        fun TemplateVendorEditScreen.applyState(state: TemplateScreenState) {
            // The default icon row shows only when there is no server icon URL: a null URL makes
            // it visible and passes null to the server binder.
            defaultIconBinder.setVisible(state.serverIconUrl() == null)
            serverIconBinder.setServerIcon(state.serverIconUrl())

            when (state.screenChange) {
                ScreenChange.ReadyChange -> dismissInfoDialog()

                is ScreenChange.LoadingMessage -> {
                    // A message arriving while the sheet is already up is ignored; the first one
                    // shown stays until ReadyChange or ContentChange dismisses it.
                    if (infoDialog?.isShowing != true) {
                        infoPopup = BottomSheetFactory
                                .create(requireContext(), state.screenChange.message)
                                .apply {
                                    setLogoStyle(3)
                                    setTitleStyle(R.style.Rbmk_Caption1)
                                }

                        // Non-null here because it was assigned just above.
                        infoDialog?.setContentView(infoPopup!!)
                        infoDialog?.show()
                        infoDialog?.animateAppearance()?.start()
                        // Posting to the popup defers the runnable until the popup's message queue
                        // turn, after it has been attached by show().
                        infoPopup?.post(ShowLoadingRunnable(this))
                    }
                }

                is ScreenChange.ContentChange -> {
                    val invoiceData = state.screenChange.invoice

                    if (invoiceData != null) {
                        holder.serviceHeader.visibility = View.VISIBLE
                        holder.serviceCatalog.textTitle = invoiceData.title
                        val description = invoiceData.description
                        // Every '%' in the template is replaced by the description: template "Pay:
                        // %" with "Water" gives "Pay: Water"; a null or empty description sets no
                        // description text.
                        val formatted = if (description.isNullOrEmpty()) null else (source as StringResources).serviceDescriptionTemplate.replace("%", description)
                        holder.serviceCatalog.textDescription = formatted
                        holder.serviceCatalog.setSingleLineTitle(false)
                        holder.serviceCatalog.loadIcon(invoiceData.iconUrl, Glide.with(this))
                    } else {
                        holder.serviceHeader.visibility = View.GONE
                    }

                    // Each icon value is compared before setting, so the binder is only touched
                    // when the selection actually changed.
                    if (defaultIconBinder.selectedIconRes() != state.screenChange.icons.defaultIconRes()) {
                        defaultIconBinder.setSelectedIconRes(state.screenChange.icons.defaultIconRes())
                    }

                    if (defaultIconBinder.selectedIconUrl() != state.screenChange.icons.defaultIconUrl()) {
                        defaultIconBinder.setSelectedIconUrl(state.screenChange.icons.defaultIconUrl())
                    }

                    // Overrides the server icon set at the top from state.serverIconUrl() with the
                    // one carried by this ContentChange.
                    serverIconBinder.setServerIcon(state.screenChange.icons.serverIcon)

                    // First ContentChange of this view subscribes; later ones skip it because of
                    // the flag.
                    if (!contactUpdatesObserved) {
                        contactModel.contactUpdates().observe(this.viewLifecycleOwner, VendorEditObserver(this))
                        contactUpdatesObserved = true
                    }
                    // Content arriving closes any loading sheet still shown.
                    dismissInfoDialog()
                }
            }

            val componentsState = state.componentsState
            // A loaded list rebuilds the adapter over the container; a null list keeps the
            // existing adapter, and an update patches one component by index.
            if (componentsState is ComponentsState.ComponentsLoaded) {
                componentsState.components?.let { components ->
                    componentsAdapter = ComponentsAdapter(componentsFactory, holder.componentsContainer, PayData(components), true)
                    componentsAdapter?.setComponents(components)
                }
            } else if (componentsState is ComponentsState.ComponentsUpdate) {
                componentsAdapter?.updateComponent(
                        componentsState.index,
                        componentsState.value
                )
            }

            val cardState = state.cardState
            // Balance and currency come from the card, so the amount suffix follows the selected
            // card's currency.
            if (cardState is CardState.CardSelected) {
                cardState.card?.let { card ->
                    holder.cardSelector.setTopText(card.balanceWithCurrency)
                    holder.inputView.setSuffix(ViewHelpers.currencySymbol(card.currency))
                }

                cardState.card?.let { card ->
                    holder.cardSelector.setMiddleText(card.name?.toString())
                    holder.cardSelector.number = formatCardNumber(card.cardNumber)
                    holder.cardSelector.paymentsDrawable = paymentSystemDrawable(holder.view.context, card.style, card.paymentSystem, true)
                    holder.cardSelector.payDrawable = payDrawable(holder.view.context)
                    holder.cardSelector.applyCardStyle(card.style, true)
                }

                // When the right icon is hidden, the selector gets no click listener and cannot be
                // tapped; otherwise taps go to CardRightIconClick.
                val listener: View.OnClickListener?
                if (cardState.hideRightIcon) {
                    holder.cardSelector.rightIcon = null
                    listener = null
                } else {
                    holder.cardSelector.rightIcon = DrawableUtils.getDrawable(holder.view.context, R.drawable.ic_right_vendor)
                    listener = CardRightIconClick(this)
                }

                holder.cardSelector.setOnClickListener(listener)
                // The root stays in its previous visibility until a CardSelected state arrives.
                holder.root().visibility = View.VISIBLE
            }

            // Text is written only when the state carries a change that differs from what the
            // field already shows.
            val keyboardText = state.input.getTextChange()
            if (keyboardText != null) {
                if (holder.inputView.text != keyboardText) {
                    holder.inputView.setText(keyboardText)
                }
            }

            // Continue is enabled only for HintCleared; HintIdle and HintShown both disable it.
            when (state.input.hint) {
                HintState.HintCleared -> {
                    this.hideHint()
                    holder.continueButton.isEnabled = true
                }

                HintState.HintIdle -> {
                    this.hideHint()
                    holder.continueButton.isEnabled = false
                }

                is HintState.HintShown -> {
                    ViewUtils.showErrorState(false, 1, holder.inputView)
                    holder.inputView.setHint(state.input.hint.hint)
                    holder.inputView.setHintVisible(true)
                    holder.continueButton.isEnabled = false
                }
            }

            val counterText = state.counter.text
            // Null field text becomes null here, so a non-null counter text is then written into
            // the field.
            if (counterText != holder.counterInput.text?.toString()) {
                holder.counterInput.setText(counterText)
            }
        }

        /**
         * Builds a card picker sheet whose height comes from dialogHeight with the toolbar height
         * and the screen height in pixels; CardSelectListener gets the dialog.
         */
        fun TemplateVendorEditScreen.showServiceList(data: CardPresentationList) {
            val cardSelectorHolder = createCardSelectorHolder(holder.view.context).apply {
                headerText.setText((source as StringResources).cardSelectorHeader)
            }

            val adapter = CardSelectorAdapter()
            cardSelectorHolder.recyclerView.adapter = adapter
            // Refreshes the shared metrics buffer so heightPixels reflects the current display.
            requireActivity().windowManager.defaultDisplay.getMetrics(this.displayMetrics)
            val space = ViewUtils.dialogHeight(
                    this,
                    "requireActivity()",
                    8,
                    holder.toolBar.height,
                    this.displayMetrics.heightPixels
            )

            val dialog = ViewHelpers.createBottomSheet(holder.view.context, cardSelectorHolder.container, space)
            adapter.cards = data.cards
            adapter.onCardSelected = CardSelectListener(this, dialog)
        }

        fun TemplateVendorEditScreen.showPaymentList(data: IndexedComponent) {
            val contactListHolder = createAnyItemSelectorHolder(holder.view.context)
            // selection() pairs an index with a component; with no selection the header, list,
            // selected value and index are all null.
            val component = data.selection()?.second
            val index = data.selection()?.first
            contactListHolder.headerText.text = component?.title
            val vendorsAdapter = VendorListAdapter()
            contactListHolder.recyclerView.adapter = vendorsAdapter

            requireActivity().windowManager.defaultDisplay.getMetrics(this.displayMetrics)
            val space = ViewUtils.dialogHeight(
                    this,
                    "requireActivity()",
                    8,
                    holder.toolBar.height,
                    this.displayMetrics.heightPixels
            )

            val dialog = ViewHelpers.createBottomSheet(holder.view.context, contactListHolder.container, space).apply {
                vendorsAdapter.setVendors(component?.list, component?.selected)
                // this@showPaymentList is the screen and this is the dialog, so the listener
                // receives the screen, the sheet and the component index.
                vendorsAdapter.onVendorSelected = VendorSelectListener(this@showPaymentList, this, index)
            }

            contactListHolder.recyclerView.adapter = vendorsAdapter
            dialog.show()
        }
    }
}
