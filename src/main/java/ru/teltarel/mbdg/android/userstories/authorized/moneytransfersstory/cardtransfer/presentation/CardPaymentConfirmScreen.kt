/*
 * Shows the confirmation step of a card-to-card transfer and then follows the confirmation
 * process. onCreateView reads the transfer data from model and fills the source card, the
 * recipient card, the amount, the commission and the pay button. The pay button calls
 * confirmModel.confirm(). The state that confirmModel then publishes goes to handleState, which
 * opens or closes a fullscreen progress dialog, passes finished actions back to confirmModel, or
 * shows an error dialog. source, model and confirmModel are lateinit and must be assigned before
 * onCreateView reads them. The dialogs that handleState opens are kept in fields, and
 * onDestroyView releases them.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.cardtransfer.presentation

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.AttrRes
import androidx.lifecycle.Observer
import app.config.CurrencyCodes
import app.config.StringResources
import ru.teltarel.mbdg.android.base.BaseFragment
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import app.config.progress.ProgressView2
import savedcards.model.BankCard
import card.model.P2pTransferKind
import app.mobile.client.main.stories.authorized.transfers.cardtransfer.presentation.LogoTarget
import app.mobile.client.main.stories.authorized.transfers.cardtransfer.presentation.SystemLogoTarget
import app.mobile.client.main.stories.authorized.transfers.cardtransfer.presentation.initScreen
import app.mobile.client.main.stories.authorized.transfers.cardtransfer.presentation.model.ExternalCardInfo
import app.mobile.client.main.stories.authorized.transfers.cardtransfer.presentation.model.InternalCardInfo
import app.mobile.client.main.stories.authorized.transfers.cardtransfer.presentation.model.TransferSource
import app.payment.cardconfirm.CardPaymentConfirmHolder
import app.mobile.client.main.stories.authorized.transfers.cardtransfer.presentation.view.ConfirmAction
import app.mobile.client.main.stories.authorized.transfers.cardtransfer.presentation.view.LoyaltyManageViewModel
import app.payment.cardconfirm.cardPaymentConfirmScreenHolder
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.cardtransfer.presentation.viewmodel.ConfirmModel
import app.mobile.client.main.stories.authorized.transfers.cardtransfer.presentation.viewmodel.TransferModel
import app.mobile.client.main.stories.authorized.transfers.dialog.MessageDialogHolder
import mobile.client.core.app.unblock.flow.ui.common.extensions.animateDialog
import app.mobile.client.main.stories.common.ui.extensions.views.applyCardDesign
import app.mobile.client.main.stories.common.ui.extensions.views.cardDesign
import common.format.formatAmount
import app.mobile.client.main.stories.common.ui.extensions.views.formatText
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.hideKeyboard
import app.mobile.client.main.stories.common.ui.extensions.views.maskCardNumber
import app.mobile.client.main.stories.common.ui.extensions.views.paymentIcon
import app.config.extensions.applyTranslucentDarkBars as setupFullscreen
import l.b.c.c.b.othercard.OtherSmallCardRowView
import com.bumptech.glide.Glide
import java.math.BigDecimal
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.cardselector.CardSelectorView
import ru.teltarel.mbdg.rbmk.components.othersmallcard.OtherSmallCardView

class CardPaymentConfirmScreen : BaseFragment() {

    /**
     * Assigned in onCreateView. bindInternalCard reads holder.view.context, so it only works after
     * that assignment.
     */
    private lateinit var holder: CardPaymentConfirmHolder
    /**
     * The fullscreen progress dialog. While it is non-null, further ShowProgress states do not
     * create a second one.
     */
    private var resultDialog: Dialog? = null
    /**
     * The error dialog opened for ShowError. It is kept separately from the progress dialog, so
     * closing the progress dialog does not close it.
     */
    private var bottomSheet: Dialog? = null
    /**
     * The ProgressView2 placed inside resultDialog. It is shown, hidden and cleared together with
     * that dialog.
     */
    private var savedCardsBinder: ProgressView2? = null

    /**
     * Supplies every label, title and template text used on this screen.
     */
    lateinit var source: StringResources

    lateinit var model: TransferModel
    lateinit var confirmModel: ConfirmModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without a parent container no view is built, and the state observer below is never
        // registered.
        val context = container?.context ?: return null

        val holder = context.cardPaymentConfirmScreenHolder()
        initScreen(this)

        // Must come before the bind helpers run, because bindInternalCard reads
        // holder.view.context.
        this.holder = holder
        val strings = source

        // Toolbar
        holder.toolBar.title = strings.confirmTitle
        holder.toolBar.setOnBackButtonClickListener { requireActivity().onBackPressed() }
        // Source
        holder.sourceHeader.setHeaderText(strings.sourceCardHeader)
        // External and saved sources share the externalCard view and differ only in the binder
        // used. Any other source type hides both card views.
        when (model.transferSource()) {
            TransferSource.INTERNAL -> {
                holder.internalCard.visibility = View.VISIBLE
                holder.externalCard.visibility = View.GONE
                bindInternalCard(model.sourceCard(), holder.internalCard)
            }
            TransferSource.EXTERNAL -> {
                holder.internalCard.visibility = View.GONE
                holder.externalCard.visibility = View.VISIBLE
                // A commission subtitle is passed only when a source commission exists. With null,
                // bindExternalCard shows the title alone.
                bindExternalCard(holder.externalCard,
                        model.externalSource().card,
                        maskNumber(model.sourceNumber()),
                        if (model.sourceCommission() == null) null else model.sourceCommissionText())
            }
            TransferSource.SAVED -> {
                holder.internalCard.visibility = View.GONE
                holder.externalCard.visibility = View.VISIBLE
                bindSavedCard(holder.externalCard, model.sourceSavedCard())
            }
            else -> {
                holder.internalCard.visibility = View.GONE
                holder.externalCard.visibility = View.GONE
            }
        }
        // Recipient
        holder.recipientHeader.setHeaderText(strings.recipientCardHeader)
        // Uses the same selection as the source block, applied to the recipient views and the
        // recipient data from model.
        when (model.recipientType()) {
            TransferSource.INTERNAL -> {
                holder.recipientInternalCard.visibility = View.VISIBLE
                holder.recipientExternalCard.visibility = View.GONE
                bindInternalCard(model.recipientCard(), holder.recipientInternalCard)
            }
            TransferSource.EXTERNAL -> {
                holder.recipientInternalCard.visibility = View.GONE
                holder.recipientExternalCard.visibility = View.VISIBLE
                bindExternalCard(holder.recipientExternalCard,
                        model.recipientExternalSource().card,
                        maskNumber(model.recipientNumber()),
                        if (model.recipientCommission() == null) null else model.recipientCommissionText())
            }
            TransferSource.SAVED -> {
                holder.recipientInternalCard.visibility = View.GONE
                holder.recipientExternalCard.visibility = View.VISIBLE
                bindSavedCard(holder.recipientExternalCard, model.recipientSavedCard())
            }
            else -> {
                holder.recipientInternalCard.visibility = View.GONE
                holder.recipientExternalCard.visibility = View.GONE
            }
        }
        // Account
        holder.accountSelector.setHeader(strings.amountHeader)
        // If there is no payData, the amount is shown as zero in the local currency.
        val sum: String = (model.payData?.amount ?: BigDecimal.ZERO)
                .formatAmount(CurrencyCodes.localCurrencyCode)
        holder.accountSelector.top = sum
        // A missing payData, a null commissAmount or a zero commission all show noCommissionText.
        // compareTo is used so that 0.00 also counts as zero, which equals would not do because it
        // also compares scale. A value of 15.50 replaces every "%s" in commissionTemplate with
        // 15.50 formatted in commissionCurrency.
        val commission = (model.payData?.let {
            val commissAmount = it.commissAmount

            when {
                commissAmount == null -> strings.noCommissionText
                commissAmount.compareTo(BigDecimal.ZERO) == 0 -> strings.noCommissionText
                else -> strings.commissionTemplate.replace("%s", commissAmount.formatAmount(it.commissionCurrency))
            }
        }) ?: strings.noCommissionText
        holder.accountSelector.setMiddle(commission)
        // The button total is amount plus commission, for example 1000 + 15.50 = 1015.50. A null
        // commission adds nothing, and missing payData gives zero.
        val fullAmount = model.payData?.let {
            it.amount + (it.commissAmount ?: BigDecimal.ZERO)
        } ?: BigDecimal.ZERO
        holder.payButton.visibility = View.VISIBLE
        holder.payButton.title = strings.payButtonTemplate.formatText(fullAmount.formatAmount(CurrencyCodes.localCurrencyCode))
        holder.payButton.setOnClickListener { confirmModel.confirm() }
        // Commission
        val text = model.paymentKind()?.kind?.run {
            when (this) {
                P2pTransferKind.INTERNAL_TRANSFER_P2P -> strings.internalTransferCommissionInfo
                P2pTransferKind.RB_CUSTOMER_TRANSFER_P2P -> strings.internalTransferCommissionInfo
                P2pTransferKind.TO_ANOTHER_CARD_P2P -> strings.anotherCardCommissionInfo
                else -> null
            }
        }

        // An empty string is hidden as well, so an empty label shows no blank row.
        holder.commissionText.visibility = when {
            text.isNullOrEmpty() -> View.GONE
            else -> View.VISIBLE
        }

        holder.commissionText.text = text

        // The observer is tied to the view lifecycle, so states stop arriving once the view is
        // destroyed.
        confirmModel.stateLiveData().observe(viewLifecycleOwner, Observer { handleState(it) })

        return holder.view
    }

    override fun onPause() {
        super.onPause()
        activity?.hideKeyboard()
    }

    /**
     * Both dialogs are dismissed before the view goes away so that their windows do not outlive
     * it. The fields are nulled so that a recreated view passes the resultDialog == null check
     * again.
     */
    override fun onDestroyView() {
        savedCardsBinder?.hide()
        resultDialog?.dismiss()
        bottomSheet?.dismiss()
        savedCardsBinder = null
        resultDialog = null
        bottomSheet = null
        super.onDestroyView()
    }

    /**
     * Works in two passes. The first decides whether the progress dialog stays: every action other
     * than ShowProgress closes it. The second passes finished actions back to confirmModel or
     * shows the error dialog.
     */
    private fun handleState(state: LoyaltyManageViewModel) {
        val strings = source
        val action = state.action

        when (action) {
            is ConfirmAction.ShowProgress -> {
                // Repeated ShowProgress states keep the existing dialog instead of stacking new
                // ones.
                if (resultDialog == null) {
                    val progressBinder = ProgressView2(requireContext(), strings.progressText)
                    savedCardsBinder = progressBinder

                    val dialog = FullscreenDialog(requireContext(), R.style.Teltarel_Fullscreen)
                    dialog.setContentView(progressBinder)
                    // The dialog cannot be cancelled, so back cannot close it while the operation
                    // runs.
                    dialog.setCancelable(false)
                    resultDialog = dialog

                    resultDialog?.show()
                    resultDialog?.animateDialog()?.start()

                    savedCardsBinder?.show()
                }
            }
            else -> {
                // Does nothing when no progress is showing, because every call here is null-safe.
                savedCardsBinder?.hide()
                resultDialog?.dismiss()
                savedCardsBinder = null
                resultDialog = null
            }
        }

        // Runs after the progress dialog has been closed, so each callback and the error dialog
        // start with no progress dialog on screen.
        when (action) {
            is ConfirmAction.Confirmed -> confirmModel.onConfirmed()
            is ConfirmAction.Rejected -> confirmModel.onRejected()
            is ConfirmAction.Closed -> confirmModel.onClosed()
            is ConfirmAction.Retried -> confirmModel.onRetried()
            is ConfirmAction.ShowError -> {
                val message = action.message
                val onClose = { requireActivity().onBackPressed() }
                // A new error dialog is built only when none is visible. A dismissed one is
                // replaced by a fresh one.
                if (bottomSheet?.isShowing != true) {
                    bottomSheet = FullscreenDialog(requireContext(), R.style.Teltarel_Fullscreen)
                    val errorBinder = MessageDialogHolder(requireActivity())
                    errorBinder.title.text = strings.errorTitle
                    errorBinder.message.text = message
                    errorBinder.button.title = strings.errorButtonTitle
                    // The dialog is closed first, then the screen leaves through back navigation.
                    errorBinder.button.setOnClickListener {
                        bottomSheet?.dismiss()
                        onClose()
                    }
                    errorBinder.footer.visibility = View.GONE
                    bottomSheet?.setContentView(errorBinder.root)
                    // Not cancellable, so the button is the only way out of the error state.
                    bottomSheet?.setCancelable(false)
                    bottomSheet?.show()
                    bottomSheet?.setupFullscreen()
                }
            }
            else -> {
            }
        }
    }

    /**
     * A null card leaves the view exactly as it was, with no placeholder.
     */
    private fun bindInternalCard(card: InternalCardInfo?, view: CardSelectorView) {
        if (card == null) return

        view.setTopText(card.title)
        view.setMiddleText(card.card.label)
        view.number = card.card.number.maskCardNumber()
        // Uses the context from holder, so holder must already be assigned.
        view.paymentsDrawable = holder.view.context.paymentIcon(card.card, showStatus = true)
        view.applyCardDesign(cardDesign = card.card.cardDesign(), enabled = true, showStatus = false)
    }

    private fun bindExternalCard(view: OtherSmallCardRowView, card: ExternalCardInfo?, number: String?, subtitle: String?) {
        // Colours come as hex strings. A missing or invalid value falls back to the theme
        // attribute passed in.
        val cardBgColor = card?.backgroundColor.parseColorOrDefault(attrRes = R.attr.backgroundColorWhite)

        view.cardView.updateBackground(cardBgColor)
        view.cardView.setNumber(number)
        view.cardView.setNumberColor(color = card?.textColor.parseColorOrDefault(attrRes = R.attr.textColorWhite))

        // With no subtitle only the title is set. Otherwise the title and the subtitle are shown
        // together.
        if (subtitle == null) {
            view.setText(card?.title)
        } else {
            view.setTitleAndDescription(card?.title, subtitle)
        }
        loadLogo(view.cardView, card?.logoUrl)
        loadSystemLogo(view.cardView, card?.systemUrl)
    }

    /**
     * An empty or null URL clears the logo, so a reused view does not keep an old image.
     * Glide.with(this) ties the request to this fragment's lifecycle.
     */
    private fun loadLogo(view: OtherSmallCardView, url: CharSequence?) {
        if (url.isNullOrEmpty()) {
            view.setLogoDrawable(null)
        } else {
            Glide.with(this)
                    .asDrawable()
                    .load(url)
                    .into(LogoTarget(cardView = view, imageView = view.logoView))
        }
    }

    /**
     * Uses the same rule as loadLogo, applied to the payment-system logo and its own target.
     */
    private fun loadSystemLogo(view: OtherSmallCardView, url: CharSequence?) {
        if (url.isNullOrEmpty()) {
            view.setSystemDrawable(null)
        } else {
            Glide.with(this)
                    .asDrawable()
                    .load(url)
                    .into(SystemLogoTarget(cardView = view, imageView = view.systemView))
        }
    }

    /**
     * Keeps only the last four characters after an asterisk, for example "1234567812345678"
     * becomes "*5678". A shorter input is kept whole, and null stays null.
     */
    private fun maskNumber(number: CharSequence?): String? {
        return number?.let { "*${it.takeLast(4)}" }
    }

    // Falls back to the theme colour of the given attribute when the hex value is missing or invalid
    private fun String?.parseColorOrDefault(@AttrRes attrRes: Int): Int {
        if (this != null) {
            val color = try {
                // A '#' is prepended, so stored values are expected without it. "FF0000" parses,
                // while "#FF0000" becomes "##FF0000", fails and falls through to the theme colour.
                Color.parseColor("#$this")
            } catch (ignore: Exception) {
                null
            }
            if (color != null) {
                return color
            }
        }

        // Resolves the attribute against the current theme with references followed. data then
        // holds the colour value, and it stays 0 if resolution fails.
        val typedValue = TypedValue()
        requireContext().theme.resolveAttribute(attrRes, typedValue, true)
        return typedValue.data
    }

    /**
     * Unlike bindExternalCard, the number is passed on without masking, and only the name is shown
     * with no subtitle.
     */
    private fun bindSavedCard(view: OtherSmallCardRowView, card: BankCard?) {
        val cardBgColor = card?.backgroundColorHex.parseColorOrDefault(attrRes = R.attr.backgroundColorWhite)
        view.cardView.updateBackground(cardBgColor)
        view.cardView.setNumber(card?.number)
        view.cardView.setNumberColor(color = card?.textColorHex.parseColorOrDefault(attrRes = R.attr.textColorWhite))
        view.setText(card?.name)

        loadLogo(view.cardView, card?.logoUrl)
        loadSystemLogo(view.cardView, card?.systemLogoUrl)
    }
}
