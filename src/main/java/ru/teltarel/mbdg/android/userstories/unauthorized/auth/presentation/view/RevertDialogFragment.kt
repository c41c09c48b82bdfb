/*
 * Shows a full-screen dialog for a single authorization form item, which can be a text input, a
 * card-number input or a selection slider. onCreateView inflates the layout and gathers its views
 * into holder, then calls inject. onViewCreated styles the screen and observes the model's screen
 * state and the action events, each through an observer that is given this fragment. renderState
 * rebuilds the controls from each state, scanCard and handleActionEvent handle card scanning and
 * its permissions, and submitInput passes the entered text back to authModel and closes the
 * dialog. paymentSystem is shared state: card updates write it and submitInput reads it.
 */
package ru.teltarel.mbdg.android.userstories.unauthorized.auth.presentation.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import app.config.ModuleMarker
import app.config.StringResources
import app.bank.mobile.config.base.BaseScreen
import mobile.banking.client.android.card.scan.check.PermissionUtils
import mobile.banking.client.android.card.scan.result.CardScanResult
import mobile.banking.client.android.features.actions.event.ActionEvent
import mobile.banking.client.android.features.actions.viewmodel.ActionsViewModel
import app.auth.token2.InputData
import mobile.banking.client.android.features.login.auth.presentation.inject
import auth.unauthorized.viewmodel.model.AuthItemType
import auth.unauthorized.viewmodel.model.BackgroundPosition
import auth.unauthorized.viewmodel.model.FormItem
import auth.unauthorized.viewmodel.model.InputItem
import auth.unauthorized.viewmodel.model.TextItem
import auth.unauthorized.viewmodel.coroutine.AuthModel
import mobile.banking.client.android.features.login.auth.presentation.widgets.ActionsObserver
import mobile.banking.client.android.features.login.auth.presentation.widgets.CancelClickAction
import mobile.banking.client.android.features.login.auth.presentation.widgets.ClickListener
import mobile.banking.client.android.features.login.auth.presentation.widgets.ConfirmClickAction
import mobile.banking.client.android.features.login.auth.presentation.widgets.InputButtonListener
import mobile.banking.client.android.features.login.auth.presentation.widgets.RightClickListener
import mobile.banking.client.android.features.login.auth.presentation.widgets.ScreenItemState
import mobile.banking.client.android.features.login.auth.presentation.widgets.ScreenState
import mobile.banking.client.android.features.login.auth.presentation.widgets.SelectAdapter
import mobile.banking.client.android.features.login.auth.presentation.widgets.SelectItemListener
import mobile.banking.client.android.features.login.auth.presentation.widgets.StateObserver
import mobile.banking.client.android.features.login.auth.presentation.widgets.TextChangedListener
import mobile.banking.client.android.features.login.auth.presentation.widgets.ViewHolder
import mobile.banking.client.android.features.login.auth.presentation.widgets.clearFocusAndHideKeyboard
import mobile.banking.client.android.features.login.auth.presentation.widgets.setMaxLength
import mobile.banking.client.android.features.login.auth.presentation.widgets.setPaymentSystemIcon
import mobile.banking.client.android.features.login.auth.presentation.widgets.setText
import mobile.banking.client.android.features.login.auth.presentation.widgets.setupInputView
import app.ui.holders.views.buildBackground
import mobile.banking.client.android.sheets.cardScan
import mobile.banking.client.android.sheets.permissionCamera
import mobile.banking.client.android.sheets.permissionNfc
import app.cards.mapping.DrawableUtils
import button.style.DarkButtonStyle
import ui.formatters.ExtraFilterFormatter
import ui.formatters.GroupedDigitsFormatter
import ui.formatters.LimitedTextFormatter
import ui.formatters.TextFormatter
import ui.validators.Length23Validator
import ui.validators.LengthRangeValidator
import ui.validators.NotBlankValidator
import ui.validators.Validator
import ui.kit.android.ext.argbMod
import ui.kit.android.ext.dpToPx
import ui.kit.android.ext.getAttr
import ui.kit.android.ext.setBackgroundOfPlainColor

import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.datasource.models.PaymentSystem
import ru.teltarel.mbdg.rbmk.components.actionslider.ActionSliderView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.inputcardview.InputCardView
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import lib.ui.kit.widget.binding.setDesign

class RevertDialogFragment : BaseScreen() {
    /**
     * Every method after onCreateView reads this, so it must be assigned there before
     * onViewCreated runs.
     */
    lateinit var holder: ViewHolder

    lateinit var source: ModuleMarker
    lateinit var authModel: AuthModel
    lateinit var actions: ActionsViewModel
    /**
     * Holds the last payment system from a CardUpdate state, and stays None until one arrives;
     * submitInput copies it into InputItem forms.
     */
    private var paymentSystem: PaymentSystem = PaymentSystem.None

    override fun getTheme(): Int {
        return R.style.Teltarel_Fullscreen
    }

    companion object {
        /**
         * Bundle key for the form position that submitInput sends to authModel.submit.
         */
        private const val KEY_POSITION = "position_key"
        private const val KEY_CARD = "CARD_EXTRA"
        /**
         * onActivityResult acts on results only when they carry this request code.
         */
        private const val REQUEST_SCAN_CARD = 30
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated without a parent and with attachToRoot false, so the fragment
        // framework attaches it; it is not added to the container here.
        val view = inflater.inflate(R.layout.auth_revert_layout, null, false)

        if (view != null) {
            val topContainer = view.findViewById<ViewGroup>(R.id.topContainerId)
            val authItemView = view.findViewById<AuthItemView>(R.id.authItemViewId)
            val inputView = view.findViewById<InputView>(R.id.inputId)
            val cardView = view.findViewById<InputCardView>(R.id.cardViewId)
            val actionSliderView = view.findViewById<ActionSliderView>(R.id.actionSliderViewId)
            val buttonView = view.findViewById<ButtonView>(R.id.buttonViewId)
            val cancelButton = view.findViewById<Button>(R.id.cancelButtonId)

            // All eight views are bundled so that renderState and the other methods reach them
            // through one field.
            holder =
                ViewHolder(
                    view,
                    topContainer,
                    authItemView,
                    inputView,
                    cardView,
                    actionSliderView,
                    buttonView,
                    cancelButton
                )

            // inject is called only once holder is set and the view exists.
            inject(this)
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Цвета
        view.setBackgroundColor(requireContext().getAttr(R.attr.uiDarkTranslucent))
        // The top container gets a plain-colour background built from a 6 dp value and the white
        // background attribute.
        holder.topContainer.setBackgroundOfPlainColor(
            requireActivity().dpToPx(6).argbMod(
                view.context.getAttr(R.attr.backgroundColorWhite)
            )
        )

        holder.authItemView.buildBackground(BackgroundPosition.LEFT)
        // The card field is made editable before any state is drawn, so the user can type a number
        // even before the first render.
        holder.cardView.editable = true

        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and are not stacked when the view is recreated.
        authModel.screenState().observe(viewLifecycleOwner, StateObserver(this))

        actions.events().observe(viewLifecycleOwner, ActionsObserver(this))
    }

    /**
     * The Content branch resets every control on each call, so a new item never inherits
     * listeners, formatters or text from the one before.
     */
    fun renderState(state: ScreenState) {
        when (val value = state.itemState) {
            is ScreenItemState.Content -> {
                val item = value.item
                val title = value.title

                holder.authItemView.title = title

                // Default state
                val inputItemCommon = item.type == AuthItemType.INPUT_LOGIN || item.type == AuthItemType.INPUT_ACCOUNT || item.type == AuthItemType.NONE
                holder.inputView.visibility = if (inputItemCommon) View.VISIBLE else View.GONE
                holder.cardView.visibility =
                    if (item.type == AuthItemType.INPUT_CARD) View.VISIBLE else View.GONE
                holder.actionSliderView.visibility =
                    if (item.type == AuthItemType.SELECT) View.VISIBLE else View.GONE
                holder.buttonView.visibility =
                    if (item.type == AuthItemType.INPUT_CARD) View.VISIBLE else View.GONE

                // Обработка инпута
                holder.inputView.header = null
                holder.inputView.hintVisible = true
                holder.inputView.setInputDesign(tinted = false)
                holder.inputView.rightIcon = DrawableUtils.getDrawable(holder.root, R.drawable.ic_arrow_right)

                // Login input uses ExtraFilterFormatter, account input uses
                // GroupedDigitsFormatter, and every other type uses LimitedTextFormatter; the
                // validator below is chosen the same way.
                val watcher: TextFormatter = when (item.type) {
                    AuthItemType.INPUT_LOGIN -> ExtraFilterFormatter()
                    AuthItemType.INPUT_ACCOUNT -> GroupedDigitsFormatter()
                    else -> LimitedTextFormatter()
                }
                holder.inputView.watcher = watcher

                val validator: Validator = when (item.type) {
                    AuthItemType.INPUT_LOGIN -> LengthRangeValidator()
                    AuthItemType.INPUT_ACCOUNT -> Length23Validator()
                    else -> NotBlankValidator()
                }
                holder.inputView.validator = validator

                // The right arrow icon is given a RightClickListener that holds both this fragment
                // and the current item.
                holder.inputView.onRightClick = RightClickListener(this, item)

                // Обработка инпута карты
                holder.cardView.setupInputView()
                holder.cardView.title = "Введите номер"
                // A TextChangedListener is set on the card's inner input, so every edit to the
                // card number is reported through it.
                holder.cardView.inputView.afterTextChanged = TextChangedListener(this)

                // Обработка клика по иконке карты
                holder.cardView.onInputButtonClick = InputButtonListener(this)

                // Обработка слайдера
                holder.actionSliderView.leftMargin = holder.root.context.dpToPx(18)
                holder.actionSliderView.rightMargin = holder.root.context.dpToPx(18)
                holder.actionSliderView.design = DarkButtonStyle()
                holder.actionSliderView.mode = ActionSliderView.SliderMode.TRIPLE

                // Обработка кнопки
                holder.buttonView.title = (source as StringResources).confirmTitle
                holder.buttonView.setupButtonView()
                holder.buttonView.setOnClickListener(ClickListener(ConfirmClickAction(this, item)))

                holder.cancelButton.setText("Отмена")
                holder.cancelButton.setOnClickListener(ClickListener(CancelClickAction(this)))

                // Обработка по типу элемента
                when {
                    item.type == AuthItemType.SELECT -> {
                        val list = authModel.selectOptions()
                        val adapter = SelectAdapter(list)
                        holder.actionSliderView.innerAdapter = adapter
                        // The slider click listener gets the same adapter instance that holds the
                        // options, so the selected position maps onto that list.
                        holder.actionSliderView.onClick = SelectItemListener(this, adapter)
                    }
                    item is InputItem -> {
                        holder.cardView.setText(item.text)
                        holder.cardView.setMaxLength(item)
                        // The prefilled card text is sent to the model as well, not only shown in
                        // the field.
                        authModel.onCardText(item.text)
                    }
                    item is TextItem -> {
                        holder.inputView.text = item.text
                    }
                }
            }

            is ScreenItemState.CardUpdate -> {
                // This value is saved for submitInput, which attaches it to the InputItem when the
                // form is sent.
                paymentSystem = value.paymentSystem

                holder.cardView.setPaymentSystemIcon(value.paymentSystem)
                // The confirm button is enabled only while the latest card update reports a valid
                // number.
                holder.buttonView.setEnabled(value.isValid)
            }

            else -> Unit
        }
    }

    fun scanCard() {
        // With permission, the card-scan sheet is shown and the model is told that a scan was
        // requested; without it, only the camera permission prompt is shown.
        if (PermissionUtils.isGranted(requireContext())) {
            actions.show(
                cardScan(
                    requireContext(),
                    source
                )
            )
            authModel.onScanCardRequested()
        } else {
            permissionCamera(this)
        }
    }

    fun submitInput(view: InputView, item: FormItem) {
        view.clearFocusAndHideKeyboard()

        // input is taken from the InputView's own text, while output is taken from its inner
        // inputView; both are passed on as plain strings.
        val input = view.text.toString()

        val output = view.inputView.text.toString()

        val result = InputData(input, output)

        // Only InputItem forms get the payment system, which is the last one seen in a CardUpdate,
        // or None if none came.
        if (item is InputItem) {
            item.updatePaymentSystem(paymentSystem)
        }

        // Bundle.getInt returns 0 when the key is missing, so the position is -1 only when the
        // fragment has no arguments. For example, arguments without KEY_POSITION send 0, and no
        // arguments send -1.
        authModel.submit(item, result, arguments?.getInt(KEY_POSITION) ?: -1)

        // The dialog closes right after the item is submitted, whatever the model does with it.
        dismiss()
    }

    fun handleActionEvent(event: ActionEvent) {
        // Actions are matched by exact string; any other action is ignored.
        when (event.action) {
            "SCAN_CARD_CAMERA_ACTION" -> {
                permissionCamera(this)
            }
            "SCAN_CARD_NFC_ACTION" -> {
                permissionNfc(this)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results from other requests, and results with no data Intent, are ignored.
        if (requestCode == REQUEST_SCAN_CARD && data != null) {
            val result = data.getParcelableExtra<CardScanResult>(KEY_CARD)
            result?.let {
                // The scanned number is written into the card's inner input, the same field whose
                // edits the TextChangedListener watches.
                holder.cardView.inputView.text = result.cardNumber
            }
        }
    }

    override fun onDetach() {
        super.onDetach()

        // The window-insets listener on the activity's decor view is cleared; if the activity,
        // window or decor view is null, this step is skipped.
        activity?.window?.decorView?.let { ViewCompat.setOnApplyWindowInsetsListener(it, null as OnApplyWindowInsetsListener?) }

        // The model is told last, after the fragment has been detached and the insets listener
        // cleared.
        authModel.onDetached()
    }
}
