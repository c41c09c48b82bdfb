/*
 * Runs the screen for editing a saved money-transfer template. It shows the template's name, icon,
 * source, destination, comment and amount, and collects the user's edits. onCreateView builds the
 * view holder. onViewCreated then passes the "template" argument to the model, fills static texts
 * from source cast to ConfirmModel, attaches listener objects that hold this fragment, and builds
 * two list adapters. Last, it observes the model's events, bottom-sheet state and template data.
 * Callbacks come back through the companion's extension functions to render data, show the confirm
 * sheet or drive the progress overlay. The fragment's own dialog fields hold the overlay and the
 * sheet.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.template.presentation

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide as c_2
import common.extensions.toCurrencySymbol
import viewutil.dpToPx
import viewutil.setHorizontalPadding
import app.config.ModuleMarker as ConfirmModel
import app.config.CurrencyCodes
import app.config.ScreenSource
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import app.cards.mapping.DrawableUtils
import app.cards.mapping.SystemBarStyles
import app.finance.model.Card
import app.payment.info.ListItemsAdapter
import app.template.data.TemplateDataModel
import lib.base.core.app.features.authorized.transfers.templates.edit.AmountTextListener
import lib.base.core.app.features.authorized.transfers.templates.edit.BackButtonClickListener
import lib.base.core.app.features.authorized.transfers.templates.edit.BottomSheetObserver
import lib.base.core.app.features.authorized.transfers.templates.edit.CancelClickListener
import lib.base.core.app.features.authorized.transfers.templates.edit.CardLogoTarget
import app.payments.switchmap.ClearTemplateAction
import lib.base.core.app.features.authorized.transfers.templates.edit.CommentTextListener
import lib.base.core.app.features.authorized.transfers.templates.edit.ConfirmClickListener
import lib.base.core.app.features.authorized.transfers.templates.edit.ContextMenuClickListener
import lib.base.core.app.features.authorized.transfers.templates.edit.NameTextListener
import lib.base.core.app.features.authorized.transfers.templates.edit.SystemLogoTarget
import lib.base.core.app.features.authorized.transfers.templates.edit.TemplateDataObserver
import app.payments.switchmap.TemplateEditClickListener
import app.payments.switchmap.TemplateEditObserver
import app.payments.switchmap.TemplateEditViewModel
import app.payments.switchmap.TemplateNameChangeAction
import lib.base.core.app.features.authorized.transfers.templates.edit.bindEdit
import lib.base.core.app.features.authorized.transfers.templates.edit.state.TemplateData
import lib.base.core.app.features.authorized.transfers.templates.edit.state.ConfirmDialogBindingFactory
import app.templates.list.DefaultIconBinder
import app.templates.list.ExternalCardInfo
import lib.base.core.app.features.authorized.transfers.templates.edit.state.TemplateRecipient
import app.templates.list.ScreenEffect
import lib.base.core.app.features.authorized.transfers.templates.edit.state.ServerIconBinder
import lib.base.core.app.features.authorized.transfers.templates.edit.state.TemplateEditEvent
import lib.base.core.app.features.authorized.transfers.templates.edit.state.TemplateEditHolder
import lib.base.core.app.features.authorized.transfers.templates.edit.state.TemplateEditHolderFactory
import app.ui.util.ViewUtils
import ru.teltarel.mbdg.android.base.BaseFragment
import app.config.progress.ProgressView2
import app.common.binder.ListBinderAdapter
import ui.formatters.DecimalInputFormatter
import l.b.c.c.b.othercard.OtherSmallCardRowView
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.datasource.models.FinanceNewModel
import ru.teltarel.mbdg.rbmk.components.cardselector.CardSelectorView

class TemplateEditScreen : BaseFragment() {

    /**
     * Public and lateinit, so it must be assigned before onViewCreated runs; that method calls
     * setTemplate on it and observes three of its streams.
     */
    lateinit var model: TemplateEditViewModel
    /**
     * Every header, placeholder, button and dialog text on this screen is read from this value
     * after a cast to ConfirmModel.
     */
    lateinit var source: ScreenSource
    /**
     * Assigned in onCreateView; every later method reads views through it, so none of them may run
     * before the view is created.
     */
    private lateinit var holder: TemplateEditHolder
    /**
     * These three binders are assigned in onViewCreated before any observer is registered, so
     * bindTemplate can use them when the first template data arrives.
     */
    private lateinit var defaultIconBinder: DefaultIconBinder
    private lateinit var serverIconBinder: ServerIconBinder
    private lateinit var targetDetailsBinder: ListItemsAdapter

    /**
     * Confirmation dialog created lazily by showBottomSheet; the reference is kept so a later call
     * can tell whether a sheet is already showing.
     */
    private var bottomSheet: Dialog? = null
    /**
     * progressView and overlayDialog are a pair: both are set when ShowProgress arrives and
     * cleared together by any other event or by onDestroyView.
     */
    private var progressView: ProgressView2? = null
    private var overlayDialog: Dialog? = null

    /**
     * Returns false when there are no arguments or the key is absent, so the comment field is
     * shown by default.
     */
    fun hasNoComment() =
        arguments?.getBoolean("hasNoComment", false) ?: false

    override fun onResume() {
        super.onResume()
        // activity is null once the fragment is detached; the keyboard is then left alone.
        activity?.let {
            ViewUtils.hideKeyboard(it)
        }
    }

    override fun onDestroyView() {
        // The overlay is dismissed before super so its window does not outlive the view; nulling
        // both fields lets the next ShowProgress build a fresh overlay.
        overlayDialog?.dismiss()
        overlayDialog = null
        progressView = null
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // holder is assigned first because bindEdit runs right after it, and holder.root becomes
        // the fragment's view.
        holder = TemplateEditHolderFactory.create(requireContext())
        bindEdit()
        return holder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The template argument is optional. When it is absent the model gets no template, and
        // template?.operationType below passes null to setOperationType.
        val template = arguments?.getParcelable<TemplateDataModel>("template")
        if (template != null) {
            model.setTemplate(template)
        }
        holder.toolBar.setTitle((source as ConfirmModel).toolbarTitle)
        holder.toolBar.setOnBackButtonClickListener(BackButtonClickListener(this))
        holder.toolBar.setToolBarButtons(
            ViewUtils.toolBarButtons(
                DrawableUtils.tintedDrawable(
                    requireContext(),
                    R.drawable.ic_service_delete
                )
            )
        )
        holder.toolBar.setOnContextMenuItemClickListener(ContextMenuClickListener(this))
        holder.titleHeader.setHeaderText((source as ConfirmModel).titleHeaderText)
        holder.nameField.setHeaderText((source as ConfirmModel).nameHeaderText)
        holder.nameField.component.setPlaceholder((source as ConfirmModel).namePlaceholder)
        holder.fromAccount.setHeader((source as ConfirmModel).fromHeaderText)
        holder.fromCard.setHeaderText((source as ConfirmModel).fromHeaderText)
        holder.fromExternalCard.setHeaderText((source as ConfirmModel).fromHeaderText)
        holder.toAccount.setHeader((source as ConfirmModel).toHeaderText)
        holder.toRecipient.setHeaderText((source as ConfirmModel).toHeaderText)
        holder.toCard.setHeaderText((source as ConfirmModel).toHeaderText)
        holder.toExternalCard.setHeaderText((source as ConfirmModel).toHeaderText)
        holder.toExternalCard.setHeaderText((source as ConfirmModel).toHeaderText)
        holder.amountField.setHeaderText((source as ConfirmModel).amountHeaderText)
        // The suffix always uses the local currency symbol from CurrencyCodes, whatever the
        // template's own currency.
        holder.amountField.component.setWatcher(DecimalInputFormatter())
        holder.amountField.component.setSuffix(
            CurrencyCodes.localCurrencyCode.toCurrencySymbol()
        )
        holder.saveButton.setTitle((source as ConfirmModel).saveButtonText)
        holder.nameField.component.setAfterTextChanged(
            NameTextListener(
                holder.nameField.component,
                this
            )
        )
        // With hasNoComment the field is hidden and gets no text listener; bindTemplate still
        // writes text and max length into it.
        if (hasNoComment()) {
            holder.commentField.visibility = View.GONE
        } else {
            holder.commentField.setHeaderText((source as ConfirmModel).commentHeaderText)
            holder.commentField.component.setPlaceholder((source as ConfirmModel).commentPlaceholder)
            holder.commentField.component.setAfterTextChanged(
                CommentTextListener(
                    holder.commentField.component,
                    this
                )
            )
        }
        holder.amountField.component.setAfterTextChanged(
            AmountTextListener(this)
        )
        holder.saveButton.setOnClickListener(
            TemplateEditClickListener(this)
        )
        // The icon row has two binders in one adapter. Their actions are set after construction
        // and hold this fragment, so clearing or renaming an icon is routed back to the screen.
        ListBinderAdapter().apply {
            defaultIconBinder = DefaultIconBinder(this)
            serverIconBinder = ServerIconBinder(this)
            addBinders(
                defaultIconBinder,
                serverIconBinder
            )
            defaultIconBinder.clearAction = ClearTemplateAction(this@TemplateEditScreen)
            serverIconBinder.changeAction = TemplateNameChangeAction(this@TemplateEditScreen)
            holder.iconList.adapter = this
        }
        holder.iconList.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        // Turning off clipToPadding with the 8 dp horizontal padding below lets icons scroll into
        // the padded edges instead of being cut off there.
        holder.iconList.clipToPadding = false
        holder.iconList.setHorizontalPadding(
            dpToPx(
                requireContext(),
                8
            )
        )
        // Uses the same nullable template read at the start, so with no argument the default icon
        // binder receives a null operation type.
        defaultIconBinder.setOperationType(template?.operationType)
        // A second adapter serves the target-details list; its items are replaced only by
        // bindTemplate, and only for a TargetDetails recipient.
        ListBinderAdapter().apply {
            targetDetailsBinder = ListItemsAdapter(this)
            addBinders(
                targetDetailsBinder
            )
            holder.targetsList.adapter = this
        }
        // All three observers are tied to viewLifecycleOwner, so they stop at onDestroyView. They
        // are registered last so every view and binder exists before the first value is delivered.
        model.events().observe(
            viewLifecycleOwner,
            TemplateEditObserver(this)
        )
        model.bottomSheetState().observe(
            viewLifecycleOwner,
            BottomSheetObserver(this)
        )
        model.templateData().observe(
            viewLifecycleOwner,
            TemplateDataObserver(this)
        )
    }

    /**
     * Fills a card selector the same way for the source card and the destination card. The top
     * line is the balance in the account's currency, the middle line is the card name, then the
     * formatted number, the payment-system drawable and a style derived from the card's type and
     * status.
     */
    fun bindCardSelector(
        finance: FinanceNewModel,
        card: Card,
        bindView: CardSelectorView
    ) {
        bindView.setTopText(ViewUtils.formatBalance(finance.balance, finance.currency))
        bindView.setMiddleText(card.name)
        bindView.number = ViewUtils.formatCardNumber(card.cardNumber)
        bindView.paymentsDrawable = (
            ViewUtils.paymentsDrawable(
                requireContext(),
                card,
                true
            )
        )
        ViewUtils.applyCardSelector(
            bindView,
            ViewUtils.cardStyle(card.type, card.status),
            true,
            false
        )
    }

    @Suppress("ComplexMethod", "NestedBlockDepth")
    fun bindExternalCard(
        info: ExternalCardInfo,
        bindView: OtherSmallCardRowView
    ) {
        val cardView = bindView.cardView

        // Colors come as hex without '#'; an unparsable value falls back to the theme color.
        val backgroundColor = info.color?.let {
            try {
                Color.parseColor("#$it")
            } catch (e: Exception) {
                null
            }
        }
        // If the color is missing or unparsable, the background falls back to the theme's
        // textColorWhite attribute.
        cardView.updateBackground(
            backgroundColor ?: ViewUtils.resolveColorAttr(cardView.context, R.attr.textColorWhite)
        )
        // Only the last four digits are shown: "1234567812345678" becomes "*5678". A number
        // shorter than four characters is shown whole after the star.
        cardView.setNumber("*" + info.number.takeLast(4))
        // The number color is parsed and falls back exactly like the background color.
        val numberColor = info.numberColor?.let {
            try {
                Color.parseColor("#$it")
            } catch (e: Exception) {
                null
            }
        }
        cardView.setNumberColor(
            numberColor ?: ViewUtils.resolveColorAttr(cardView.context, R.attr.textColorWhite)
        )

        val description = info.description
        // Without a description only the name is set; otherwise the name and the description are
        // bound together.
        if (description == null) {
            bindView.setText(info.name)
        } else {
            bindView.setTitleAndDescription(info.name, description)
        }

        with(bindView.cardView) {
            val logoUrl = info.logoUrl
            // A null or empty URL clears the logo. Otherwise Glide, scoped to this fragment's
            // lifecycle, downloads the image as a file and hands it to CardLogoTarget for the
            // card's logo view.
            if (logoUrl.isNullOrEmpty()) {
                setLogoDrawable(null)
            } else {
                c_2.with(this@TemplateEditScreen).asFile().load(
                    logoUrl
                ).into(
                    CardLogoTarget(
                        this,
                        bindView.cardView.logoView
                    )
                )
            }

            // The payment-system logo follows the same rule, loading into systemView through
            // SystemLogoTarget.
            val systemLogoUrl = info.systemLogoUrl
            if (systemLogoUrl.isNullOrEmpty()) {
                setLogoDrawable(null)
            } else {
                c_2.with(this@TemplateEditScreen).asFile().load(
                    systemLogoUrl
                ).into(
                    SystemLogoTarget(
                        this,
                        bindView.cardView.systemView
                    )
                )
            }
        }
    }

    /**
     * Two independent when blocks run for each event. The first manages the progress overlay: any
     * event other than ShowProgress, including AmountInput, closes it. The second then applies the
     * event's own effect.
     */
    fun handleEvent(event: TemplateEditEvent) {

        when (event) {
            is TemplateEditEvent.ShowProgress -> {
                val text = (source as ConfirmModel).infoPopupText
                // An overlay is built only when none exists, so repeated ShowProgress events do
                // not stack dialogs.
                if (overlayDialog == null) {
                    progressView = ViewUtils.createProgressViewFromFragment(this, "requireContext()", text)
                    overlayDialog =
                        FullscreenDialog(requireContext(), R.style.Teltarel_Fullscreen).also {
                            ViewUtils.setupDialog(
                                progressView, it, progressView, false
                            )
                        }
                    overlayDialog?.show()
                    overlayDialog?.let {
                        // The animator may be null, so start is called only when one is returned.
                        ViewUtils.fadeAnimator(it, 0, 0L, 3)?.start()
                    }
                    progressView?.show()
                }
            }
            else -> {
                // The view is hidden and the dialog dismissed before both references are dropped,
                // so nothing keeps a closed dialog alive.
                progressView?.hide()
                overlayDialog?.dismiss()
                progressView = null
                overlayDialog = null
            }
        }

        when (event) {
            is TemplateEditEvent.AmountInput -> {
                with(holder.amountField.component) {
                    setHint(event.hint)
                }
                holder.saveButton.setEnabled(event.enabled)
            }
            is TemplateEditEvent.Confirm -> {
                // Confirm and ShowError are passed back to the model; the screen does not act on
                // them directly.
                model.confirmChanges()
            }
            is TemplateEditEvent.ShowError -> {
                model.showError(event.text)
            }
            else -> Unit
        }
    }

    // Entry points used by the screen's listeners and observers.
    companion object CustomTemplateEditScreen {
        /**
         * Extension functions declared inside the class's companion can read its private fields.
         * This gives outside listeners and observers access to the binders and the sheet.
         */
        fun TemplateEditScreen.defaultIconBinderOf() = defaultIconBinder

        fun TemplateEditScreen.bottomSheetOf() = bottomSheet

        fun TemplateEditScreen.serverIconBinderOf() = serverIconBinder

        /**
         * A new sheet is built when none exists or the previous one is no longer showing. While
         * one is showing, further calls do nothing; a closed one is replaced.
         */
        fun TemplateEditScreen.showBottomSheet() {
            if (bottomSheet == null || bottomSheet?.isShowing != true) {
                bottomSheet = FullscreenDialog(
                    this.requireContext(), R.style.Teltarel_Fullscreen
                )

                // The dialog layout is inflated from the host activity, and its subtitle is always
                // hidden.
                val boundDialog = ConfirmDialogBindingFactory.create(requireActivity())

                boundDialog.messageView.text = (this.source as ConfirmModel).dialogTitle
                boundDialog.subtitleView.visibility = View.GONE
                boundDialog.confirmButton.setTitle((this.source as ConfirmModel).positiveButtonText)
                boundDialog.cancelButton.setTitle((this.source as ConfirmModel).negativeButtonText)

                boundDialog.confirmButton.setOnClickListener(ConfirmClickListener(this))
                boundDialog.cancelButton.setOnClickListener(CancelClickListener(this))

                bottomSheet?.setContentView(boundDialog.root)
                // Non-cancelable, so the back key cannot dismiss the sheet; closing it is left to
                // the confirm and cancel listeners.
                bottomSheet?.setCancelable(false)
                bottomSheet?.show()

                bottomSheet?.let {
                    // The translucent dark system-bar style is applied after show, on the live
                    // dialog.
                    SystemBarStyles.setTranslucentDarkBars(it)
                }
            }
        }

        /**
         * Gives callers outside the class the same entry as handleEvent, including the overlay
         * handling.
         */
        fun TemplateEditScreen.dispatchEvent(event: TemplateEditEvent) {
            this.handleEvent(event)
        }

        /**
         * Renders one TemplateData snapshot. First it picks which source and destination views are
         * visible by the runtime type of state.source and state.recipient, then it binds only the
         * matching view. Field texts and limits come last.
         */
        fun TemplateEditScreen.bindTemplate(state : TemplateData) {

            // The default icon is shown only when the state has no icon; the server binder is
            // given the icon either way, null included.
            val localIcon = state.icon()
            this.defaultIconBinder.setDefaultIconVisible(localIcon == null)
            this.serverIconBinder.setIcon(state.icon())

            // Max length comes from the same name state, so both text and limit follow each new
            // snapshot.
            this.holder.nameField.component.setText(state.nameState().text)
            this.holder.nameField.component.setMaxLength(state.nameState().maxLength)

            // At most one source view is visible. For example, a ScreenEffect.Card source shows
            // fromCard and hides fromAccount and fromExternalCard; a source of any other type
            // hides all three.
            this.holder.fromAccount.visibility =
                if (state.source is ScreenEffect.Account) View.VISIBLE else View.GONE
            this.holder.fromCard.visibility =
                if (state.source is ScreenEffect.Card) View.VISIBLE else View.GONE
            this.holder.fromExternalCard.visibility =
                if (state.source is ScreenEffect.ExternalCard) View.VISIBLE else View.GONE
            // The same rule applies to the destination views: at most one is visible, chosen by
            // the type of state.recipient.
            this.holder.toAccount.visibility =
                if (state.recipient is TemplateRecipient.SelectedAccount) View.VISIBLE else View.GONE
            this.holder.toRecipient.visibility =
                if (state.recipient is TemplateRecipient.SelectedRecipient) View.VISIBLE else View.GONE
            this.holder.toCard.visibility =
                if (state.recipient is TemplateRecipient.SelectedCard) View.VISIBLE else View.GONE
            this.holder.toExternalCard.visibility =
                if (state.recipient is TemplateRecipient.SelectedExternalCard) View.VISIBLE else View.GONE
            // The target-details list container is shown only for a TargetDetails recipient; the
            // adapter behind it is filled below.
            this.holder.targetDetailsContainer().visibility =
                if (state.recipient is TemplateRecipient.TargetDetails) View.VISIBLE else View.GONE

            // Source types outside the three handled cases leave every source view hidden and
            // unbound.
            when (val debitLoyaltyState = state.source) {
                is ScreenEffect.Account -> {
                    val finance = debitLoyaltyState.finance
                    this.holder.fromAccount.setTop(
                        ViewUtils.formatBalance(
                            finance.balance,
                            finance.currency
                        )
                    )
                    this.holder.fromAccount.setMiddle(debitLoyaltyState.finance.name)
                }
                is ScreenEffect.Card -> {
                    bindCardSelector(
                        debitLoyaltyState.finance,
                        debitLoyaltyState.card,
                        this.holder.fromCard.component
                    )
                }
                is ScreenEffect.ExternalCard -> {
                    bindExternalCard(
                        debitLoyaltyState.info,
                        this.holder.fromExternalCard.component
                    )
                }
                else -> Unit
            }

            when (val creditLoyaltyState = state.recipient) {
                is TemplateRecipient.SelectedAccount -> {
                    val finance = creditLoyaltyState.finance
                    this.holder.toAccount.setTop(
                        ViewUtils.formatBalance(
                            finance.balance,
                            finance.currency
                        )
                    )
                    this.holder.toAccount.setMiddle(creditLoyaltyState.finance.name)
                }
                is TemplateRecipient.SelectedRecipient -> {
                    this.holder.toRecipient.component.nameText = creditLoyaltyState.name
                    this.holder.toRecipient.component.dataText = creditLoyaltyState.data
                    // The recipient image is always the same fixed drawable, whatever the
                    // recipient data.
                    this.holder.toRecipient.component.imageDrawable = (
                        DrawableUtils.drawable(
                            this.holder.context(),
                            R.drawable.teltarel
                        )
                    )
                }
                is TemplateRecipient.SelectedCard -> {
                    bindCardSelector(
                        creditLoyaltyState.finance, creditLoyaltyState.card, this.holder.toCard.component
                    )
                }
                is TemplateRecipient.SelectedExternalCard -> {
                    bindExternalCard(creditLoyaltyState.info, this.holder.toExternalCard.component)
                }
                is TemplateRecipient.TargetDetails -> {
                    // The target-details adapter receives the recipient's full detail list on
                    // every snapshot.
                    this.targetDetailsBinder.setItems(creditLoyaltyState.details)
                }
                else -> Unit
            }

            // Comment and amount fields are rewritten on every snapshot; the comment field is
            // written even when hasNoComment has hidden it.
            this.holder.commentField.component.setText(state.commentState().text)
            this.holder.commentField.component.setMaxLength(state.commentState().maxLength)
            // The amount placeholder comes from the state, while its currency suffix stays the
            // local symbol set in onViewCreated.
            this.holder.amountField.component.setText(state.amountState().text)
            this.holder.amountField.component.setPlaceholder(state.amountState().placeholder)
        }
    }
}
