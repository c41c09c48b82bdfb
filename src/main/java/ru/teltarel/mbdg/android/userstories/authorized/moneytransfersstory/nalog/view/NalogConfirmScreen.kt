/*
 * Shows a confirmation screen for a tax payment and reacts to commission and payment progress
 * updates. onCreateView inflates the layout, gathers its widgets into one view holder, styles the
 * icons and injects dependencies. onViewCreated then fills the widgets from the presenter's
 * transfer state and the string resources. It also registers observers on the presenter's
 * commission and progress live data, while renderCommission and renderProgress update the screen
 * for each state. The action button starts disabled, and only a loaded commission enables it.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.nalog.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.config.CurrencyCodes
import app.config.ModuleMarker
import app.config.StringResources
import app.cards.mapping.DrawableUtils
import app.mobile.client.core.utils.setRightDrawableIntrinsic
import ru.teltarel.mbdg.android.widgets.ProgressDialogHolder
import ru.teltarel.mbdg.android.base.BaseFragment
import app.nalog.list.NalogComponent
import app.nalog.list.NalogConfirmBackListener
import app.nalog.list.NalogConfirmClickHandler
import app.nalog.list.NalogConfirmClickListener
import app.nalog.list.NalogConfirmCodeObserver
import app.nalog.list.NalogConfirmStateObserver
import app.nalog.list.NalogConfirmViewHolder
import app.nalog.list.NalogDetailsModel
import app.nalog.list.NalogOtpModel
import app.nalog.list.NalogPaymentViewModel
import app.nalog.list.NalogPresenter
import app.nalog.list.model.CommissionState
import app.nalog.list.model.ConfirmState
import app.nalog.list.model.ProgressState
import app.common.utils.formatMoney
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.prepareActivity
import ui.kit.android.ext.dpToPx
import app.util.theme.getColorFromAttr
import javax.inject.Inject
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.accountselector.AccountSelectorView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

class NalogConfirmScreen : BaseFragment() {

    /**
     * Every use casts this to StringResources, so an injected marker of another type throws
     * ClassCastException at the first cast.
     */
    @Inject
    lateinit var source: ModuleMarker

    @Inject
    lateinit var listModel: NalogPaymentViewModel

    @Inject
    lateinit var detailsModel: NalogDetailsModel

    /**
     * Supplies the transfer state, total sum and both live data streams, and handles dialogs,
     * results and closing.
     */
    @Inject
    lateinit var confirmModel: NalogPresenter

    @Inject
    lateinit var otpModel: NalogOtpModel

    /**
     * Assigned only in onCreateView, and every other method reads it, so calling them before the
     * view exists throws UninitializedPropertyAccessException.
     */
    private lateinit var holder: NalogConfirmViewHolder

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Runs only while the fragment is attached to an activity.
        activity?.let { prepareActivity(it) }

        val context = requireContext()
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        val view = LayoutInflater.from(context).inflate(R.layout.nalog_confirm_screen, container, false)

        val navigationBar = view.findViewById<NavigationToolBar>(R.id.navBar)
        val account = view.findViewById<AccountSelectorView>(R.id.account)
        val targetHeader = view.findViewById<ComponentWithHeaderView<TextView>>(R.id.targetHeader)
        val target = view.findViewById<TextView>(R.id.target)
        val purposeHeader = view.findViewById<ComponentWithHeaderView<TextView>>(R.id.purposeHeader)
        val purpose = view.findViewById<TextView>(R.id.purpose)
        val sumHeader = view.findViewById<ComponentWithHeaderView<TextView>>(R.id.sumHeader)
        val sum = view.findViewById<TextView>(R.id.sum)
        val commission = view.findViewById<TextView>(R.id.commission)
        val error = view.findViewById<ErrorInfobox>(R.id.error)
        val repeat = view.findViewById<TextView>(R.id.repeat)
        val action = view.findViewById<ButtonView>(R.id.action)
        val actionText = view.findViewById<TextView>(R.id.actionText)
        // A new progress dialog is made for each view, shared by both render methods and hidden in
        // onDestroyView.
        val progress = ProgressDialogHolder(context)

        holder = NalogConfirmViewHolder(
            view,
            navigationBar,
            account,
            targetHeader,
            target,
            purposeHeader,
            purpose,
            sumHeader,
            sum,
            commission,
            error,
            repeat,
            action,
            actionText,
            progress
        )

        // Each custom component gets initView before any of its properties are set here.
        holder.navigationBar.initView()
        holder.navigationBar.backButtonDrawable =
            DrawableUtils.getVectorDrawable(context, R.drawable.ic_navigation_primary_left)
        holder.account.initView()
        holder.targetHeader.initView()
        holder.purposeHeader.initView()
        holder.sumHeader.initView()
        holder.error.initView()

        // The error box gets a warning-tinted icon and stays hidden until a commission error or
        // warning arrives.
        val errorIcon = DrawableUtils.getVectorDrawable(context, R.drawable.ic_not_activate)
        DrawableUtils.tint(errorIcon, context.getColorFromAttr(R.attr.uiColorWarning))
        with(holder.error) {
            iconDrawable = errorIcon
            visibility = View.GONE
        }
        val repeatIcon = DrawableUtils.getVectorDrawable(context, R.drawable.ic_operation_repeat_small)
        DrawableUtils.tint(repeatIcon, context.getColorFromAttr(R.attr.uiOnWhiteNavigation))
        holder.repeat.setRightDrawableIntrinsic(repeatIcon)
        // Converts 14 dp to pixels for the gap between the retry text and its right-hand icon.
        holder.repeat.compoundDrawablePadding = context.dpToPx(14)
        holder.action.initView()

        // Injection runs only at the end of onCreateView, so the injected fields are first read in
        // onViewCreated.
        NalogComponent.inject(this)
        return holder.view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If the state is not LoadedState, the safe cast gives null, and every bound value below
        // becomes null, which leaves those fields empty.
        val transferState = confirmModel.transferState as? ConfirmState.LoadedState
        val titles = source as StringResources

        holder.navigationBar.title = titles.title
        holder.navigationBar.setOnBackButtonClickListener(NalogConfirmBackListener(this))
        holder.account.setHeader(titles.accountHeader)
        holder.account.top = transferState?.sourceFinance?.getFormattedFullAmount()
        holder.account.middle = transferState?.sourceFinance?.name
        holder.targetHeader.setHeaderText(titles.targetHeader)
        holder.target.text = transferState?.detailsModel?.payeeName
        holder.purposeHeader.setHeaderText(titles.purposeHeader)
        holder.purpose.text = transferState?.detailsModel?.purpose
        holder.sumHeader.setHeaderText(titles.sumHeader)
        // The sum is a string. For example, "1500.5" is parsed to a BigDecimal and formatted with
        // the local currency code, while a non-numeric string gives null text.
        holder.sum.text = transferState?.detailsModel?.sum?.run {
            val money = toBigDecimalOrNull()
            money?.formatMoney(CurrencyCodes.localCurrencyCode)
        }
        // The commission, error and retry views stay hidden until the first commission state
        // arrives.
        holder.commission.visibility = View.GONE

        holder.error.visibility = View.GONE
        with(holder.repeat) {
            visibility = View.GONE
            text = titles.repeatText
            // Asks the presenter for the commission again. This link becomes visible only in the
            // Warning state.
            setOnClickListener { confirmModel.requestCommission() }
        }
        holder.action.title = titles.actionButtonTitle
        // Stays disabled until renderCommission receives a Loaded state.
        holder.action.isEnabled = false
        holder.action.setOnClickListener(
            NalogConfirmClickListener(
                NalogConfirmClickHandler(
                    this
                )
            )
        )
        holder.actionText.text = titles.actionText

        // Both observers are bound to viewLifecycleOwner, so they stop receiving updates once the
        // view is destroyed.
        confirmModel.commissionLiveData.observe(viewLifecycleOwner, NalogConfirmCodeObserver(this))
        confirmModel.progressLiveData.observe(viewLifecycleOwner, NalogConfirmStateObserver(this))
    }

    /**
     * Shows the progress dialog only for Loading and hides it for every other state. Loaded shows
     * the commission text and enables the action button with the state's title. Error shows the
     * state's message without a retry link. Warning shows a fixed warning text plus the retry
     * link. In these three cases the action button ends up disabled except after Loaded. Dialog is
     * passed to the presenter and leaves the views unchanged, and any other state only hides the
     * progress dialog.
     */
    fun renderCommission(state: CommissionState) {
        if (state is CommissionState.Loading) {
            holder.progress.setMessage((source as StringResources).progressText)
            holder.progress.show()
        } else {
            holder.progress.hide()
        }
        if (state is CommissionState.Loaded) {
            with(holder.commission) {
                visibility = View.VISIBLE
                text = state.text
            }
            holder.error.visibility = View.GONE
            holder.repeat.visibility = View.GONE
            // The button title comes from the commission state, not from the initial resource
            // title.
            holder.action.title = state.buttonTitle
            holder.action.isEnabled = true
        } else if (state is CommissionState.Error) {
            holder.commission.visibility = View.GONE
            with(holder.error) {
                visibility = View.VISIBLE
                message = state.text
            }
            holder.repeat.visibility = View.GONE
            holder.action.isEnabled = false
        } else if (state is CommissionState.Warning) {
            holder.commission.visibility = View.GONE
            with(holder.error) {
                visibility = View.VISIBLE
                message = (source as StringResources).commissionWarning
            }
            holder.repeat.visibility = View.VISIBLE
            holder.action.isEnabled = false
        } else if (state is CommissionState.Dialog) {
            confirmModel.showDialog(state.text)
        }
    }

    /**
     * Shows the progress dialog only for ShowProgress and hides it otherwise, then dispatches on
     * the state. ShowSuccess tells the list model which payment was confirmed, then has the
     * presenter show the result. ShowConfirmation sends the OTP data with the presenter's total
     * sum, then closes. ShowError shows its message in a dialog.
     */
    fun renderProgress(state: ProgressState) {
        if (state is ProgressState.ShowProgress) {
            holder.progress.setMessage((source as StringResources).progressText)
            holder.progress.show()
        } else {
            holder.progress.hide()
        }

        if (state is ProgressState.ShowSuccess) {
            listModel.onPaymentConfirmed(state.id)
            confirmModel.showResult(state.claim)
        } else if (state is ProgressState.ShowConfirmation) {
            // The OTP data is sent before close is called, while the presenter still holds the
            // total sum passed along.
            otpModel.sendOtp(state.requisitId, state.atol, state.otp, confirmModel.totalSum)
            confirmModel.close()
        } else if (state is ProgressState.ShowError) {
            confirmModel.showDialog(state.message)
        }
    }

    /**
     * Hides the dialog before the superclass tears down the view, so it is not left showing after
     * the screen's view is gone.
     */
    override fun onDestroyView() {
        holder.progress.hide()
        super.onDestroyView()
    }
}
