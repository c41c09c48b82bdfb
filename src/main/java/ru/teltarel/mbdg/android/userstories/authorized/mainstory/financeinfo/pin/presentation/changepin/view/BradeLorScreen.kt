/*
 * Shows the selected card above a circle PIN field and passes each completed PIN entry to a view
 * model, redrawing the screen from what the view model reports back. onCreateView inflates the
 * layout and gathers its views into a holder. It also reads the card id from the arguments, builds
 * the repository, data source and presenter provider, and then obtains and binds the view model.
 * onViewCreated fills in the toolbar, card, label and dialog and observes two streams: statusState
 * drives the label text and field colors, and modelState drives progress, error messages and the
 * result dialog. The holder and strings fields are set only in onCreateView, so every later
 * callback depends on it having run first.
 */
package ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.pin.presentation.changepin.view

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.AttrRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import org.koin.android.ext.android.get
import ru.teltarel.android.beta.R
import app.config.ScreenSource
import ru.teltarel.mbdg.android.datasource.models.CardStatus
import ru.teltarel.mbdg.android.datasource.models.PaymentSystem
import app.bradelor.BradeLorModel
import app.bradelor.BradeLorPresenterProvider
import app.bradelor.BradeLorViews
import app.bradelor.OnPinScreenDismissed
import app.bradelor.OnPinScreenResumeClick
import app.bradelor.OnPinScreenSymbolClick
import app.client.di.AppComponent
import app.cards.mapping.DrawableUtils
import ru.teltarel.mbdg.android.base.BaseFragment
import app.finance.products.ui.style.CardStyle
import app.ui.util.getViewModel
import finance.pin.repository.continuation.BradeLorRepositoryImpl
import finance.pin.repository.datasource.ChangeCardPinDataSourceImpl as BradeLorDataSourceImpl
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.pin.presentation.changepin.PinState
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.pin.presentation.changepin.PinStateResult
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.pin.presentation.changepin.PinStatus
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.pin.presentation.changepin.PinStatusHolder
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.pin.presentation.changepin.view.pinfield.CirclePinField
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.pin.presentation.changepin.view.pinfield.PinField
import app.bradelor.viewmodel.BradeLorViewModel
import ru.teltarel.mbdg.android.userstories.authorized.products.cards.list.view.holders.DepositHolderFactory
import ru.teltarel.mbdg.android.userstories.shared.presentation.cards.utils.ViewUtils
import ru.teltarel.mbdg.android.widgets.PinEditorErrorDialog
import app.bank.mobile.core.progress.ProgressIndicator
import ru.teltarel.mbdg.rbmk.components.bigcard.BigCardView
import uikit.bank.mobile.core.components.button.design.ButtonDesignError
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme

class BradeLorScreen : BaseFragment() {

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var holder: BradeLorViews
    /**
     * Assigned in onCreateView from the presenter provider; both the observers and
     * PinCompleteHandler call into it.
     */
    lateinit var viewModel: BradeLorViewModel
    /**
     * Taken from the AppComponent in onCreateView; it supplies every label, message and dialog
     * text on this screen.
     */
    lateinit var strings: ScreenSource

    companion object {

        private const val CARD_BUNDLE_KEY: String = ".CARD_BUNDLE_KEY"

        /**
         * All seven card values go into a single parcelable BradeLorModel under CARD_BUNDLE_KEY,
         * which fromBundle reads back as one object.
         */
        fun createBundle(
                cardId: String,
                style: CardStyle,
                number: String,
                status: CardStatus,
                hasGPay: Boolean,
                system: PaymentSystem,
                expirationDate: String
        ): Bundle = bundleOf(CARD_BUNDLE_KEY to BradeLorModel(cardId, style, number, status, hasGPay, system, expirationDate))

        /**
         * Throws IllegalStateException if the bundle is null or has no model under the key; both
         * onCreateView and onViewCreated call it on arguments.
         */
        fun fromBundle(bundle: Bundle?): BradeLorModel =
                bundle?.getParcelable<BradeLorModel>(CARD_BUNDLE_KEY)
                        ?: throw IllegalStateException("Can not unpack 'card' by key '$CARD_BUNDLE_KEY'")
    }

    /**
     * Chooses the label text from the status, and each branch also changes the field. Enter clears
     * it and resets the color to primary text, Repeat clears it but keeps the current color, Error
     * colors it and switches it back to the normal state, and Success colors it while keeping the
     * repeat text.
     */
    internal fun onPinStatusChanged(holderState: PinStatusHolder) {
        val pinLabel = holder.pinLabel
        val pinLabelText = when (holderState.status) {
            is PinStatus.Enter -> {
                clearPinField()
                setPinColor(R.attr.colorTextPrimary)
                strings.enterPinText()
            }
            is PinStatus.Repeat -> {
                clearPinField()
                strings.repeatPinText()
            }
            is PinStatus.Error -> {
                setPinColor(R.attr.colorActionPrimary)
                ViewUtils.showNormalState(holder.pinInputField)
                strings.pinErrorHint
            }
            is PinStatus.Success -> {
                setPinColor(R.attr.colorSuccessForWhite)
                strings.repeatPinText()
            }
        }
        pinLabel.text = pinLabelText
    }

    private fun clearPinField() {
        holder.pinInputField.setText("")
    }

    /**
     * Loading changes nothing, so the progress indicator stays as it was. Both error results mark
     * the field and show the message through the progress indicator, and Finished hides the
     * indicator and opens the dialog.
     */
    internal fun showPinState(it: PinState) {
        when (it.result) {
            is PinStateResult.Loading -> { }
            is PinStateResult.ServerError -> {
                ViewUtils.showErrorState(holder.pinInputField)
                showError(strings.serverErrorMessage)
            }
            is PinStateResult.ConnectionError -> {
                ViewUtils.showErrorState(holder.pinInputField)
                showError(strings.connectionErrorMessage)
            }
            is PinStateResult.Finished -> {
                holder.progress.hide()
                holder.errorDialog.show()
            }
        }
    }

    /**
     * The text is set before show, so the indicator appears with the message already in place.
     */
    private fun showError(message: String) {
        holder.progress.setText(message)
        holder.progress.show()
    }

    // Resolves the theme attribute to a color and applies it to the pin field
    private fun setPinColor(@AttrRes colorId: Int) {
        // With resolveRefs set to true, a theme attribute that points to a color resource is
        // followed through, so data holds the final color int. The same int is then used for both
        // the field and its filler.
        TypedValue()
                .also { requireContext().theme.resolveAttribute(colorId, it, true) }
                .data
                .apply {
                    holder.pinInputField.setFieldColor(this)
                    holder.pinInputField.setFillerColor(this)
                }
    }

    override fun onResume() {
        super.onResume()
        // The keyboard request is posted to the field with a 250 ms delay, so it runs after
        // onResume has returned.
        holder.pinInputField.postDelayed({
            ViewUtils.showKeyboard(holder.pinInputField)
        }, 250)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.change_card_pin_screen, container, false)
                    .also { view ->

                        val toolbar = view.findViewById<NavigationToolBar>(R.id.navigationBarId)
                        val cardView = view.findViewById<BigCardView>(R.id.cardViewId)
                        val pinLabel = view.findViewById<AppCompatTextView>(R.id.pinLabelId)
                        val pinInputField = view.findViewById<CirclePinField>(R.id.pinInputFieldId)
                        // This is a cast, so a layout view of any other type throws
                        // ClassCastException here.
                        val progress = view.findViewById<View>(R.id.progress) as ProgressIndicator
                        // A new dialog is created for each view; onDestroyView dismisses it.
                        val errorDialog =
                                PinEditorErrorDialog(
                                        view.context
                                )

                        holder = BradeLorViews(
                                view,
                                toolbar,
                                cardView,
                                pinLabel,
                                pinInputField,
                                progress,
                                errorDialog
                        )

                        // The card id must be in the arguments, or fromBundle throws before the
                        // view model is built.
                        val cardId = fromBundle(arguments).cardId
                        // Koin resolves the AppComponent, which provides both the strings and the
                        // card service.
                        val appComponent = get<AppComponent>()

                        strings = appComponent.strings

                        // Dependencies are built from the inside out: the card service goes into
                        // the repository, the repository into the data source, and the data source
                        // plus the card id into the provider.
                        val cardRepository = BradeLorRepositoryImpl(
                                appComponent.services.cardService
                        )

                        val dataSource =
                                BradeLorDataSourceImpl(cardRepository)

                        val provider = BradeLorPresenterProvider(
                                cardId,
                                dataSource,
                                appComponent
                        )

                        viewModel = getViewModel(provider)

                        // The view model receives this fragment, so binding happens only after
                        // holder and strings are set.
                        viewModel.bind(this)

                    }

    override fun onDestroyView() {
        // The dialog is dismissed before super so it does not stay on screen after its view is
        // gone.
        holder.errorDialog.dismiss()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        holder.header.apply {
            title = strings.screenTitle
            design = LightColorScheme()
            backButtonDrawable = DrawableUtils.getDrawable(
                    requireContext(),
                    R.drawable.ic_navigation_primary_left
            )
            // The back button handler is given this fragment.
            onBackButtonClickListener = OnPinScreenDismissed(this@BradeLorScreen)
        }

        holder.cardView.apply {

            val card = fromBundle(arguments)

            design =
                    ViewUtils.createCardDesign(
                            card.style,
                            true
                    )
            date = card.expirationDate
            // Each asterisk in the stored number becomes a bullet, for example "**** 1234" becomes
            // "•••• 1234".
            number = card.number.replace("*", "•")
            logoDrawable =
                    ViewUtils.createLogoDrawable(
                            context,
                            card.style,
                            true
                    )
            centerLogoDrawable = DepositHolderFactory.createCenterLogo(context, card.status)
            // The wallet drawable is shown only when hasGPay is true; otherwise it is cleared to
            // null.
            walletDrawable =
                    if (card.hasGPay) {
                        ViewUtils.createWalletDrawable(
                                context,
                                card.style,
                                true
                        )
                    } else {
                        null
                    }
            paymentsDrawable =
                    ViewUtils.createPaymentsDrawable(
                            context,
                            card.style,
                            (card.paymentSystem),
                            true
                    )

        }

        holder.apply {

            pinLabel.text = strings.pinLabel

            pinInputField.apply {
                // Long clicks are turned off on the field.
                isLongClickable = false
                // A completed entry reaches the view model through PinCompleteHandler.
                setOnTextCompleteListener(PinCompleteHandler())
            }

            // The receiver here is the dialog, so the strings must be qualified with the fragment
            // to reach its field.
            errorDialog.apply {
                title = this@BradeLorScreen.strings.dialogTitle
                message = this@BradeLorScreen.strings.dialogMessage
                positiveButton = this@BradeLorScreen.strings.dialogPositiveButton
                negativeButton = this@BradeLorScreen.strings.dialogNegativeButton
                neutralButton = this@BradeLorScreen.strings.dialogNeutralButton
                onResumeClick = OnPinScreenResumeClick(this@BradeLorScreen)
                onSecondaryClick = OnPinScreenSymbolClick(this@BradeLorScreen)
                // The close button is hidden, and the action button uses the error design.
                ViewUtils.setVisible(views.closeButton, false)
                views.actionButton.design = ButtonDesignError()
            }

            progress.setStyle(3)

        }

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // do not touch a stale holder. This stream feeds showPinState.
        viewModel.modelState().observe(
                viewLifecycleOwner,
                Observer { showPinState(it) }
        )

        // This stream feeds onPinStatusChanged, which sets the label text and colors.
        viewModel.statusState().observe(
                viewLifecycleOwner,
                Observer { onPinStatusChanged(it) }
        )

    }

    /**
     * This is an inner class so it can reach the fragment's viewModel; it forwards each completed
     * PIN string unchanged.
     */
    inner class PinCompleteHandler : PinField.OnTextCompleteListener {

        override fun onComplete(pin: String) {
            viewModel.update(pin)
        }

    }

}
