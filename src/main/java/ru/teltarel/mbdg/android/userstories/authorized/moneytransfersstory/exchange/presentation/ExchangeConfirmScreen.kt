/*
 * Builds in code a scrolling confirmation screen for a currency exchange between two accounts,
 * fills it once from the screen's ConfirmModel texts and the view model's payment result, and then
 * follows the view model's confirm state. onCreateView creates the views, keeps them in a PayData
 * holder, calls ExchangeComponent.inject, fills the texts, and subscribes render to
 * model.confirmState for the view's lifetime. The confirm button only forwards to
 * model.onConfirmClick, and render reacts to whatever states the model then publishes. Loading
 * shows a non-cancelable fullscreen progress dialog, Success closes it and calls
 * model.onExchangeCompleted, and Error shows the error box. The popup and dialog are shared fields
 * that closeDialog clears; it runs in every render branch and again in onDestroyView.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.exchange.presentation

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer

import lib.style.theme.attrs.colorFromAttr
import app.ui.util.extensions.dp

import java.math.BigDecimal

import mobile.bank.client.app.ConfirmModel
import app.config.ScreenSource
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import mobile.bank.client.app.factories.createInfoPopup
import ru.teltarel.mbdg.android.base.BaseFragment
import mobile.bank.client.app.popups.InfoPopup
import mobile.bank.client.app.popups.startAnimation
import ru.teltarel.mbdg.android.utils.applyTint
import mobile.bank.client.app.resources.vectorDrawable
import mobile.bank.client.app.features.authorized.common.selectaccount.presentation.model.AccountSelection
import mobile.bank.client.app.stories.authorized.transfers.exchange.presentation.ExchangeComponent
import mobile.bank.client.app.stories.authorized.transfers.exchange.presentation.confirm.ConfirmState
import mobile.bank.client.app.stories.authorized.transfers.exchange.presentation.confirm.ConfirmViewState
import mobile.bank.client.app.stories.authorized.transfers.exchange.presentation.confirm.PayData
import mobile.banking.client.app.stories.common.ui.view.extensions.fadeIn as backgroundAnimator
import common.format.formatAmount
import app.utils.formatTemplate as formatWith
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.hideKeyboard
import viewutil.inflateView
import app.resources.LayoutIds
import uikit.bank.mobile.core.components.button.design.ButtonDesignPrimary as PrimaryButtonDesign

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.textColor
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.accountselector.AccountSelectorView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import lib.ui.kit.widget.binding.setDesign

class ExchangeConfirmScreen : BaseFragment()
{
    /**
     * Cast to ConfirmModel at every use in this class, so a source of any other ScreenSource type
     * fails with ClassCastException when the view is built or a Loading state arrives.
     */
    lateinit var source: ScreenSource

    /**
     * Supplies the confirm state, both account selections, the payment result, the fee and the
     * click handlers; it is not assigned in this class and is first read after
     * ExchangeComponent.inject.
     */
    lateinit var model: ExchangeViewModel

    /**
     * Assigned in onCreateView before render is subscribed, so every render call finds the views;
     * it stays unset if onCreateView returns early for a null container.
     */
    private lateinit var holder: PayData

    /**
     * Non-null, together with dialog, only between a Loading state and the next closeDialog call.
     */
    private var pendingRequest: InfoPopup? = null

    private var dialog: Dialog? = null

    /**
     * Stops the popup animation, dismisses the dialog and forgets both; with nothing open the safe
     * calls skip each step, so repeated calls have no effect.
     */
    fun closeDialog()
    {
        pendingRequest?.stopAnimation()
        dialog?.dismiss()
        pendingRequest = null
        dialog = null
    }

    /**
     * Every branch calls closeDialog, so at most one progress dialog exists at a time, and any
     * status other than Loading leaves none on screen.
     */
    private fun render(state: ConfirmViewState)
    {
        when (state.status)
        {
            ConfirmState.Loading ->
            {
                // Each Loading state closes any open dialog, then creates a new popup and dialog.
                closeDialog()
                // The progress wording comes from the screen source, so it is whatever text that
                // ConfirmModel carries.
                val popup = createInfoPopup(requireContext(), (source as ConfirmModel).progressText)
                pendingRequest = popup
                //Полноэкранный диалог со всплывающим окном, закрыть его пользователь не может...
                val fullscreenDialog = FullscreenDialog(requireContext(), R.style.Teltarel_Fullscreen)
                fullscreenDialog.setContentView(popup)
                // Back presses and outside taps cannot close it; only a later state or
                // onDestroyView does.
                fullscreenDialog.setCancelable(false)
                dialog = fullscreenDialog

                dialog?.show()
                dialog?.backgroundAnimator()?.start()
                pendingRequest?.startAnimation()

                // Hides an error box left visible by an earlier Error state while loading runs.
                holder.errorInfobox.visibility = View.GONE
            }

            ConfirmState.Success ->
            {
                holder.errorInfobox.visibility = View.GONE
                closeDialog()
                // The dialog is closed before the view model is told the exchange finished, so
                // nothing it does next starts with the progress dialog still shown.
                model.onExchangeCompleted()
            }

            ConfirmState.Error ->
            {
                closeDialog()
                // The box text is set once in onCreateView from the screen source, so every error
                // shows the same message.
                holder.errorInfobox.visibility = View.VISIBLE
            }

            else ->
            {
                closeDialog()
                holder.errorInfobox.visibility = View.GONE
            }
        }
    }

    override fun onResume()
    {
        super.onResume()
        // Hides any soft keyboard still open each time this screen resumes.
        activity?.hideKeyboard()
    }

    override fun onDestroyView()
    {
        // Runs before super so a progress dialog opened by render does not stay shown after the
        // fragment's view is destroyed.
        closeDialog()
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        // Without a parent container no view is built and null is returned; holder then stays
        // unassigned.
        val ctx = container?.context ?: return null

        // These locals are filled inside the Anko builder lambdas below and read only after root
        // is built, when all ten have been assigned.
        lateinit var toolbar: NavigationToolBar
        lateinit var fromAccount: AccountSelectorView
        lateinit var toAccount: AccountSelectorView
        lateinit var rateTitle: AppCompatTextView
        lateinit var rate: AppCompatTextView
        lateinit var rateDescription: AppCompatTextView
        lateinit var commission: AppCompatTextView
        lateinit var errorInfobox: ErrorInfobox
        lateinit var confirmButton: ButtonView
        lateinit var footer: AppCompatTextView

        val root = ctx.scrollView {
            layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
            backgroundColor = context.colorFromAttr(R.attr.backgroundColorWhite)
            verticalLayout {
                //Тулбар...
                toolbar = ankoView({ it.inflateView(LayoutIds.navigationtoolbar) as NavigationToolBar }, theme = 0) {
                    setBackButtonDrawable(vectorDrawable(R.drawable.ic_navigation_primary_left))
                }

                //Аккаунт, с которого списываются деньги...
                fromAccount = ankoView({ it.inflateView(LayoutIds.accountselectorview) as AccountSelectorView }, theme = 0) {}
                (fromAccount.layoutParams as? LinearLayout.LayoutParams)?.horizontalMargin = context.dp(16)

                //Аккаунт, на который зачисляются деньги...
                toAccount = ankoView({ it.inflateView(LayoutIds.accountselectorview) as AccountSelectorView }, theme = 0) {}
                (toAccount.layoutParams as? LinearLayout.LayoutParams)?.horizontalMargin = context.dp(16)

                //Заголовок к строке с курсом обмена...
                rateTitle = ankoView({
                    // Kept to one line, so a long rate title does not wrap.
                    AppCompatTextView(it, null, android.R.attr.textViewStyle).apply { setSingleLine(true) }
                }, theme = R.style.Rbmk_CaptionCaps1) {
                    textColor = context.colorFromAttr(R.attr.textColorPrimary)
                }.lparams {
                    width = matchParent
                    height = wrapContent
                    topMargin = context.dp(16)
                    horizontalMargin = context.dp(16)
                }

                //Строка с курсом обмена...
                rate = ankoView({
                    AppCompatTextView(it, null, android.R.attr.textViewStyle).apply { setSingleLine(true) }
                }, theme = R.style.Rbmk_Title3) {
                    textColor = context.colorFromAttr(R.attr.textColorPrimary)
                }.lparams {
                    width = matchParent
                    height = wrapContent
                    topMargin = context.dp(8)
                    horizontalMargin = context.dp(16)
                }

                //Пояснение к курсу...
                rateDescription = ankoView({ AppCompatTextView(it, null, android.R.attr.textViewStyle) },
                        theme = R.style.Rbmk_Caption1) {
                    textColor = context.colorFromAttr(R.attr.textColorSecondary)
                }.lparams {
                    width = matchParent
                    height = wrapContent
                    topMargin = context.dp(4)
                    horizontalMargin = context.dp(16)
                }

                //Комиссия...
                commission = ankoView({ AppCompatTextView(it, null, android.R.attr.textViewStyle) },
                        theme = R.style.Rbmk_Caption1) {
                    textColor = context.colorFromAttr(R.attr.textColorSecondary)
                }.lparams {
                    width = matchParent
                    height = wrapContent
                    topMargin = context.dp(8)
                    horizontalMargin = context.dp(16)
                }

                //Сообщение об ошибке...
                errorInfobox = ankoView({ ErrorInfobox(it) }, theme = 0) {
                    val icon = vectorDrawable(R.drawable.ic_product_info_white)
                    icon.applyTint(context.colorFromAttr(R.attr.uiColorWarning))
                    setIconDrawable(icon)
                }.lparams {
                    width = matchParent
                    height = wrapContent
                    topMargin = context.dp(24)
                    bottomMargin = context.dp(16)
                    horizontalMargin = context.dp(16)
                }

                //Кнопка подтверждения обмена...
                confirmButton = ankoView({ ButtonView(it) }, theme = 0) {
                    setDesign(PrimaryButtonDesign())
                    setIconDrawable(vectorDrawable(R.drawable.ic_chevron_right_24))
                }
                (confirmButton.layoutParams as? LinearLayout.LayoutParams)?.horizontalMargin = context.dp(16)

                //Подпись под кнопкой...
                footer = ankoView({ AppCompatTextView(it, null, android.R.attr.textViewStyle) },
                        theme = R.style.Rbmk_Caption1) {
                    textColor = context.colorFromAttr(R.attr.textColorHint)
                    gravity = Gravity.CENTER_HORIZONTAL
                }.lparams {
                    width = matchParent
                    height = wrapContent
                    horizontalMargin = context.dp(16)
                }
            }.lparams {
                width = matchParent
                height = matchParent
            }
        }
        // Turns off the overscroll effect at both ends of the scroll view.
        root.overScrollMode = View.OVER_SCROLL_NEVER

        // Bundles the views so render and the rest of this method reach them through one field.
        holder = PayData(root, toolbar, fromAccount, toAccount, rateTitle, rate, rateDescription, commission,
                errorInfobox, confirmButton, footer)

        // source and model are lateinit and are first read after this call; reading either before
        // it is assigned throws UninitializedPropertyAccessException.
        ExchangeComponent.inject(this)

        //Настройка тулбара...
        holder.toolbar.setTitle((source as ConfirmModel).confirmTitle)
        holder.toolbar.visibility = View.VISIBLE
        holder.toolbar.setOnBackButtonClickListener { activity?.onBackPressed() }

        holder.fromAccount.setHeader((source as ConfirmModel).fromAccountHeader)
        holder.fromAccount.visibility = View.VISIBLE
        holder.toAccount.setHeader((source as ConfirmModel).toAccountHeader)
        holder.toAccount.visibility = View.VISIBLE
        holder.rateTitle.text = (source as ConfirmModel).rateTitle

        //Подписываемся на изменения состояния...
        model.confirmState.observe(viewLifecycleOwner, Observer { render(it) })

        (model.sourceAccount as? AccountSelection.AccountSelected)?.account?.let {
            holder.fromAccount.setTop(it.getFormattedFullAmount())
            holder.fromAccount.setMiddle(it.name)
        }
        (model.targetAccount as? AccountSelection.AccountSelected)?.account?.let {
            holder.toAccount.setTop(it.getFormattedFullAmount())
            holder.toAccount.setMiddle(it.name)
        }

        //Курс обмена...
        val exchangeRate = model.payResult
        // Built as "debit = credit", each side formatted in its own currency; a null data or
        // amount leaves that side empty, so no data at all gives just " = ".
        holder.rate.text = buildString {
            val debit = exchangeRate.data
            append(debit?.debitAmount?.formatAmount(debit.debitCurrency) ?: "")
            append(" = ")
            val credit = exchangeRate.data
            append(credit?.creditAmount?.formatAmount(credit.creditCurrency) ?: "")
        }

        // formatWith fills the ConfirmModel template with the exchange fee from the view model.
        holder.rateDescription.text = (source as ConfirmModel).rateDescriptionFormat.formatWith(model.exchangeFee)

        //Если комиссия есть, показываем её сумму...
        val commissionResult = model.payResult
        val commissionAmount = commissionResult.data?.commission
        // compareTo ignores scale where equals would not, so a commission of 0.00 counts as zero
        // and shows noCommissionText, as does a null one; a commission of 1.50 is formatted in
        // commissionCurrency and placed into commissionFormat.
        holder.commission.text = if (commissionAmount != null && commissionAmount.compareTo(BigDecimal.ZERO) != 0) {
            (source as ConfirmModel).commissionFormat.formatWith(
                    commissionAmount.formatAmount(commissionResult.data!!.commissionCurrency))
        } else {
            (source as ConfirmModel).noCommissionText
        }

        // The message is set here; the box is hidden again at the end of this method and shown
        // only by an Error state.
        holder.errorInfobox.visibility = View.VISIBLE
        holder.errorInfobox.setMessage((source as ConfirmModel).errorMessage)

        //На кнопке сумма списания вместе с комиссией...
        holder.confirmButton.setTitle((source as ConfirmModel).confirmButtonFormat.formatWith(
                model.payResult.let { result ->
                    val data = result.data
                    val amount = data?.debitAmount
                    if (data != null && amount != null) {
                        (amount + data.commission).formatAmount(result.data!!.debitCurrency)
                    } else {
                        null
                    }
                }))
        // A click only forwards to the view model; loading, success and error reach the screen
        // through render.
        holder.confirmButton.isEnabled = true
        holder.confirmButton.setOnClickListener { model.onConfirmClick() }

        holder.footer.text = (source as ConfirmModel).footerText
        holder.errorInfobox.visibility = View.GONE

        return holder.root
    }
}
