/*
 * Full-screen fragment that confirms a requisite payment. It lists account, fields, purpose and
 * amount in one RecyclerView and shows a blocking progress dialog while the model is busy.
 * onCreateView builds the PayData views and attaches RequisitePayConfirmHandler. onViewCreated
 * asks the model for data, creates the progress dialog, registers five binders on one shared
 * adapter and observes model.state. StateObserver hands each state to renderState, which either
 * toggles the progress dialog or fills the binders from a Loaded payload. Every title and template
 * comes from casting source to StringResources, so source must implement that interface.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.common.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config.ModuleMarker
import app.config.StringResources
import ru.teltarel.mbdg.android.base.BaseFragment
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import mobile.bank.client.app.features.authorized.transfers.requisitepay.common.RequisitePayConfirmHandler
import app.fenbevik.confirm.FenbeVikConfirmViewModel
import mobile.bank.client.app.features.authorized.transfers.requisitepay.common.view.BackClickListener
import mobile.bank.client.app.features.authorized.transfers.requisitepay.common.view.DismissListener
import mobile.bank.client.app.features.authorized.transfers.requisitepay.common.view.PayClickListener
import mobile.bank.client.app.features.authorized.transfers.requisitepay.common.view.PayData
import mobile.bank.client.app.features.authorized.transfers.requisitepay.common.view.PayScreenBuilder
import mobile.bank.client.app.features.authorized.transfers.requisitepay.common.view.ProgressRunnable
import mobile.bank.client.app.features.authorized.transfers.requisitepay.common.view.RequisitePayConfirmState
import mobile.bank.client.app.features.authorized.transfers.requisitepay.common.view.StateObserver
import mobile.bank.client.app.features.authorized.transfers.requisitepay.common.view.items.AccountItem
import mobile.bank.client.app.features.authorized.transfers.requisitepay.common.view.items.AmountItem
import app.payment.info.HeaderItem
import app.payment.info.ListItemsAdapter
import app.payment.info.PayInfoItem
import app.ui.util.ViewUtils
import app.bottomsheet.BottomSheetFactory
import app.common.binder.ListBinderAdapter
import app.config.progress.ProgressView2 as ProgressView
import ru.teltarel.android.beta.R
import java.math.BigDecimal

class FenbeVikConfirmScreen : BaseFragment() {

    lateinit var source: ModuleMarker

    lateinit var model: FenbeVikConfirmViewModel

    private lateinit var holder: PayData
    private lateinit var progressDialog: Dialog
    private lateinit var progressView: ProgressView
    private lateinit var accountBinder: AccountItem
    private lateinit var fieldsBinder: ListItemsAdapter
    private lateinit var purposeBinder: HeaderItem
    private lateinit var amountBinder: AmountItem
    private lateinit var buttonBinder: PayInfoItem

    /**
     * Hides the soft keyboard whenever the fragment stops, while an activity is still attached.
     */
    override fun onStop() {
        super.onStop()
        activity?.apply {
            ViewUtils.hideKeyboard(this)
        }
    }

    /**
     * Returns null when there is no container. In that case holder stays unset, and Android skips
     * onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = container?.context?.let {
        holder = PayScreenBuilder.build(it)

        RequisitePayConfirmHandler.attach(this)

        holder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        model.showData()

        // progressType from the string resources chooses which progress view the factory builds.
        progressView = BottomSheetFactory.create(holder.root.context, (source as StringResources).progressType)

        progressDialog = FullscreenDialog(holder.root.context, R.style.Teltarel_Fullscreen).apply {
            // The dialog cannot be cancelled by the user; only the Dismiss or Hide states close
            // it.
            setCancelable(false)
            setContentView(progressView)
            // Fires on every dismissal, including those that renderState triggers.
            setOnDismissListener(DismissListener(this@FenbeVikConfirmScreen))
        }

        holder.toolbar.setTitle((source as StringResources).title)
        holder.toolbar.setOnBackButtonClickListener(BackClickListener(this))

        val adapter = ListBinderAdapter()

        accountBinder = AccountItem(adapter, (source as StringResources).accountTitle)
        fieldsBinder = ListItemsAdapter(adapter)
        purposeBinder = HeaderItem(adapter, (source as StringResources).purposeTitle)
        amountBinder = AmountItem(adapter, (source as StringResources).amountTitle)
        // The pay button's click goes to PayClickListener, which receives this screen.
        buttonBinder = PayInfoItem(adapter, (source as StringResources).payInfoTitle).apply {
            onButtonClick = PayClickListener(this@FenbeVikConfirmScreen)
        }

        adapter.addBinders(
            accountBinder, fieldsBinder, purposeBinder, amountBinder,
            buttonBinder)

        holder.recycler.adapter = adapter

        model.state.observe(viewLifecycleOwner, StateObserver(this))
    }

    /**
     * Dismiss and Hide both just close the progress dialog. Show opens it, and Loaded fills the
     * list.
     */
    fun renderState(state: RequisitePayConfirmState) {
        if (state == RequisitePayConfirmState.Dismiss) {
            progressDialog.dismiss()
        } else if (state == RequisitePayConfirmState.Show) {
            // This guard stops a repeated Show from reopening the dialog or restarting its
            // animation.
            if (!progressDialog.isShowing) {
                progressDialog.apply {
                    show()

                    ViewUtils.createDialogAnimator(this)?.start()
                }
                // Posting queues the runnable on the view's message queue, so it runs after show()
                // has attached the content.
                progressView.post(ProgressRunnable(progressView))
            }
        } else if (state is RequisitePayConfirmState.Loaded) {
            state.payload.run {
                accountBinder.setAccountNumber(accountNumber)
                accountBinder.setAccountName(accountName)
                fieldsBinder.setItems(fields)
                purposeBinder.setHeader(purpose)
                val amountString = ViewUtils.formatAmount(amount, currency)
                // compareTo ignores the scale, so 0.00 counts as no commission
                val totalString = if (commission.compareTo(BigDecimal.ZERO) == 0) {
                    (source as StringResources).commissionFree
                } else {
                    // Inserts the currency-formatted commission into the commission template.
                    ViewUtils.format(
                        (source as StringResources).commissionTemplate,
                        ViewUtils.formatAmount(commission, currency)
                    )
                }
                amountBinder.setAmount(amountString)
                amountBinder.setTotal(totalString)
                // The button shows the sum. For example, amount 100.00 plus commission 1.50 gives
                // 101.50 in the payload's currency.
                val totalAmount = amount.plus(commission)
                val totalAmountString = ViewUtils.formatAmount(totalAmount, currency)
                buttonBinder.setTitle(
                    ViewUtils.format(
                        (source as StringResources).buttonTemplate, totalAmountString
                    )
                )
            }
        } else if (state == RequisitePayConfirmState.Hide) {
            progressDialog.dismiss()
        }
    }
}
