/*
 * A payment-parameters screen built in code with Anko: a toolbar over a scrolling column that
 * holds a parameter list, a tappable caption, a header-wrapped three-line amount block and a
 * button, all gathered into a PaymentsByParametersHolder. After the view exists, onViewCreated
 * asks the model to update its state, builds a non-cancelable full-screen progress dialog, wires
 * clicks to model calls and observes model.state with the view lifecycle. Each emitted state goes
 * to renderState, which shows or hides progress, fills the amount block and list, or opens bottom
 * sheets. The finances sheet is kept in bottomSheet so that later states can dismiss it.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.paymentsby.params

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.StrikethroughSpan
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.config.StringResources
import app.client.mobile.android.adapters.delegates.DelegateAdapter
import ru.teltarel.mbdg.android.base.BaseFragment
import app.client.mobile.android.progress.ProgressView
import app.client.mobile.android.stories.authorized.transfers.common.ui.sheets.listSheetHolder
import app.client.mobile.android.stories.authorized.transfers.finances.FinancesDelegate
import app.client.mobile.android.stories.authorized.transfers.paymentsby.params.ParametersAdapter
import app.client.mobile.android.stories.authorized.transfers.paymentsby.params.ParametersItemDecoration
import app.client.mobile.android.stories.authorized.transfers.paymentsby.params.PaymentsByParametersHolder
import app.payment.charge.model.ViewState as PaymentsByParametersState
import app.payment.charge.model.PaymentsByParametersViewModel
import app.client.mobile.android.stories.authorized.transfers.paymentsby.params.initScreen
import mobile.client.core.app.unblock.flow.ui.common.extensions.animateDialog
import app.ui.util.formatAmount
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.hideKeyboard
import app.client.mobile.android.stories.shared.ui.utils.extensions.navigationToolBar
import app.client.mobile.android.utils.compatDrawable
import app.client.mobile.android.utils.formatAccountNumber
import app.cards.mapping.TextViewExtensions.setEndDrawable
import app.client.mobile.android.utils.setStartDrawable
import app.cards.mapping.DrawableUtils.tint
import app.resources.ViewIds
import uikit.bank.mobile.core.components.button.design.ButtonDesignPrimary as ButtonIconDesign
import app.ui.typography.PrimaryCaptionStyle as ComponentWithHeaderDefaultDesign
import app.theme.text.PrimaryTextStyles as TripleTextDefaultDesign

import common.format.text.spans.InfoPopup.appendWithSpan
import lib.ui.kit.ext.ViewUtils.attrColor
import core.ui.common.utils.dp
import core.ui.common.utils.roundedDrawable
import common.foundation.core.layout.showBottomSheet

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.support.v4.nestedScrollView
import org.jetbrains.anko.textColor
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.components.tripletext.TripleTextView

class PaymentsByParametersScreen: BaseFragment() {

    /**
     * Never assigned in this class, so it must be set before onViewCreated; reading it earlier
     * throws UninitializedPropertyAccessException. The click lambdas and the state observer all
     * call into it.
     */
    lateinit var model: PaymentsByParametersViewModel
    /**
     * Supplies every fixed text on the screen: the caption and sheet titles, the amount header and
     * the prefix put before formatted numbers.
     */
    lateinit var source: StringResources
    /**
     * Assigned in each onCreateView; every later method reaches the views only through it.
     */
    private lateinit var holder: PaymentsByParametersHolder
    private lateinit var adapter: ParametersAdapter
    /**
     * Created only in onViewCreated, which does not run when onCreateView returns null, hence the
     * isInitialized check in onDestroyView.
     */
    private lateinit var progressDialog: Dialog
    /**
     * Replaced by a new instance each time a Loading state opens the dialog, so it always points
     * at the view currently inside the dialog.
     */
    private lateinit var progressView: ProgressView
    /**
     * Holds only the sheet opened for ShowFinancesDialog; the additional-parameters sheet is not
     * stored here.
     */
    private var bottomSheet: Dialog? = null
    /**
     * Filled once in onViewCreated; until then heightPixels is 0, so the sheet height limit in
     * renderState depends on that call having run.
     */
    private val metrics = DisplayMetrics()

    override fun onResume() {
        super.onResume()
        // Runs on every resume; if the fragment has no activity, the call is skipped.
        activity?.let { activity -> hideKeyboard(activity) }
    }

    override fun onDestroyView() {
        // Dismissing before super.onDestroyView closes the dialog window together with the view it
        // belongs to.
        if (::progressDialog.isInitialized) {
            progressDialog.dismiss()
        }
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        // Without a parent container there is nothing to inflate into, so no view is returned and
        // onViewCreated is not called.
        val ctx = group?.context ?: return null
        // These locals are assigned inside the builder lambdas below, all before the holder is
        // constructed, and are then handed to it.
        lateinit var navigationToolBarView: NavigationToolBar
        lateinit var extraParametersRecyclerView: RecyclerView
        lateinit var detailedSelectedParametersContainerView: TextView
        lateinit var taxSwitchView: ComponentWithHeaderView<TripleTextView>
        lateinit var clearBtnView: TripleTextView
        lateinit var clearParametersBtnView: ButtonView
        val anko = ctx.verticalLayout {
            layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
            backgroundColor = attrColor(context, R.attr.backgroundColorWhite)
            navigationToolBarView = ankoView({ navigationToolBar(it, ViewIds.navigationtoolbar) }, theme = 0) {
                layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent)
                setBackButtonIcon(R.drawable.ic_navigation_primary_left)
            }
            // The scroll view does the scrolling; the wrap_content list inside it lays out all of
            // its rows at full height.
            nestedScrollView {
                layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
                overScrollMode = View.OVER_SCROLL_NEVER
                verticalLayout {
                    layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
                    extraParametersRecyclerView = ankoView({ RecyclerView(it) }, theme = 0) {
                        layoutManager = LinearLayoutManager(context)
                    }
                    extraParametersRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER
                    (extraParametersRecyclerView.layoutParams as? LinearLayout.LayoutParams)?.apply {
                        topMargin = dp(context, 7)
                        width = matchParent
                        height = wrapContent
                    }
                    // Caption with an info icon at the start and a chevron at the end, both tinted
                    // with the same secondary color as the text; tapping it asks the model for the
                    // additional-parameters dialog.
                    detailedSelectedParametersContainerView = ankoView({ AppCompatTextView(it, null, android.R.attr.textViewStyle) }, theme = R.style.Rbmk_CaptionCaps1) {
                        setLineSpacing(dp(context, 2).toFloat(), 1f)
                        val iconColor = attrColor(context, R.attr.textColorSecondary)
                        val chevronDrawable = compatDrawable(this, R.drawable.ic_chevron_down)
                        tint(chevronDrawable, iconColor)
                        setEndDrawable(this, chevronDrawable)
                        val infoDrawable = compatDrawable(this, R.drawable.ic_info)
                        tint(infoDrawable, iconColor)
                        setStartDrawable(this, infoDrawable)
                        textColor = iconColor
                        gravity = Gravity.CENTER_VERTICAL
                        setAllCaps(true)
                        compoundDrawablePadding = dp(context, 14)
                    }
                    (detailedSelectedParametersContainerView.layoutParams as? LinearLayout.LayoutParams)?.apply {
                        width = matchParent
                        height = wrapContent
                        topMargin = dp(context, 3)
                        horizontalMargin = dp(context, 22)
                    }
                    // A header wrapper whose component is a TripleTextView; that inner view
                    // becomes clearBtnView and receives the amount lines in renderState.
                    taxSwitchView = ankoView({ ComponentWithHeaderView<TripleTextView>(it) }, theme = 0) {
                        layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                            topMargin = dp(context, 24)
                            horizontalMargin = dp(context, 16)
                            bottomMargin = dp(context, 28)
                        }
                        design = ComponentWithHeaderDefaultDesign()
                        component = ankoView({ TripleTextView(it) }, theme = 0) {
                            design = TripleTextDefaultDesign()
                        }
                    }
                    clearBtnView = taxSwitchView.component
                    // Button whose title and visibility come from ShowData and whose click calls
                    // onNextButtonPressed.
                    clearParametersBtnView = ankoView({ ButtonView(it) }, theme = 0) {
                        iconDrawable = compatDrawable(this, R.drawable.ic_chevron_right_24)
                        design = ButtonIconDesign()
                    }
                    (clearParametersBtnView.layoutParams as? LinearLayout.LayoutParams)?.apply {
                        margin = dp(context, 16)
                        bottomMargin = dp(context, 31)
                    }
                }
            }
        }
        holder = PaymentsByParametersHolder(view = anko,
            toolbar = navigationToolBarView,
            extraParametersRecyclerView = extraParametersRecyclerView,
            detailedSelectedParametersContainerView = detailedSelectedParametersContainerView,
            taxSwitchView = taxSwitchView,
            clearBtnView = clearBtnView,
            clearParametersBtnView = clearParametersBtnView
        )
        initScreen(this)
        return holder.view
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // Requested before the dialog and adapter exist; the resulting state is rendered only
        // through the observer registered at the end of this method, which receives the current
        // value when it becomes active.
        model
            .updateState()

        // Initial content with a fixed message; a Loading state swaps in a view built with its own
        // message.
        progressView = ProgressView(holder.view.context, "Загрузка")
        // Not cancelable, so the user cannot close it; every dismissal stops the progress
        // animation through the listener.
        progressDialog = Dialog(holder.view.context, R.style.Teltarel_Fullscreen).apply {
            setCancelable(false)
            setContentView(progressView)
            setOnDismissListener { progressView.stopProgress() }
        }

        holder.detailedSelectedParametersContainerView.text = source.additionalParametersTitle
        holder.taxSwitchView.headerText = source.amountHeader

        // If there is no activity or display, metrics keeps its zero height.
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)

        holder.toolbar.onBackButtonClickListener = { model.onBackPressed() }
        holder.detailedSelectedParametersContainerView.setOnClickListener { model.showAdditionalDialog() }
        holder.clearParametersBtnView.setOnClickListener { model.onNextButtonPressed() }
        // Created once per view; the row click handler is attached later, on each ShowData.
        adapter = ParametersAdapter()
        holder.extraParametersRecyclerView.addItemDecoration(ParametersItemDecoration())
        holder.extraParametersRecyclerView.adapter = adapter

        // Tied to viewLifecycleOwner, so rendering stops when the view is destroyed and resumes
        // for a recreated view.
        model.state.observe(viewLifecycleOwner, Observer { renderState(it) })
    }

    /**
     * Turns one model state into view changes; every branch relies on holder, progressDialog and
     * adapter already being set by onViewCreated.
     */
    private fun renderState(state: PaymentsByParametersState) {
        // Screen height left below the toolbar, used as the maximum height of bottom sheets
        val attrValue10dp = metrics.heightPixels - holder.toolbar.height - dp(requireActivity(), 8)
        when (state) {
            // Only progress is hidden; the views keep whatever the last ShowData put in them.
            PaymentsByParametersState.Empty, PaymentsByParametersState.Idle -> {
                progressDialog.dismiss()
            }
            // Closes both the progress dialog and the stored finances sheet; no message is shown
            // in this branch.
            PaymentsByParametersState.Failure -> {
                progressDialog.dismiss()
                bottomSheet?.dismiss()
            }
            is PaymentsByParametersState.Loading -> {
                val message = state.message

                // A repeated Loading state while the dialog is visible changes nothing, so its
                // message is not applied until the dialog is dismissed and shown again.
                if (!progressDialog.isShowing) {
                    progressView = ProgressView(holder.view.context, message)
                    progressDialog.setContentView(progressView)
                    progressDialog.show()
                    // The animation may be null, in which case nothing is started.
                    progressDialog.animateDialog().also { anim ->
                        anim?.start()
                    }

                    // Posting waits until the newly shown view is attached before the progress
                    // starts.
                    progressView.post { progressView.startProgress() }
                }
            }
            // Only the stored finances sheet is closed; an open additional-parameters sheet stays.
            PaymentsByParametersState.Hidden -> {
                bottomSheet?.dismiss()
            }
            is PaymentsByParametersState.ShowData -> {
                val data = state.data

                holder.clearParametersBtnView.visibility = if (data.showClearButton) View.VISIBLE else View.GONE
                holder.detailedSelectedParametersContainerView.visibility = if (data.showDetailedParameters) View.VISIBLE else View.GONE
                holder.clearParametersBtnView.title = data.clearButtonTitle
                // Replaced on every ShowData, so clicks map against this state's list; indexOf
                // returns the first equal item, so duplicates all report the first index, and an
                // item not in the list gives -1.
                adapter.onItemClick = { parameter -> model.selectItem(data.parameters.indexOf(parameter)) }
                adapter.setItems(data.parameters)

                holder.toolbar.title = data.title

                // A non-blank value such as "40817" becomes accountPrefix followed by
                // formatAccountNumber("40817"); a null or blank value is passed through unchanged.
                val accountNumber = data.discountDate
                val payerAccountNumber = if (!accountNumber.isNullOrBlank()) {
                    buildString {
                        append(source.accountPrefix)
                        append(formatAccountNumber(accountNumber))
                    }
                } else {
                    accountNumber
                }
                // Empty string when there is no amount, so the top or struck line shows nothing
                // instead of null.
                val summaCurrency = data.amount?.let { formatAmount(it, data.currency) }.orEmpty()
                val discountedAmount = data.discountedAmount
                // With a discount, say amount 100 and discountedAmount 80 in one currency, the top
                // line shows 80 formatted, the middle shows 100 struck through and the bottom
                // shows the prefixed number; without one, only the top line is used and the other
                // two are cleared.
                if (discountedAmount != null) {
                    holder.clearBtnView.top = formatAmount(discountedAmount, data.currency)
                    holder.clearBtnView.middle = (SpannableStringBuilder().apply {
                        appendWithSpan(this, summaCurrency, StrikethroughSpan())
                    })
                    holder.clearBtnView.bottom = payerAccountNumber
                } else {
                    holder.clearBtnView.top = summaCurrency
                    holder.clearBtnView.middle = null
                    holder.clearBtnView.bottom = null
                }
            }
            is PaymentsByParametersState.ShowAdditionalDialog -> {
                // Content for a rounded bottom sheet: a title over a list of state.items.
                lateinit var header: TextView
                lateinit var recycler: RecyclerView
                val contentView = requireContext().frameLayout {
                    layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
                    verticalLayout {
                        backgroundDrawable = roundedDrawable(attrColor(context, R.attr.backgroundColorWhite), dp(context, 6))
                        header = ankoView({ AppCompatTextView(it, null, android.R.attr.textViewStyle) }, theme = R.style.Rbmk_Title3) {
                            textColor = attrColor(context, R.attr.textColorPrimary)
                        }.lparams {
                            width = wrapContent
                            height = wrapContent
                            horizontalMargin = dp(context, 16)
                            topMargin = dp(context, 12)
                            bottomMargin = dp(context, 8)
                        }
                        recycler = ankoView({ RecyclerView(it) }, theme = 0) {
                            layoutManager = LinearLayoutManager(context)
                        }.apply {
                            overScrollMode = View.OVER_SCROLL_NEVER
                        }.lparams {
                            width = matchParent
                            // Zero height with weight 1 makes the list take whatever space is left
                            // below the title inside the sheet.
                            height = 0
                            weight = 1f
                        }
                    }.lparams {
                        width = matchParent
                        height = wrapContent
                        horizontalMargin = dp(context, 8)
                    }
                }
                header.text = source.additionalParametersTitle
                val rediovItemAdapter = ParametersAdapter()
                recycler.addItemDecoration(ParametersItemDecoration())
                recycler.adapter = rediovItemAdapter
                rediovItemAdapter.setItems(state.items)
                // The sheet is capped at the height computed at the top of this method, and the
                // returned dialog is not kept.
                showBottomSheet(requireContext(), contentView, attrValue10dp)
            }
            is PaymentsByParametersState.ShowFinancesDialog -> {
                // The previous finances sheet is closed before a new one opens, so at most one is
                // tracked.
                bottomSheet?.dismiss()
                bottomSheet = null

                // Rows are drawn by a FinancesDelegate registered on a DelegateAdapter; items are
                // given to the delegate, not to the adapter.
                val financesAdapter = DelegateAdapter()
                val li = FinancesDelegate(financesAdapter)
                financesAdapter.addDelegates(li)
                // A tap only calls payFinance; the sheet stays open until a later Hidden, Failure
                // or ShowFinancesDialog state closes it.
                li.onItemClick = { finance -> model.payFinance(finance) }
                val bottomSheetModal = listSheetHolder(requireContext())
                bottomSheetModal.header.text = source.financesTitle
                bottomSheetModal.view.apply {
                    adapter = financesAdapter
                }
                li.setItems(state.finances)
                // The returned dialog is stored so that those later states can dismiss it.
                bottomSheet = requireContext().run {
                    showBottomSheet(this, bottomSheetModal.container, attrValue10dp)
                }
            }
        }
    }
}
