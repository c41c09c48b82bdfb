/*
 * Builds and runs the fragment where the user picks a transfer recipient by phone, card or
 * account, with a tab selector, one input field and a content area below it. onCreateView builds
 * the whole view tree in code, collects the views in a CustomerTransferHolder and calls the
 * injector, all before onViewCreated reads source, model and actions. onViewCreated wires
 * listeners, adapters and the contacts module, then observes model.state and actions.events() so
 * that render and handleAction run for the life of the view. render redraws from a
 * CustomerTransferState: each content branch sets the visibility of every content view, so the
 * state alone decides what shows. Contacts are reloaded on every onStart, and card numbers from a
 * scan come back through onActivityResult.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.customertransfer.presentation

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import lib.ui.kit.ext.ViewUtils as UiExtensions

import mobile.bank.client.app.AppStringSource
import mobile.bank.client.app.StringSource
import ru.teltarel.mbdg.android.base.BaseFragment
import mobile.banking.client.android.card.scan.result.CardScanResult as ScannedCard
import platform.mobile.core.app.scan.card.nfc.NfcUtils as NfcAvailability
import mobile.banking.client.android.sheets.cardScan
import mobile.banking.client.android.sheets.permissionCamera
import mobile.banking.client.android.sheets.permissionNfc
import app.mobile.client.core.contacts.ContactsModule
import app.mobile.client.core.contacts.data.ContactsDataSource as ContactsAccessRequest
import app.cards.mapping.DrawableUtils as Drawables
import mobile.bank.client.app.stories.authorized.payments.card.presentation.rules.CardInputRules
import app.transfer.interactor.model.SelectorMode as TransferType
import mobile.bank.client.app.stories.authorized.transfers.customer.presentation.AccessButtonClickListener
import mobile.bank.client.app.stories.authorized.transfers.customer.presentation.ActionObserver
import mobile.bank.client.app.stories.authorized.transfers.customer.presentation.BackClickListener
import mobile.bank.client.app.stories.authorized.transfers.customer.presentation.ContactClickListener
import mobile.bank.client.app.stories.authorized.transfers.customer.presentation.ContactsErrorCallback
import mobile.bank.client.app.stories.authorized.transfers.customer.presentation.ContactsLoadedCallback
import mobile.platform.android.app.features.main.transfers.customer.presentation.CustomerTransferInjector as CustomerTransferAccountInjector
import mobile.bank.client.app.stories.authorized.transfers.customer.presentation.CustomerTransferModel
import mobile.bank.client.app.stories.authorized.transfers.customer.presentation.InputTextChangedListener
import mobile.bank.client.app.stories.authorized.transfers.customer.presentation.RecentClickListener
import mobile.bank.client.app.stories.authorized.transfers.customer.presentation.RightIconClickListener
import mobile.bank.client.app.stories.authorized.transfers.customer.presentation.SearchResultClickListener
import mobile.bank.client.app.stories.authorized.transfers.customer.presentation.StateObserver
import mobile.bank.client.app.stories.authorized.transfers.customer.presentation.TabClickListener
import mobile.bank.client.app.stories.authorized.transfers.customer.presentation.view.AccountInputDesign
import mobile.bank.client.app.stories.authorized.transfers.customer.presentation.view.ContentState
import mobile.bank.client.app.stories.authorized.transfers.customer.presentation.view.CustomerTransferHolder
import mobile.bank.client.app.stories.authorized.transfers.customer.presentation.view.CustomerTransferState
import mobile.bank.client.app.stories.authorized.transfers.customer.presentation.view.InputState
import mobile.bank.client.app.stories.authorized.transfers.customer.presentation.view.InputTypeWatcher
import mobile.bank.client.app.stories.authorized.transfers.customer.presentation.view.RootLayoutCallback
import app.transfer.contacts.adapter.ContactsAdapter as RecipientsAdapter
import app.transfer.contacts.adapter.ContactsListAdapter as RecipientsSearchAdapter
import mobile.banking.client.android.features.actions.viewmodel.ActionsViewModel as ScreenActions
import mobile.banking.client.android.features.actions.event.ActionEvent as ScreenAction
import app.client.mobile.android.userstories.common.ui.helpers.view.ViewUtils
import uikit.bank.mobile.core.components.button.design.ButtonDesignPrimary as PrimaryButtonDesign
import inputview.internal.colors.ConfigurableColorScheme as InputDesign
import ui.validators.AcceptAllValidator as DefaultInputValidator
import app.ui.segment.colors.AccentSegmentColors as SegmentDesign
import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme as ToolbarDesign

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.constraint.layout.constraintLayout
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.wrapContent

import ru.teltarel.mbdg.android.MainActivity
import ru.teltarel.mbdg.android.newcomponents.BankPreloaderView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.components.segment.SegmentedView
import lib.ui.kit.widget.binding.setDesign

class CustomerTransferAccountScreen : BaseFragment() {

    /**
     * Read only through casts to AppStringSource below, so any other StringSource passed in fails
     * with a ClassCastException on first use.
     */
    lateinit var source: StringSource
    /**
     * Gets tab picks and card-scan requests, and exposes the state LiveData that drives render.
     */
    lateinit var model: CustomerTransferModel
    /**
     * Shows the card-scan sheet and supplies the events that reach handleAction.
     */
    lateinit var actions: ScreenActions
    /**
     * Assigned once the view tree is built; every method after onCreateView reaches the views
     * through it.
     */
    lateinit var holder: CustomerTransferHolder

    /**
     * Adapters are created in onViewCreated; render feeds them only in the Results state.
     */
    lateinit var adapter: RecipientsAdapter
    lateinit var searchAdapter: RecipientsSearchAdapter
    /**
     * Assigned in onViewCreated, which the fragment lifecycle runs before onStart, so it is set by
     * the time the first loadContacts call runs.
     */
    lateinit var contactsModule: ContactsModule

    /**
     * Shared by the input field and render: render compares its type with the state's input type
     * and reapplies it only when the two differ.
     */
    private val watcher = InputTypeWatcher()

    /**
     * Runs on every start, so coming back to the screen from the background reloads the contact
     * list.
     */
    override fun onStart() {
        super.onStart()
        contactsModule.loadContacts(ContactsLoadedCallback(this), ContactsErrorCallback(this))
    }


    /**
     * The activity can be null when the fragment is detached; the keyboard is then left as it is.
     */
    override fun onResume() {
        super.onResume()
        activity?.let { ViewUtils.hideKeyboard(it) }
    }

    /**
     * With no container there is no context to build from, so null is returned and no view is
     * created.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val parentContext = container?.context ?: return null

        // Declared as lateinit locals because they are assigned inside the layout builder lambda
        // and used after it to build the holder.
        lateinit var toolbarView: NavigationToolBar
        lateinit var selectorView: SegmentedView
        lateinit var inputView: InputView
        lateinit var loaderView: BankPreloaderView
        lateinit var infoView: AppCompatTextView
        lateinit var buttonView: ButtonView
        lateinit var textView: AppCompatTextView
        lateinit var errorView: ErrorInfobox
        lateinit var listView: RecyclerView
        lateinit var searchListView: RecyclerView

        // Views are chained by id: the toolbar at the top, the selector below it, the input below
        // the selector, and the loader, text, error and both lists below the input.
        val root = AnkoContext.create(parentContext).constraintLayout {
            layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
            backgroundColor = UiExtensions.attrColor(context, ru.teltarel.android.beta.R.attr.backgroundColorWhite)

            // Inflated and added with addView rather than ankoView, so its constraints are set
            // afterwards on the cast layout params; the safe cast skips this if the params are of
            // another type.
            toolbarView = ViewUtils.inflate(context, ru.teltarel.android.beta.R.layout.navigationtoolbar) as NavigationToolBar
            toolbarView.id = ru.teltarel.android.beta.R.id.title
            toolbarView.setBackButtonDrawable(Drawables.drawable(toolbarView, ru.teltarel.android.beta.R.drawable.ic_navigation_primary_left))
            toolbarView.setDesign(ToolbarDesign())
            addView(toolbarView)
            (toolbarView.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                // Width 0 makes the view match its constraints, so the toolbar stretches between
                // the parent's left and right edges.
                width = 0
                leftToLeft = PARENT_ID
                rightToRight = PARENT_ID
                topToTop = PARENT_ID
            }

            // A theme of 0 builds the view with the parent context and no theme override.
            selectorView = ankoView({ SegmentedView(it) }, theme = 0) {
                id = ru.teltarel.android.beta.R.id.selector
                setDesign(SegmentDesign())

            }.lparams(wrapContent, wrapContent) {
                width = 0
                height = wrapContent
                leftToLeft = PARENT_ID
                rightToRight = PARENT_ID
                // Depends on the toolbar id being set to title above; without it the selector has
                // no vertical anchor.
                topToBottom = ru.teltarel.android.beta.R.id.title
                topMargin = dip(8)
                horizontalMargin = dip(16)
            }

            inputView = ViewUtils.inflate(context, ru.teltarel.android.beta.R.layout.input_view) as InputView
            inputView.id = ru.teltarel.android.beta.R.id.input
            inputView.setDesign(InputDesign())
            // Hidden while building; onViewCreated turns the right button back on once its icon
            // and click listener are in place.
            inputView.setRightButtonVisible(false)
            addView(inputView)
            inputView.lparams(wrapContent, wrapContent) {
                width = 0
                height = wrapContent
                leftToLeft = PARENT_ID
                rightToRight = PARENT_ID
                topToBottom = ru.teltarel.android.beta.R.id.selector
                topMargin = dip(16)
                horizontalMargin = dip(16)
            }

            // Built with an empty title; onViewCreated sets the real loading text and hides the
            // loader until render asks for it.
            loaderView = ankoView({ BankPreloaderView(it, "") }, theme = 0) {
                id = ru.teltarel.android.beta.R.id.loader
                style = 3
                titleView.textColor = UiExtensions.attrColor(context, ru.teltarel.android.beta.R.attr.textColorPrimary)
            }.lparams(wrapContent, wrapContent) {
                leftToLeft = PARENT_ID
                rightToRight = PARENT_ID
                topToBottom = ru.teltarel.android.beta.R.id.input
                topMargin = dip(16)
            }

            infoView = ankoView({ AppCompatTextView(it, null, android.R.attr.textViewStyle) }, theme = ru.teltarel.android.beta.R.style.Rbmk_TextRegular) {
                id = ru.teltarel.android.beta.R.id.info
                gravity = Gravity.CENTER_HORIZONTAL
                textColor = UiExtensions.attrColor(context, ru.teltarel.android.beta.R.attr.colorActionPrimaryVariant)
            }.lparams(wrapContent, wrapContent) {
                width = 0
                height = wrapContent
                leftToLeft = PARENT_ID
                rightToRight = PARENT_ID
            }

            buttonView = ankoView({ ButtonView(it) }, theme = 0) {
                id = ru.teltarel.android.beta.R.id.button
                setDesign(PrimaryButtonDesign())
            }.lparams(wrapContent, wrapContent) {
                width = wrapContent
                height = dip(48)
                leftToLeft = PARENT_ID
                rightToRight = PARENT_ID
            }

            textView = ankoView({ AppCompatTextView(it, null, android.R.attr.textViewStyle) }, theme = ru.teltarel.android.beta.R.style.Rbmk_Caption1) {
                id = ru.teltarel.android.beta.R.id.text
                gravity = Gravity.CENTER_HORIZONTAL
                textColor = UiExtensions.attrColor(context, ru.teltarel.android.beta.R.attr.textColorSecondary)
            }.lparams(wrapContent, wrapContent) {
                width = 0
                height = wrapContent
                leftToLeft = PARENT_ID
                rightToRight = PARENT_ID
                topToBottom = ru.teltarel.android.beta.R.id.input
                topMargin = dip(12)
                horizontalMargin = dip(16)
            }

            errorView = ankoView({ ErrorInfobox(it) }, theme = 0) {
                id = ru.teltarel.android.beta.R.id.error
                val icon = Drawables.vector(context, ru.teltarel.android.beta.R.drawable.ic_product_info_white)
                Drawables.tint(icon, UiExtensions.attrColor(context, ru.teltarel.android.beta.R.attr.uiColorWarning))
                setIconDrawable(icon)
            }.lparams(wrapContent, wrapContent) {
                width = 0
                height = wrapContent
                leftToLeft = PARENT_ID
                rightToRight = PARENT_ID
                topToBottom = ru.teltarel.android.beta.R.id.input
                topMargin = dip(16)
                horizontalMargin = dip(16)
            }


            // Height 0 with top to the input and bottom to the parent makes the list fill all
            // remaining space below the input.
            listView = ankoView({ RecyclerView(it) }, theme = 0) {
                id = ru.teltarel.android.beta.R.id.list
                layoutManager = LinearLayoutManager(context)
            }.apply {
                overScrollMode = View.OVER_SCROLL_NEVER
            }.lparams(wrapContent, wrapContent) {
                width = 0
                height = 0
                leftToLeft = PARENT_ID
                rightToRight = PARENT_ID
                topToBottom = ru.teltarel.android.beta.R.id.input
                bottomToBottom = PARENT_ID
                topMargin = dip(16)
            }

            // Takes exactly the same area as the main list; render keeps at most one of the two
            // visible at a time.
            searchListView = ankoView({ RecyclerView(it) }, theme = 0) {
                id = ru.teltarel.android.beta.R.id.searchList
                layoutManager = LinearLayoutManager(context)
            }.apply {
                overScrollMode = View.OVER_SCROLL_NEVER
            }.lparams(wrapContent, wrapContent) {
                width = 0
                height = 0
                leftToLeft = PARENT_ID
                rightToRight = PARENT_ID
                topToBottom = ru.teltarel.android.beta.R.id.input
                bottomToBottom = PARENT_ID
                topMargin = dip(16)
            }

            UiExtensions.setLayoutCallback(this, RootLayoutCallback(this))
        }

        // The argument order has to match the holder's constructor; the toolbar, selector, input
        // and other views are passed in the order they were declared.
        holder = CustomerTransferHolder(root, toolbarView, selectorView, inputView, loaderView, infoView, buttonView, textView, errorView, listView, searchListView)
        // Called after holder is assigned and before onViewCreated, which reads source, model and
        // actions.
        CustomerTransferAccountInjector.inject(this)
        return holder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Every text here comes from source cast to AppStringSource.
        holder.toolbar.title = (source as AppStringSource).transferTitle
        holder.toolbar.setOnBackButtonClickListener(BackClickListener(this))
        holder.info.text = (source as AppStringSource).contactsAccessInfo
        holder.button.title = (source as AppStringSource).contactsAccessButton
        holder.button.setOnClickListener(AccessButtonClickListener(this))
        // The tab order phone, card, account fixes the positions 0, 1 and 2 that
        // selectTransferType reads and render writes.
        holder.selector.tabs = (listOf((source as AppStringSource).byPhoneTab, (source as AppStringSource).byCardTab, (source as AppStringSource).byAccountTab))
        holder.selector.onClick = TabClickListener(this)

        holder.input.setAfterTextChanged(InputTextChangedListener(this))
        holder.input.setRightIcon(Drawables.drawable(view, ru.teltarel.android.beta.R.drawable.ic_navigation_primary))
        holder.input.setRightButtonVisible(true)
        holder.input.setValidator(DefaultInputValidator)
        // The same watcher object that render later reconfigures and sets again when the input
        // type changes.
        holder.input.setWatcher(watcher)
        holder.input.setOnRightClick(RightIconClickListener(this))
        holder.input.placeholder = (source as AppStringSource).recipientPlaceholder
        holder.loader.visibility = View.GONE
        holder.loader.setTitleText((source as AppStringSource).loadingTitle)

        // Contacts and recent transfers in the main adapter use separate click listeners; the
        // search adapter has one listener for all of its items.
        searchAdapter = RecipientsSearchAdapter()
        adapter = RecipientsAdapter(source)
        adapter.contactDelegate.onItemClick = ContactClickListener(this)
        adapter.ownTransferDelegate.onItemClick = RecentClickListener(this)
        searchAdapter.onItemClick = SearchResultClickListener(this)
        holder.list.adapter = adapter

        holder.searchList.adapter = searchAdapter

        // Needs the host activity to be a MainActivity, since the cast is unchecked and its
        // permissionsRequester is passed on.
        contactsModule = ContactsModule(ContactsAccessRequest(requireContext(), this), (activity as MainActivity).permissionsRequester)

        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed
        // and start again with a new view.
        model.state.observe(viewLifecycleOwner, StateObserver(this))
        actions.events().observe(viewLifecycleOwner, ActionObserver(this))
    }

    /**
     * Maps a tab position to a transfer type; any position outside 0 to 2, such as -1, matches no
     * branch and does nothing.
     */
    fun selectTransferType(position: Int) {
        when (position) {
            0 -> model.selectType(TransferType.INTERNAL_BY_PHONE)
            1 -> model.selectType(TransferType.INTERNAL_BY_CARD)
            2 -> model.selectType(TransferType.INTERNAL_BY_ACCOUNT)
        }
    }

    /**
     * Only the two scan action names are handled, opening the camera or NFC permission flow; any
     * other action is ignored.
     */
    fun handleAction(action: ScreenAction) {
        when (action.action) {
            "SCAN_CARD_CAMERA_ACTION" -> permissionCamera(this)
            "SCAN_CARD_NFC_ACTION" -> permissionNfc(this)
        }
    }

    /**
     * If the check passes, the card-scan sheet is shown through actions and the model is told a
     * scan was requested; otherwise the camera permission flow runs instead.
     */
    fun startCardScan() {
        if (NfcAvailability.isGranted(requireContext())) {
            val context = requireContext()
            actions.show(cardScan(context, source))
            model.onCardScanRequested()
        } else {
            permissionCamera(this)
        }
    }

    /**
     * Applies the whole state on every call: input type and text, input design, right icon,
     * content area and selected tab.
     */
    fun render(state: CustomerTransferState) {
        // A type change swaps the watcher's rules and sets the watcher again, and also replaces
        // the placeholder; for example, going from phone to card input shows the card placeholder.
        if (watcher.type != state.inputType) {
            watcher.applyType(state.inputType)
            holder.input.setWatcher(watcher)
            holder.input.placeholder = when (state.inputType) {
                TransferType.UNIVERSAL -> (source as AppStringSource).universalPlaceholder
                TransferType.INTERNAL_BY_PHONE -> (source as AppStringSource).phonePlaceholder
                TransferType.INTERNAL_BY_CARD -> (source as AppStringSource).cardPlaceholder
                TransferType.INTERNAL_BY_ACCOUNT -> (source as AppStringSource).accountPlaceholder
            }
        }
        // State text is written into the field only when the change did not come from typing;
        // otherwise each render would overwrite what the user is entering.
        if (!state.isUserInput) {
            holder.input.setText(state.text)
        }
        when (state.inputState) {
            // The Default design depends on whether the state counts as card input; Focus leaves
            // the design unchanged and only raises the keyboard.
            InputState.Default -> holder.input.setDesign(if (CardInputRules.isCard(state)) InputDesign(false) else AccountInputDesign())
            InputState.Filled -> holder.input.setDesign(InputDesign())
            InputState.Disabled -> holder.input.setDesign(InputDesign())
            InputState.Focus -> ViewUtils.showKeyboard(holder.input)
        }
        // The right button is disabled only in the Disabled input state and enabled in all others.
        holder.input.setRightViewEnable(state.inputState != InputState.Disabled)

        val context = requireContext()
        // the scan icon is shown only for card input when scanning is possible
        holder.input.setRightIcon(
            if (CardInputRules.isCard(state) && CardInputRules.isScanAvailable(state)) {
                // The scan icon is tinted and resized to 13 dip, while the navigation icon in the
                // other branch is used as loaded.
                val icon = Drawables.vector(context, ru.teltarel.android.beta.R.drawable.ic_card_scan)
                Drawables.tint(icon, UiExtensions.attrColor(context, ru.teltarel.android.beta.R.attr.uiOnWhiteNavigation))
                ViewUtils.resize(icon, requireActivity().dip(13))
            } else {
                Drawables.vector(context, ru.teltarel.android.beta.R.drawable.ic_navigation_primary)
            }
        )

        // The hint is turned back on each time, so it stays hidden only while the current state is
        // Message or Error.
        holder.input.setHintVisible(true)
        // Each branch sets all content views, so nothing from the previous state stays visible;
        // for example, moving from Loading to Error hides the loader and stops its animation.
        when (val content = state.contentState) {
            ContentState.Hidden -> {
                holder.loader.visibility = View.GONE
                holder.loader.stopAnimation()
                holder.list.visibility = View.GONE
                holder.searchList.visibility = View.GONE
                holder.button.visibility = View.GONE
                holder.info.visibility = View.GONE
                holder.text.visibility = View.GONE
                holder.error.visibility = View.GONE
            }
            is ContentState.AccessRequired -> {
                holder.loader.visibility = View.GONE
                holder.loader.stopAnimation()
                holder.list.visibility = View.GONE
                holder.searchList.visibility = View.GONE
                holder.button.visibility = View.VISIBLE
                holder.info.visibility = View.VISIBLE
                holder.info.text = content.text
                holder.text.visibility = View.GONE
                holder.error.visibility = View.GONE
            }
            is ContentState.Info -> {
                holder.loader.visibility = View.GONE
                holder.loader.stopAnimation()
                holder.list.visibility = View.GONE
                holder.searchList.visibility = View.GONE
                holder.button.visibility = View.GONE
                holder.info.visibility = View.VISIBLE
                holder.info.text = content.text
                holder.text.visibility = View.GONE
                holder.error.visibility = View.GONE
            }
            // The only branch that starts the loader animation; every other branch stops it.
            ContentState.Loading -> {
                holder.loader.visibility = View.VISIBLE
                holder.loader.startAnimation()
                holder.list.visibility = View.GONE
                holder.searchList.visibility = View.GONE
                holder.button.visibility = View.GONE
                holder.info.visibility = View.GONE
                holder.text.visibility = View.GONE
                holder.error.visibility = View.GONE
            }
            is ContentState.Message -> {
                holder.loader.visibility = View.GONE
                holder.loader.stopAnimation()
                holder.list.visibility = View.GONE
                holder.searchList.visibility = View.GONE
                holder.button.visibility = View.GONE
                holder.input.setHintVisible(false)
                holder.info.visibility = View.GONE
                holder.text.visibility = View.VISIBLE
                holder.text.text = content.text
                holder.error.visibility = View.GONE
            }
            is ContentState.Error -> {
                holder.loader.visibility = View.GONE
                holder.loader.stopAnimation()
                holder.list.visibility = View.GONE
                holder.searchList.visibility = View.GONE
                holder.button.visibility = View.GONE
                holder.input.setHintVisible(false)
                holder.info.visibility = View.GONE
                holder.text.visibility = View.GONE
                holder.error.visibility = View.VISIBLE
                holder.error.setText(content.text)
            }
            is ContentState.Results -> {
                holder.loader.visibility = View.GONE
                holder.loader.stopAnimation()
                holder.button.visibility = View.GONE
                holder.info.visibility = View.GONE
                holder.text.visibility = View.GONE
                holder.error.visibility = View.GONE
                // without a query the full list is shown, otherwise the search results
                if (content.query.isNullOrEmpty()) {
                    holder.list.visibility = View.VISIBLE
                    holder.searchList.visibility = View.GONE
                    // The main list gets recent transfers, contacts and items together; the search
                    // list below gets only items, so for a query such as "an" only the matched
                    // items appear.
                    adapter.updateItems(content.recent, content.contacts, content.items)
                } else {
                    holder.list.visibility = View.GONE
                    holder.searchList.visibility = View.VISIBLE
                    searchAdapter.setItems(content.items)
                }
            }
        }

        // UNIVERSAL is the one type with no tab, so it gets -1, outside the tab positions 0 to 2;
        // the other types select the tab with the same order as the tab list.
        when (state.selectedType) {
            TransferType.UNIVERSAL -> holder.selector.selectPosition = -1
            TransferType.INTERNAL_BY_PHONE -> holder.selector.selectPosition = 0
            TransferType.INTERNAL_BY_CARD -> holder.selector.selectPosition = 1
            TransferType.INTERNAL_BY_ACCOUNT -> holder.selector.selectPosition = 2
        }
    }

    /**
     * Handles only request code 30 with a non-null intent; the result code is not checked, so any
     * such result that carries the extra fills the field.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 30 && data != null) {
            // A missing CARD_EXTRA parcelable skips the update, and the scanned number goes into
            // the input without going through render.
            data.getParcelableExtra<ScannedCard>("CARD_EXTRA")?.let {
                holder.input.setText(it.cardNumber)
            }
        }
    }
}
