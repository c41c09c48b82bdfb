/*
 * Runs a form for a transfer to the budget, built from one TransferFormHolder of views.
 * onCreateView creates the holder and calls the injector. onViewCreated fills each field from
 * formModel in fieldKeys order, attaches per-field text and focus handlers, and then subscribes
 * handler objects to the LiveData of formModel, accountModel and dictDataModel. The public methods
 * take the model types (FormState, FormEvent, LoadState, PayeeState, NalogSelectEvent,
 * TaxInfoSelected) and redraw the matching views, and they write choices back through formModel.
 * The field views are reached through two exhaustive mappings from FieldKey, findFieldView and
 * getFieldComponent, which must stay in step with each other.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.budget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import com.app.ui.extensions.createBottomSheetDialog
import core.ui.view.utils.dpToPx
import com.app.ui.extensions.getCurrencySuffix
import core.ui.utils.ext.getThemeColor
import com.app.ui.extensions.setBottomSheetHeight
import com.app.ui.extensions.setTextColorFromDimen

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

import org.jetbrains.anko.AnkoContext

import app.config.StringResources as ScreenSource
import app.common.binder.ListBinderAdapter
import ru.teltarel.mbdg.android.base.BaseFragment
import app.ui.sheet.MessageSheetView
import app.cards.mapping.SystemBarStyles
import mobile.bank.client.app.features.authorized.common.selectaccount.presentation.model.AccountSelection
import mobile.bank.client.app.features.authorized.common.selectaccount.presentation.model.NalogSelectEvent
import selectaccount.presentation.viewmodel.SelectAccountViewModel
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.budget.AccountSelectionObserver
import fenbevik.budget.handlers.BackClickListener
import fenbevik.budget.handlers.CommissionClickListener
import fenbevik.budget.handlers.ConditionalHideKeyboardAction
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.budget.ConfirmAction
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.budget.CorrAccountClickAction
import fenbevik.budget.handlers.DismissDialogAction as DismissMessageAction
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.budget.FieldOrderComparator
import fenbevik.budget.handlers.FocusNextFieldAction
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.budget.FormResultsObserver
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.budget.FormStateObserver
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.budget.FormStatusObserver
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.budget.InfoTextClickAction
import fenbevik.budget.handlers.NoOpClickListener
import fenbevik.budget.handlers.NoOpViewClickListener
import fenbevik.budget.handlers.OnFocusAction
import fenbevik.budget.handlers.PayeeCorrAccountSelectedAction
import fenbevik.budget.handlers.PaymentReasonCodeClickListener
import fenbevik.budget.handlers.PaymentReasonDocClickListener
import fenbevik.budget.handlers.RetryClickListener
import fenbevik.budget.handlers.SubmitClickListener
import fenbevik.budget.handlers.TaxpayerStatusClickListener
import fenbevik.budget.handlers.TransferFormContentObserver
import fenbevik.budget.handlers.TransferFormEventObserver
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.budget.TransferFormInjector
import fenbevik.budget.handlers.TransferFormResultObserver
import fenbevik.budget.handlers.TransferFormStateObserver
import fenbevik.budget.handlers.TransferFormStatusObserver
import fenbevik.budget.handlers.ValidateClickAction
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.budget.form.AccountStatus
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.budget.form.CorrAccountListBinder
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.budget.form.FormEvent
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.budget.form.FormState
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.budget.form.LoadState
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.budget.form.PayeeState
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.budget.form.ProgressIndicatorField
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.budget.form.TransferFormHolder
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.budget.form.createCorrAccountSheetHolder
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.budget.form.createTransferFormHolder
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.budget.model.FieldKey
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.budget.viewmodel.GetPaymentStateOwner
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.dictionary.entities.BankInfo
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.dictionary.entities.TaxpayerInfo
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.dictionary.selection.TaxInfoSelected
import app.fenbevik.confirm.PayReasonType
import app.fenbevik.confirm.FenbeVikItemsViewModel
import app.templates.list.ServerIconTarget as IconTarget
import ru.bank.mobile.android.userstories.authorized.payments.common.presentation.view.ViewHoldersBikInfoDialog
import ru.bank.mobile.android.userstories.authorized.payments.common.presentation.view.describe
import ru.teltarel.mbdg.android.userstories.common.presentation.utils.extensions.describeOperationType
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.hideKeyboard
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.private_.view.loadImage as loadIcon
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import app.ui.credit.colors.ErrorColorScheme

import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.counterinputview.CounterInputView
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import lib.ui.kit.widget.binding.setDesign

class TransferToBudgetFormScreen : BaseFragment() {

    /**
     * String resources for every title, label, hint and message on the screen; like formModel,
     * accountModel and dictDataModel it is not assigned in this class and must be set before
     * onViewCreated, which reads all four.
     */
    lateinit var source: ScreenSource
    /**
     * The state owner that every field value, header, placeholder, editability flag and dictionary
     * entry is read from; this screen writes back through setValue, setDictValue, selectAccount
     * and clearState.
     */
    lateinit var formModel: GetPaymentStateOwner
    lateinit var accountModel: SelectAccountViewModel
    lateinit var dictDataModel: FenbeVikItemsViewModel
    /**
     * Created in onCreateView; every view lookup goes through it, so any method called before
     * onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var holder: TransferFormHolder

    /**
     * Assigned in onViewCreated with Glide.with(this), so its requests follow this fragment's
     * lifecycle; handlePayeeState uses it for the bank icon.
     */
    lateinit var glide: RequestManager
    /**
     * Every FieldKey value, sorted once by FieldOrderComparator; this order drives the initial
     * binding, the redraw in bindFormState, the field list given to FocusNextFieldAction and which
     * field hasErrors focuses first.
     */
    val fieldKeys: List<FieldKey> = FieldKey.values().toList().sortedWith(FieldOrderComparator())

    /**
     * Shows a full-screen dialog holding a MessageSheetView with the head, subhead and button
     * title from source; the sheet's button gets DismissMessageAction for the same dialog.
     */
    fun showAccountPicker() {
        val dialog = FullscreenDialog(requireContext(), R.style.Teltarel_Fullscreen)
        val context = requireContext()
        val messageView = MessageSheetView(context)
        // The message view is first attached through an Anko context, using ViewGroup.addView when
        // the manager is a ViewGroup and ViewManager.addView with null layout params otherwise.
        val manager: ViewManager = AnkoContext.create(context)
        if (manager is ViewGroup) {
            manager.addView(messageView)
        } else {
            manager.addView(messageView, null)
        }
        messageView.style = 2
        messageView.head = source.messageHead
        messageView.subHead = source.messageSubHead
        messageView.innerTopButtonTitle = source.messageButtonTitle
        messageView.setOnButtonClick(DismissMessageAction(dialog))
        dialog.setContentView(messageView)
        // With cancel turned off, back presses and outside touches do not close the dialog, so the
        // sheet button is the exit.
        dialog.setCancelable(false)
        dialog.show()
        SystemBarStyles.applyTranslucentDarkBars(dialog)
    }

    /**
     * Acts only on an AccountSelected selection, and other selections are ignored. A locked
     * selection removes the right arrow icon and disables the selector, so the account cannot be
     * changed here. An unlocked one loads ic_right with the current theme and enables the
     * selector. In both cases the account is passed to formModel.selectAccount.
     */
    fun showFieldState(data: NalogSelectEvent) {
        if (data.selection is AccountSelection.AccountSelected) {
            holder.accountSelector.setRightIcon(
                if (data.locked) { null } else VectorDrawableCompat.create(requireContext().resources, R.drawable.ic_right, requireContext().theme))
            holder.accountSelector.isEnabled = !data.locked
            formModel.selectAccount((data.selection as AccountSelection.AccountSelected).account)
        }
    }

    /**
     * Redraws the whole form from one FormState: account header first, then the hint, colour and
     * visibility of every field, then the amount field's right button and the field switcher.
     */
    fun bindFormState(formState: FormState) {
        // Name, balance and currency suffix are written only when the status is Selected and
        // selectedAccount() is non-null; otherwise the selector keeps what it showed before.
        if (formState.accountStatus == AccountStatus.Selected) {
            formModel.selectedAccount()?.also { accountModelData ->
                holder.accountSelector.setTop(accountModelData.name)
                holder.accountSelector.setMiddle(accountModelData.balance)
                holder.amount.component.setSuffix(getCurrencySuffix(accountModelData.currency))
            }
        }

        // Each key is resolved to its wrapper (header plus field) and to its inner component, and
        // the inner component's type picks the drawing rules below.
        fieldKeys.forEach { fieldKey ->
            val wrapperView = findFieldView(fieldKey)
            val fieldView = getFieldComponent(fieldKey)
            when (fieldView) {
                is InputView -> {
                    fieldView.apply {
                        // A focused InputView has three cases, checked in order. When it is empty
                        // it shows the plain hint in secondary colour. When it is invalid it uses
                        // the error colour for text and placeholder and shows the error text in
                        // primary colour. Otherwise it shows the hint exactly as in the empty
                        // case. The hint row is visible only when the chosen text is neither null
                        // nor empty; for example, an invalid field with an empty errorText gets
                        // error colours but no hint row.
                        if (inputView.isFocused) {
                            when {
                                // Emptiness is tested before validity, so an empty field is never
                                // drawn as an error.
                                formState.isEmpty(fieldKey) -> {
                                    inputView.setTextColor(getThemeColor(holder.view.context, R.attr.textColorPrimary))
                                    inputView.setHintTextColor(getThemeColor(holder.view.context, R.attr.textColorHint))
                                    setHintVisible(!formState.hintText(fieldKey).isNullOrEmpty())
                                    hintView.setTextColor(getThemeColor(holder.view.context, R.attr.textColorSecondary))
                                    setHint(formState.hintText(fieldKey))
                                }
                                !formState.isValid(fieldKey) -> {
                                    inputView.setTextColor(getThemeColor(holder.view.context, R.attr.textColorError))
                                    inputView.setHintTextColor(getThemeColor(holder.view.context, R.attr.textColorError))
                                    setHintVisible(!formState.errorText(fieldKey).isNullOrEmpty())
                                    hintView.setTextColor(getThemeColor(holder.view.context, R.attr.textColorPrimary))
                                    setHint(formState.errorText(fieldKey))
                                }
                                else -> {
                                    inputView.setTextColor(getThemeColor(holder.view.context, R.attr.textColorPrimary))
                                    inputView.setHintTextColor(getThemeColor(holder.view.context, R.attr.textColorHint))
                                    setHintVisible(!formState.hintText(fieldKey).isNullOrEmpty())
                                    hintView.setTextColor(getThemeColor(holder.view.context, R.attr.textColorSecondary))
                                    setHint(formState.hintText(fieldKey))
                                }
                            }
                        } else {
                            // An unfocused InputView keeps its text colour here. An empty field
                            // hides the hint, and an invalid one shows its error text. A valid and
                            // confirmed field hides the hint, while a valid but unconfirmed field
                            // shows its hint in primary colour.
                            when {
                                formState.isEmpty(fieldKey) -> {
                                    setHintVisible(false)
                                }
                                !formState.isValid(fieldKey) -> {
                                    setHintVisible(!formState.errorText(fieldKey).isNullOrEmpty())
                                    hintView.setTextColor(getThemeColor(holder.view.context, R.attr.textColorPrimary))
                                    setHint(formState.errorText(fieldKey))
                                }
                                else -> {
                                    if (formState.isConfirmed(fieldKey)) {
                                        setHintVisible(false)
                                    } else {
                                        setHintVisible(!formState.hintText(fieldKey).isNullOrEmpty())
                                        hintView.setTextColor(getThemeColor(holder.view.context, R.attr.textColorPrimary))
                                        setHint(formState.hintText(fieldKey))
                                    }
                                }
                            }
                        }
                    }
                }
                is CounterInputView -> {
                    fieldView.apply {

                    }
                }
                is ProgressIndicatorField -> {
                    // PAYER_INN_LOADED shows the raw value from formModel. The three
                    // dictionary-backed keys show describe() of their stored entry and keep their
                    // current text when no entry is stored. Any other key of this view type is
                    // left as it is.
                    when (fieldKey) {
                        FieldKey.PAYER_INN_LOADED -> {
                            fieldView.setText(formModel.getValue(fieldKey))
                        }
                        FieldKey.TAXPAYER_STATUS,
                        FieldKey.PAYMENT_REASON_CODE,
                        FieldKey.PAYMENT_REASON_DOC_TYPE_CODE -> {
                            formModel.getDictValue(fieldKey)?.also { info ->
                                fieldView.setText(info.describe())
                            }
                        }
                        else -> {}
                    }
                }
            }

            // Visibility is set on both the wrapper and the inner component for every key,
            // whatever its view type, so a hidden field disappears together with its header.
            val isHidden = formState.isHidden(fieldKey)
            wrapperView.isVisible = isHidden.not()
            fieldView.isVisible = isHidden.not()
        }

        // The amount field's right button is recomputed after the loop from its current focus and
        // validity, using the same rule that setInputDesign applies for AMOUNT.
        setInputDesignWithFlag(
            holder.amount.component.inputView.isFocused,
            formState.isValid(FieldKey.AMOUNT)
        )
        holder.switcher.apply {
            // The switcher counts only visible fields and gets a new FocusNextFieldAction over
            // that list on each redraw, so navigation skips hidden fields; with 21 keys and 5 of
            // them hidden, maxCount is 16.
            val visibleFields = fieldKeys.filter { !formState.isHidden(it) }
            maxCount = visibleFields.size

            onCountChangedListener = FocusNextFieldAction(this@TransferToBudgetFormScreen, visibleFields)
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onPause() {
        super.onPause()
        // The keyboard is hidden only while the fragment still has an activity; when activity is
        // null this step is skipped.
        activity?.also { activity ->
            hideKeyboard(activity)
        }
    }

    /**
     * Disables the pay button and hides its hint, but leaves the button itself on screen; every
     * LoadState except Input and Done goes through here.
     */
    fun hidePayButton() {
        holder.payButton.apply {
            isEnabled = false
        }
        holder.payButtonHint.apply {
            isVisible = false
        }
    }

    /**
     * Marks one field as needing attention. An InputView gets the error colour on its placeholder
     * and loses focus, and a CounterInputView gets ErrorColorScheme and takes focus. Other view
     * types are left unchanged.
     */
    fun showPayeeConfirmation(field: FieldKey) {
        when (val view = getFieldComponent(field)) {
            is InputView -> {
                view.inputView.setHintTextColor(getThemeColor(requireContext(), R.attr.textColorError))
                view.clearInputFocus()
            }
            is CounterInputView -> {
                view.setDesign(ErrorColorScheme())
                view.focusInput()
            }
        }
    }

    /**
     * Only confirmed selections with a non-null entry are applied. The PayReasonType picks the
     * FieldKey, the entry is stored in formModel and its describe() text is shown at once.
     * PAYMENT_REASON_DOC is stored under PAYMENT_REASON_DOC_TYPE_CODE, and any other type is
     * ignored.
     */
    fun onTaxInfoChanged(data: TaxInfoSelected) {
        if (data.confirmed) {
            data.entry?.also { taxpayerInfo ->
                when (data.type) {
                    PayReasonType.TAXPAYER_STATUS -> {
                        formModel.setDictValue(FieldKey.TAXPAYER_STATUS, taxpayerInfo)
                        holder.taxpayerStatus.component.setText(taxpayerInfo.describe())
                    }
                    PayReasonType.PAYMENT_REASON_CODE -> {
                        formModel.setDictValue(FieldKey.PAYMENT_REASON_CODE, taxpayerInfo)
                        holder.paymentReasonCode.component.setText(taxpayerInfo.describe())
                    }
                    PayReasonType.PAYMENT_REASON_DOC -> {
                        formModel.setDictValue(FieldKey.PAYMENT_REASON_DOC_TYPE_CODE, taxpayerInfo)
                        holder.paymentReasonDocTypeCode.component.setText(taxpayerInfo.describe())
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With no container the method returns null before creating the holder, so no view exists
        // and Android does not call onViewCreated.
        val context = container?.context ?: return null
        holder = createTransferFormHolder(context)
        // Injection runs here, before the view is returned, and so before onViewCreated reads
        // source, formModel, accountModel and dictDataModel.
        TransferFormInjector.inject(this)
        return holder.view
    }

    /**
     * One-time setup of the created view, with the LiveData subscriptions last so that their first
     * values land on fully configured views. All observers use viewLifecycleOwner, so they stop
     * when the view is destroyed and are not doubled if the view is created again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        glide = Glide.with(this)

        holder.apply {
            // The template title is used whenever formModel.template() is non-null, and the budget
            // transfer title otherwise.
            toolbar.setTitle(
                if (formModel.template() == null) {
                    source.budgetTransferTitle
                } else source.templateTransferTitle
            )
            toolbar.setOnBackButtonClickListener(ConfirmAction(this@TransferToBudgetFormScreen))

            // The field switcher starts hidden, with its labels from source;
            // ConditionalHideKeyboardAction runs when its count finishes.
            switcher.apply {
                previousText = source.previousFieldText
                nextText = source.nextFieldText
                doneText = source.doneText
                isVisible = false
                onCountFinishedListener = ConditionalHideKeyboardAction(this@TransferToBudgetFormScreen)
            }

            // The template card is shown only for a template. Its icon is loaded from iconUrl when
            // one is present, and otherwise a default icon is chosen from the template type. The
            // card then gets the template name and the described operation type.
            templateView.isVisible = formModel.template() != null
            formModel.template()?.also { template ->
                holder.templateView.isVisible = true
                template.iconUrl?.also { iconUrl ->
                    with(Glide.with(holder.view.context)) {
                        // Clearing the ImageView first cancels any earlier request for it, so an
                        // older load cannot replace the new icon.
                        clear(holder.templateView.iconView)
                        asFile().load(iconUrl).into(IconTarget(holder.templateView.iconView, null))
                    }
                } ?: run {
                    val previousText = formModel.template()?.type
                    holder.templateView.setDefaultIcon(previousText)
                }
                holder.templateView.nameView.text = formModel.template()?.name
                holder.templateView.typeView.text = formModel.template()?.type?.let { type ->
                    type.describeOperationType(source)
                }
            }

            accountSelector.apply {
                setHeader(source.accountSelectorHeader)
                // Without canChangeAccount() no click listener is set here, so tapping the
                // selector does nothing.
                if (formModel.canChangeAccount()) {
                    setOnClickListener(OnFocusAction(this@TransferToBudgetFormScreen))
                }
            }

            // Initial binding per key. Header text goes to a ComponentWithHeaderView or a TextView
            // wrapper, and other wrapper types get none. Value, placeholder and the enabled flag
            // come from formModel, and the handlers are chosen by component type.
            fieldKeys.forEach { fieldKey ->
                findFieldView(fieldKey).also { wrapperView ->
                    when (wrapperView) {
                        is ComponentWithHeaderView<*> -> {
                            wrapperView.setHeaderText(formModel.getHeader(fieldKey))
                        }
                        is TextView -> {
                            wrapperView.setText(formModel.getHeader(fieldKey))
                        }
                    }
                }
                when (val fieldView = getFieldComponent(fieldKey)) {
                    is InputView -> {
                        fieldView.apply {
                            // The text is set before the change handler is attached, so filling in
                            // the starting value is not reported through it.
                            setText(formModel.getValue(fieldKey))
                            setPlaceholder(formModel.getPlaceholder(fieldKey))
                            inputView.isEnabled = formModel.isEditable(fieldKey)

                            setAfterTextChanged(TransferFormContentObserver(fieldKey, this@TransferToBudgetFormScreen))
                            setFocusListener(
                                TransferFormStatusObserver(fieldKey,
                                fieldView, this@TransferToBudgetFormScreen
                            ))
                        }
                    }
                    is CounterInputView -> {
                        fieldView.apply {
                            setText(formModel.getValue(fieldKey))
                            setPlaceholder(formModel.getPlaceholder(fieldKey))
                            inputView.isEnabled = formModel.isEditable(fieldKey)

                            // Counter inputs get their own result and state observers, which,
                            // unlike the InputView handlers, also receive the view.
                            setAfterTextChanged(TransferFormResultObserver(fieldView, fieldKey, this@TransferToBudgetFormScreen))
                            setFocusListener(
                                TransferFormStateObserver(fieldKey,
                                fieldView, this@TransferToBudgetFormScreen
                            ))
                        }
                    }
                    is ProgressIndicatorField -> {
                        fieldView.apply {
                            // A plain value wins over a dictionary entry, and the placeholder is
                            // used only when both are missing; for example, a key with no value
                            // but a stored entry shows that entry's describe() text.
                            val currentState = formModel.getValue(fieldKey) ?: formModel.getDictValue(fieldKey)?.describe()
                            if (currentState == null) {
                                setPlaceholderText(formModel.getPlaceholder(fieldKey))
                            } else {
                                setText(currentState)
                            }
                        }
                    }
                }
            }

            // The bank info block's icon opens CommissionClickListener; handlePayeeState decides
            // whether the block is visible.
            infoBlock.info.setOnClickListener(CommissionClickListener(this@TransferToBudgetFormScreen))

            // The payee bank error text is set once here, and handlePayeeState switches the
            // infobox on and off.
            errorInfobox.setMessage(source.payeeBankErrorText)

            taxPeriodDateField.setOnClickListener(BackClickListener(this@TransferToBudgetFormScreen))
            taxPeriodDateCodeField.setOnClickListener(BackClickListener(this@TransferToBudgetFormScreen))
            // The amount field's right button runs ValidateClickAction; setInputDesignWithFlag
            // controls when the button is visible and enabled.
            amount.component.setOnRightClick(ValidateClickAction(this@TransferToBudgetFormScreen))
            infoText.text = source.infoLinkText
            infoText.setOnClickListener(InfoTextClickAction(this@TransferToBudgetFormScreen))
            payButton.title = source.payButtonTitle
            payButton.setOnClickListener(SubmitClickListener(this@TransferToBudgetFormScreen))
            payButtonHint.text = source.payButtonHintText
            // Pay hint, error view and info link start hidden; handleLoadState shows them for the
            // states that need them.
            payButtonHint.visibility = View.GONE
            errorView.visibility = View.GONE
            infoText.visibility = View.GONE
        }

        // Four form streams, the account selection and the dictionary selections each go to their
        // own handler object, and each handler is given this fragment.
        formModel.events().observe(viewLifecycleOwner, TransferFormEventObserver(this@TransferToBudgetFormScreen))
        formModel.results().observe(viewLifecycleOwner, FormResultsObserver(this@TransferToBudgetFormScreen))
        formModel.status().observe(viewLifecycleOwner, FormStatusObserver(this@TransferToBudgetFormScreen))
        formModel.state().observe(viewLifecycleOwner, FormStateObserver(this@TransferToBudgetFormScreen))
        accountModel.state.observe(viewLifecycleOwner, AccountSelectionObserver(this@TransferToBudgetFormScreen))
        dictDataModel.selections().observe(viewLifecycleOwner, PayeeCorrAccountSelectedAction(this@TransferToBudgetFormScreen))
    }

    /**
     * Returns the inner editable component for a key. The when has no else branch, so adding a
     * FieldKey value without a branch here fails to compile. The two tax period keys return
     * components held directly on the holder rather than a wrapper's component. Callers check the
     * runtime type, because the result is only the common supertype.
     */
    fun getFieldComponent(fieldKey: FieldKey) = when (fieldKey) {
        FieldKey.PAYEE_BIK -> holder.payeeBik.component
        FieldKey.PAYEE_CORR_ACCOUNT -> holder.payeeCorrAccount.component
        FieldKey.PAYEE_NAME -> holder.payeeName.component
        FieldKey.PAYEE_ACCOUNT -> holder.payeeAccount.component
        FieldKey.PAYEE_INN -> holder.payeeInn.component
        FieldKey.PAYEE_KPP -> holder.payeeKpp.component
        FieldKey.PAYER_INN -> holder.payerInn.component
        FieldKey.PAYER_INN_LOADED -> holder.payerInnLoaded.component
        FieldKey.TAXPAYER_STATUS -> holder.taxpayerStatus.component
        FieldKey.UIN -> holder.uin.component
        FieldKey.KBK -> holder.kbk.component
        FieldKey.OKTMO_CODE -> holder.oktmoCode.component
        FieldKey.PAYMENT_REASON_CODE -> holder.paymentReasonCode.component
        FieldKey.TAX_PERIOD_DATE -> holder.taxPeriodDateComponent
        FieldKey.TAX_PERIOD_DATE_CODE -> holder.taxPeriodDateCodeComponent
        FieldKey.PAYMENT_REASON_DOC_TYPE -> holder.paymentReasonDocType.component
        FieldKey.PAYMENT_REASON_DOC_TYPE_CODE -> holder.paymentReasonDocTypeCode.component
        FieldKey.PAYMENT_REASON_DOC_NUMBER -> holder.paymentReasonDocNumber.component
        FieldKey.TAX_DOC_DATE -> holder.taxDocDate.component
        FieldKey.COMMENT -> holder.comment.component
        FieldKey.AMOUNT -> holder.amount.component
    }

    /**
     * Applies focus-dependent styling to one InputView. A focus loss is reported to formModel
     * before the null check, so it is reported even without a state. When focused, only an empty
     * field or a valid and confirmed field updates the hint, and other cases keep their current
     * look. When unfocused, four cases also set the text colour. For example, a filled, valid but
     * unconfirmed field gets error-coloured text with its hint shown.
     */
    fun setInputDesign(formState: FormState?, field: FieldKey, inputView: InputView, focused: Boolean) {
        if (!focused) {
            formModel.onFieldFocusLost()
        }
        if (formState == null) {
            return
        }
        if (focused) {
            if (formState.isEmpty(field)) {
                inputView.setHintVisible(!formState.hintText(field).isNullOrEmpty())
                inputView.hintView.setTextColor(getThemeColor(holder.view.context, R.attr.textColorSecondary))
                inputView.setHint(formState.hintText(field))
            } else if (formState.isValid(field) && formState.isConfirmed(field)) {
                inputView.setHintVisible(!formState.hintText(field).isNullOrEmpty())
                inputView.hintView.setTextColor(getThemeColor(holder.view.context, R.attr.textColorSecondary))
                inputView.setHint(formState.hintText(field))
            }
        } else {
            when {
                formState.isEmpty(field) -> {
                    inputView.inputView.setTextColor(getThemeColor(holder.view.context, R.attr.textColorPrimary))
                    inputView.setHintVisible(false)
                }
                !formState.isValid(field) -> {
                    inputView.inputView.setTextColor(getThemeColor(holder.view.context, R.attr.textColorError))
                    inputView.setHintVisible(!formState.errorText(field).isNullOrEmpty())
                    inputView.hintView.setTextColor(getThemeColor(holder.view.context, R.attr.textColorPrimary))
                    inputView.setHint(formState.errorText(field))
                }
                !formState.isConfirmed(field) -> {
                    inputView.inputView.setTextColor(getThemeColor(holder.view.context, R.attr.textColorError))
                    inputView.setHintVisible(!formState.hintText(field).isNullOrEmpty())
                    inputView.hintView.setTextColor(getThemeColor(holder.view.context, R.attr.textColorPrimary))
                    inputView.setHint(formState.hintText(field))
                }
                else -> {
                    inputView.inputView.setTextColor(getThemeColor(holder.view.context, R.attr.textColorPrimary))
                    inputView.setHintVisible(false)
                }
            }
        }
        when (field) {
            // For AMOUNT the right button is updated as well, using the same focus and validity
            // that styled the field.
            FieldKey.AMOUNT -> setInputDesignWithFlag(focused, formState.isValid(field))
            else -> {}
        }
    }

    /**
     * The right button shows when the amount is focused or valid and is clickable only when valid:
     * focused and invalid gives a visible but disabled button, unfocused and invalid hides it, and
     * valid shows it enabled.
     */
    fun setInputDesignWithFlag(focused: Boolean, enabled: Boolean) {
        holder.amount.component.setRightButtonVisible(focused || enabled)
        holder.amount.component.setRightViewEnable(enabled)
    }

    /**
     * Hidden hides both the bank error and the bank block. Visible shows the error, hides the
     * block and sets a different no-op listener. Found fills the bank block and checks the current
     * corr account against the bank's list. Reset only clears the form state in formModel.
     */
    fun handlePayeeState(data: PayeeState) {
        when (data) {
            PayeeState.Hidden -> {
                holder.errorInfobox.visibility = View.GONE
                holder.payeeCorrAccount.component.setOnClickListener(NoOpClickListener)
                holder.infoBlock.visibility = View.GONE
            }
            PayeeState.Visible -> {
                holder.errorInfobox.visibility = View.VISIBLE
                holder.payeeCorrAccount.component.setOnClickListener(NoOpViewClickListener)
                holder.infoBlock.visibility = View.GONE
            }
            is PayeeState.Found -> {
                holder.errorInfobox.visibility = View.GONE
                val paymentAttribute = formModel.payeeBank()
                // The payee bank attribute's data is read as a nullable BankInfo; with no
                // attribute, bankInfo is null and a null icon URL and name are passed on.
                val bankInfo = paymentAttribute?.data as BankInfo?
                holder.infoBlock.icon.loadIcon(bankInfo?.iconUrl, glide, placeholder = R.drawable.ic_other_bank)
                holder.infoBlock.name.text = bankInfo?.name
                holder.infoBlock.visibility = View.VISIBLE

                val currentCorrAccountData = formModel.getValue(FieldKey.PAYEE_CORR_ACCOUNT)
                val additionalCorrAccounts = bankInfo?.corrAccounts
                // The current corr account is kept only when the bank has a list containing it.
                // For example, current "A" with list ["A", "B"] is kept, while a null current
                // value or one not in the list shows the placeholder and is cleared in formModel.
                if (bankInfo != null && additionalCorrAccounts != null && additionalCorrAccounts.contains(currentCorrAccountData)) {
                    holder.payeeCorrAccount.component.setText(currentCorrAccountData)
                } else {
                    holder.payeeCorrAccount.component.apply {
                        setPlaceholderText(source.corrAccountPlaceholder)
                        formModel.setValue(FieldKey.PAYEE_CORR_ACCOUNT, null)
                    }
                }

                // Once a bank is found, tapping the corr account field goes to RetryClickListener
                // instead of the no-op listeners used by Hidden and Visible.
                holder.payeeCorrAccount.component.setOnClickListener(RetryClickListener(this))
            }
            PayeeState.Reset -> {
                formModel.clearState()
            }
        }
    }

    /**
     * Every event except Loading hides the progress indicator. Ready attaches the dictionary
     * pickers only to editable fields, and each Ready replaces the listeners set by an earlier
     * one. Failed passes its reason to formModel, and AmountFocus marks the amount field.
     */
    fun handleFormEvent(data: FormEvent) {
        when (data) {
            FormEvent.Loading -> {
                holder.progressIndicator.show()
                holder.progressIndicator.setMessage(source.dictionaryLoadingText)
            }
            FormEvent.Ready -> {
                holder.progressIndicator.hide()
                if (formModel.isEditable(FieldKey.TAXPAYER_STATUS)) {
                    holder.taxpayerStatus.component.setOnClickListener(TaxpayerStatusClickListener(this))
                }
                if (formModel.isEditable(FieldKey.PAYMENT_REASON_CODE)) {
                    holder.paymentReasonCode.component.setOnClickListener(PaymentReasonCodeClickListener(this))
                }
                if (formModel.isEditable(FieldKey.PAYMENT_REASON_DOC_TYPE_CODE)) {
                    holder.paymentReasonDocTypeCode.component.setOnClickListener(PaymentReasonDocClickListener(this))
                }
            }
            FormEvent.Reset -> {
                holder.progressIndicator.hide()
                formModel.clearState()
            }
            is FormEvent.Failed -> {
                holder.progressIndicator.hide()
                formModel.onFailure(data.reason)
            }
            FormEvent.AmountFocus -> {
                holder.progressIndicator.hide()
                showPayeeConfirmation(FieldKey.AMOUNT)
            }
            FormEvent.Idle -> {
                holder.progressIndicator.hide()
            }
        }
    }

    /**
     * Maps each payment load state onto the preloader, the error view, the info link and the pay
     * button. Only Loading shows the preloader, and only Input enables paying and shows the amount
     * hint. Error shows the message together with the info link, while ErrorPage shows the message
     * without it. Fatal marks its field, and Done only clears the state in formModel, leaving the
     * views as they were.
     */
    fun handleLoadState(data: LoadState) {
        when (data) {
            LoadState.Idle -> {
                hideSpinner()
                holder.errorView.visibility = View.GONE
                holder.infoText.visibility = View.GONE
                hidePayButton()
            }
            LoadState.Loading -> {
                holder.preloader.visibility = View.VISIBLE
                holder.preloader.startLoading()
                holder.preloader.setLoadingText(source.paymentLoadingText)
                holder.errorView.visibility = View.GONE
                holder.infoText.visibility = View.GONE
                hidePayButton()
            }
            is LoadState.Error -> {
                hideSpinner()
                holder.errorView.visibility = View.VISIBLE
                holder.errorView.setMessage(data.message)
                holder.infoText.visibility = View.VISIBLE
                hidePayButton()
            }
            is LoadState.Input -> {
                hideSpinner()
                holder.errorView.visibility = View.GONE
                holder.infoText.visibility = View.GONE
                holder.amount.component.setHintVisible(true)
                holder.amount.component.setHint(data.hint)
                holder.payButton.isEnabled = true
                holder.payButtonHint.isVisible = true
            }
            is LoadState.ErrorPage -> {
                hideSpinner()
                holder.errorView.visibility = View.VISIBLE
                holder.errorView.setMessage(data.message)
                holder.infoText.visibility = View.GONE
                hidePayButton()
            }
            is LoadState.Fatal -> {
                hideSpinner()
                holder.errorView.visibility = View.GONE
                holder.infoText.visibility = View.GONE
                hidePayButton()
                showPayeeConfirmation(data.field)
            }
            LoadState.Done -> {
                formModel.clearState()
            }
        }
    }

    /**
     * Hides the preloader and stops its loading animation; both steps are needed, since hiding
     * alone does not stop it.
     */
    fun hideSpinner() {
        holder.preloader.visibility = View.GONE
        holder.preloader.stopLoading()
    }

    /**
     * Opens a bottom sheet listing the payee bank's corr accounts, with the current value passed
     * to the binder. The list is empty when there is no bank or no corr account list. A selection
     * goes to CorrAccountClickAction, which is given the dialog.
     */
    fun showCorrAccountPicker() {
        val sheet = createCorrAccountSheetHolder(requireContext())
        val dialog = createBottomSheetDialog(requireContext(), sheet.root)
        sheet.title.text = source.corrAccountSheetTitle
        val adapter = ListBinderAdapter()
        val bankInfo = formModel.payeeBank()?.data as BankInfo?
        val corrAccounts = bankInfo?.corrAccounts ?: emptyList()
        val binder = CorrAccountListBinder(
            corrAccounts,
            formModel.getValue(FieldKey.PAYEE_CORR_ACCOUNT),
            adapter,
            source
        )
        binder.onSelected = CorrAccountClickAction(this, dialog)
        adapter.addBinder(binder)
        sheet.list.adapter = adapter
        // A vertical, non-reversed LinearLayoutManager is set because a RecyclerView lays out no
        // items without a layout manager.
        sheet.list.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        dialog.show()
    }

    /**
     * Builds the BIK info view for a bank and sizes its bottom sheet to the display height minus
     * an offset. For example, a 168 px toolbar and a dpToPx result of 24 on a 2400 px display give
     * 2400 - 192 = 2208 px.
     */
    fun showInfoDialogFor(bankInfo: BankInfo) {
        val bottomSheetOffset =  holder.toolbar.height + dpToPx(requireActivity(), 8)

        // Corr accounts are joined with newlines; takeIf guards reduce, which throws on an empty
        // list. For example ["1", "2"] becomes "1\n2", while null or empty gives null and the corr
        // account line is left out.
        val addressString = bankInfo.corrAccounts?.takeIf { it.isNotEmpty() }?.reduce { acc, s -> acc + "\n" + s }
        val view = ViewHoldersBikInfoDialog(
            layoutInflater,
            source.bikInfoTitle,
            bankInfo.title(),
            "${source.bikLabel()}: ${bankInfo.bik()}",
            addressString?.let { "${source.corrAccountsLabel()}: $it" },
            bankInfo.description()
        )

        view.nameView.isVisible = true
        view.bikView.isVisible = true
        // The corr account row shows only for a non-empty joined string when the bank does not
        // hide its accounts, and the description row is hidden for a null or empty description.
        view.corrAccountsView.isVisible = addressString != null && addressString.isNotEmpty() && !bankInfo.corrAccountsHidden()
        view.descriptionView.isVisible = !bankInfo.description().isNullOrEmpty()

        setBottomSheetHeight(
            holder.view.context,
            view.root,
            (resources.displayMetrics.heightPixels - bottomSheetOffset)
        )
    }

    /**
     * Opens the dictionary in dictDataModel with the entry name as a String (null stays null) and
     * only then tells formModel that a dictionary was opened.
     */
    fun saveDictSelection(type: PayReasonType, entryName: CharSequence?, entryCodes: List<TaxpayerInfo>, info: TaxpayerInfo?) {
        dictDataModel.openDictionary(type, entryName?.toString(), entryCodes, info)
        formModel.onDictionaryOpened()
    }

    /**
     * Returns the wrapper view (header plus field) for a key, with the same exhaustive mapping as
     * getFieldComponent; for the two tax period keys it returns the separate field views that also
     * get BackClickListener.
     */
    fun findFieldView(fieldKey: FieldKey) = when (fieldKey) {
        FieldKey.PAYEE_BIK -> holder.payeeBik
        FieldKey.PAYEE_CORR_ACCOUNT -> holder.payeeCorrAccount
        FieldKey.PAYEE_NAME -> holder.payeeName
        FieldKey.PAYEE_ACCOUNT -> holder.payeeAccount
        FieldKey.PAYEE_INN -> holder.payeeInn
        FieldKey.PAYEE_KPP -> holder.payeeKpp
        FieldKey.PAYER_INN -> holder.payerInn
        FieldKey.PAYER_INN_LOADED -> holder.payerInnLoaded
        FieldKey.TAXPAYER_STATUS -> holder.taxpayerStatus
        FieldKey.UIN -> holder.uin
        FieldKey.KBK -> holder.kbk
        FieldKey.OKTMO_CODE -> holder.oktmoCode
        FieldKey.PAYMENT_REASON_CODE -> holder.paymentReasonCode
        FieldKey.TAX_PERIOD_DATE -> holder.taxPeriodDateField
        FieldKey.TAX_PERIOD_DATE_CODE -> holder.taxPeriodDateCodeField
        FieldKey.PAYMENT_REASON_DOC_TYPE -> holder.paymentReasonDocType
        FieldKey.PAYMENT_REASON_DOC_TYPE_CODE -> holder.paymentReasonDocTypeCode
        FieldKey.PAYMENT_REASON_DOC_NUMBER -> holder.paymentReasonDocNumber
        FieldKey.TAX_DOC_DATE -> holder.taxDocDate
        FieldKey.COMMENT -> holder.comment
        FieldKey.AMOUNT -> holder.amount
    }

    fun setCounterInputDesign(formState: FormState?, field: FieldKey, view: CounterInputView, focused: Boolean) {}

    // Marks every visible, not accepted field and focuses the first marked input;
    // returns whether an input or counter field was marked.
    fun hasErrors(state: FormState?): Boolean {
        // A null state marks nothing and returns false.
        state ?: return false

        // Set by the first marked input or counter field; it keeps later fields from taking focus
        // and becomes the return value.
        var valid = false

        fieldKeys.forEach { field ->
            if (state.isHidden(field) || state.isAccepted(field)) {
                return@forEach
            }

            when (val view = getFieldComponent(field)) {
                is InputView -> {
                    view.inputView.setHintTextColor(getThemeColor(requireContext(), R.attr.textColorError))
                    if (!valid) {
                        view.clearInputFocus()
                        valid = true
                    }
                }
                is CounterInputView -> {
                    view.setDesign(ErrorColorScheme())
                    if (!valid) {
                        view.focusInput()
                        valid = true
                    }
                }
                is ProgressIndicatorField -> {
                    // Progress fields turn their text the error colour and scroll the form to
                    // their bottom edge, so the last such field decides the scroll position. They
                    // do not set the result, so a form whose only unaccepted fields are of this
                    // type returns false.
                    view.apply {
                        getText().setTextColorFromDimen(getThemeColor(requireContext(), R.attr.textColorError))
                        (holder.scrollView).smoothScrollTo(0, view.bottom)
                    }
                }
            }
        }

        return valid
    }
}
