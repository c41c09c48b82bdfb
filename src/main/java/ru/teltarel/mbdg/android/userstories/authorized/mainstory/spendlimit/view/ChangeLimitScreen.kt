/*
 * Builds a form for changing one card spending limit and keeps it in step with the model's input
 * and loading states. changeLimitHolder creates the view tree in code. onCreateView injects the
 * fragment's dependencies, fills the titles and input from model.state and source, and attaches
 * listeners and LiveData observers that call back into the fragment. applyState turns each
 * ScreenState into an input design, a caption visibility and a fullscreen progress dialog. The two
 * dialog fields are cleared on every state change and when the view is destroyed; onStart and
 * onStop pair keyboard and ActivityWatcher setup with teardown.
 */
package ru.teltarel.mbdg.android.userstories.authorized.mainstory.spendlimit.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import org.jetbrains.anko.colorAttr as attrColor
import app.ui.util.symbol as currencySymbol
import app.config.StringResources as ChangeLimitSource
import ru.teltarel.mbdg.android.base.BaseFragment
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import app.cards.mapping.ActivityWatcher
import viewutil.tint
import viewutil.drawable as vectorDrawable
import app.config.progress.ProgressView2 as ProgressView
import app.bottomsheet.BottomSheetFactory
import mobile.banking.client.app.stories.authorized.main.spendlimit.view.ActivityCallbacks
import mobile.banking.client.app.stories.authorized.main.spendlimit.view.AmountTextWatcher
import mobile.banking.client.app.stories.authorized.main.spendlimit.view.BackButtonListener
import mobile.banking.client.app.stories.authorized.main.spendlimit.view.CardSource
import mobile.banking.client.app.stories.authorized.main.spendlimit.view.ChangeLimitHolder
import mobile.banking.client.app.stories.authorized.main.spendlimit.view.ClickListenerAdapter
import mobile.banking.client.app.stories.authorized.main.spendlimit.view.InputStateObserver
import mobile.banking.client.app.stories.authorized.main.spendlimit.view.LinkClickHandler
import mobile.banking.client.app.stories.authorized.main.spendlimit.view.LoadingState
import mobile.banking.client.app.stories.authorized.main.spendlimit.view.LoadingStateObserver
import mobile.banking.client.app.stories.authorized.main.spendlimit.view.RightClickListener
import mobile.banking.client.app.stories.authorized.main.spendlimit.view.ScreenState
import mobile.banking.client.app.stories.authorized.main.spendlimit.view.SpendLimitInjector
import mobile.banking.client.app.stories.authorized.main.spendlimit.view.model.SpendLimitModel
import app.spendlimit.viewmodel.SpendLimitScreenViewModel
import mobile.banking.client.app.stories.common.ui.view.extensions.fadeIn
import app.userstories.common.ui.utils.extensions.format as formatAmount
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.hideKeyboard
import mobile.banking.client.app.stories.common.ui.view.extensions.inflateView
import mobile.banking.client.app.stories.common.ui.view.extensions.setupToolbar
import mobile.banking.client.app.stories.common.ui.view.extensions.showKeyboard
import ru.teltarel.android.beta.R as ComponentsR
import app.components.design.infobox.style.ErrorInfoboxDesign
import mobile.banking.client.components.widgets.input.design.DefaultInputDesign
import mobile.banking.client.components.widgets.input.design.ErrorInputDesign
import ui.formatters.DecimalInputFormatter

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.client_sdk.dto.card.CardLimitOperationType
import ru.teltarel.mbdg.android.client_sdk.dto.card.CardLimitType
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import lib.ui.kit.widget.binding.setDesign

class ChangeLimitScreen : BaseFragment() {
    /**
     * Assigned by SpendLimitInjector.inject in onCreateView, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var model: SpendLimitModel
    lateinit var source: ChangeLimitSource
    internal lateinit var limitsModel: SpendLimitScreenViewModel
    /**
     * Set in onCreateView before injection; applyState, onStart, onStop, resetInput and
     * showRightButton all dereference it.
     */
    internal lateinit var holder: ChangeLimitHolder
    /**
     * Progress view and the fullscreen dialog that hosts it; both are non-null only between a
     * Loading state and the next dismissDialogs call.
     */
    private var resultDialog: ProgressView? = null
    private var bottomSheet: Dialog? = null
    /**
     * Replaced on each onStart that finds an activity; onStop unregisters whichever watcher was
     * stored last.
     */
    private var savedCardsBinder: ActivityWatcher? = null

    /**
     * Input and loading are handled independently, so one state can, for example, lock the input
     * and show progress at once.
     */
    internal fun applyState(state: ScreenState) {
        // Locked and Disabled both give the error design with the right view disabled; only
        // Editable gives the default design and enables it.
        when (state.input) {
            is CardSource.Locked -> {
                val text = state.input.hint
                holder.input.setDesign(ErrorInputDesign())
                holder.input.setHint(text)
                holder.input.setRightViewEnable(false)
            }
            is CardSource.Editable -> {
                val text = state.input.hint
                holder.input.setDesign(DefaultInputDesign())
                holder.input.setHint(text)
                holder.input.setRightViewEnable(true)
            }
            is CardSource.Disabled -> {
                val hint = state.input.hint
                holder.input.setRightViewEnable(false)
                holder.input.setDesign(ErrorInputDesign())
                holder.input.setHint(hint)
            }
        }
        when (state.loading) {
            LoadingState.Idle -> {
                holder.infobox.visibility = View.GONE
                dismissDialogs()
            }
            // Any earlier dialogs are dismissed first, so a repeated Loading state replaces the
            // progress dialog rather than stacking a second one.
            LoadingState.Loading -> {
                holder.infobox.visibility = View.GONE
                dismissDialogs()
                holder.root.context.also {
                    resultDialog = BottomSheetFactory.create(
                        it,
                        it.getString(R.string.msg_transfer_progress)
                    )
                    bottomSheet = FullscreenDialog(it, R.style.Teltarel_Fullscreen).apply {
                        // The progress view becomes the dialog's content only if
                        // BottomSheetFactory returned one.
                        resultDialog?.let { progress -> setContentView(progress) }
                        // Not cancelable, so the dialog stays until a later non-Loading state or
                        // onDestroyView dismisses it.
                        setCancelable(false)
                    }
                }
                // The dialog is shown and faded in before the progress view itself is shown.
                bottomSheet?.show()
                bottomSheet?.fadeIn()?.start()
                resultDialog?.show()
            }
            // Done is the only state that shows the caption infobox; Idle and Loading hide it.
            LoadingState.Done -> {
                holder.infobox.visibility = View.VISIBLE
                dismissDialogs()
            }
        }
    }

    /**
     * Hides and dismisses, then drops both references, so a second call finds nulls and does
     * nothing.
     */
    private fun dismissDialogs() {
        resultDialog?.hide()
        bottomSheet?.dismiss()
        resultDialog = null
        bottomSheet = null
    }

    /**
     * Dialogs are closed before the view goes so none is left showing after it.
     */
    override fun onDestroyView() {
        dismissDialogs()
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()
        // Mirrors showKeyboard in onStart.
        holder.input.hideKeyboard()
        savedCardsBinder?.unregister()
    }

    override fun onStart() {
        super.onStart()
        // With no activity attached, no new watcher is registered and the previous reference is
        // kept.
        activity?.let {
            savedCardsBinder = ActivityWatcher(it).also { binder ->
                binder.register(ActivityCallbacks(this))
            }
        }
        // Restores the right button that resetInput hides.
        showRightButton()
        holder.input.showKeyboard()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without a container the fragment creates no view and holder is not assigned.
        val ctx = container?.context ?: return null
        holder = ctx.changeLimitHolder()
        holder.apply {
            // Must run before the reads of model and source below.
            SpendLimitInjector.inject(this@ChangeLimitScreen)
            toolbar.setupToolbar()
            // Title is chosen by operation type; the when covers the four CardLimitOperationType
            // values, and title and header text follow from the daily or monthly limit type.
            toolbar.setTitle(
                when (model.state.operationType) {
                    CardLimitOperationType.CASH_WITHDRAWAL -> source.cashWithdrawTitle
                    CardLimitOperationType.ONLINE_SHOPPING -> source.onlineShoppingTitle
                    CardLimitOperationType.CARD_TRANSFER -> source.cardTransferTitle
                    CardLimitOperationType.ALL_TRANSACTIONS -> source.allTransactionsTitle
                }
            )
            toolbar.setOnBackButtonClickListener(BackButtonListener(this@ChangeLimitScreen))
            titleView.text = when (model.state.limitType) {
                CardLimitType.DAILY -> source.dailyTitle
                CardLimitType.MONTHLY -> source.monthlyTitle
            }
            limitView.text = source.linkText
            limitView.setOnClickListener(ClickListenerAdapter(LinkClickHandler(this@ChangeLimitScreen)))
            headerView.setHeaderText(
                when (model.state.limitType) {
                    CardLimitType.DAILY -> source.dailyHeader
                    CardLimitType.MONTHLY -> source.monthlyHeader
                }
            )
            input.placeholder = source.placeholder
            input.suffix = model.state.currency.currencySymbol()
            // Starts the input with the current limit value as plain text.
            input.text = model.state.value.toString()
            // Disabled until applyState receives an Editable input.
            input.setRightViewEnable(false)
            input.setAfterTextChanged(AmountTextWatcher(this@ChangeLimitScreen))
            // Inside apply, this is the holder, so the listener gets both the holder and the
            // fragment.
            input.onRightClick = RightClickListener(this, this@ChangeLimitScreen)
            // Joins hintPrefix, one space and decimalLimit formatted for the state's currency.
            input.hint =
                "${source.hintPrefix} ${model.state.decimalLimit.formatAmount(model.state.currency)}"
            infobox.text = source.captionText
            // Both observers are bound to viewLifecycleOwner, so they stop delivering when the
            // view is destroyed.
            model.inputState.observe(viewLifecycleOwner, InputStateObserver(this@ChangeLimitScreen))
            model.loadingState.observe(
                viewLifecycleOwner,
                LoadingStateObserver(this@ChangeLimitScreen)
            )
        }
        return holder.root
    }

    /**
     * Hides the right button, clears focus from the input and gives it to the root so that no
     * field keeps focus.
     */
    internal fun resetInput() {
        holder.input.setRightButtonVisible(false)
        holder.input.clearFocus()
        holder.root.requestFocus()
    }

    internal fun showRightButton() {
        holder.input.setRightButtonVisible(true)
    }
}

/** Builds the views of the change-limit screen. */
fun Context.changeLimitHolder(): ChangeLimitHolder {
    // Assigned inside the builder lambdas below; all six are set before the holder is returned.
    lateinit var toolbar: NavigationToolBar
    lateinit var titleView: TextView
    lateinit var limitView: TextView
    lateinit var headerView: ComponentWithHeaderView<InputView>
    lateinit var input: InputView
    lateinit var infobox: ErrorInfobox
    // Children stack top to bottom: toolbar, title, link, input with header, then infobox.
    val root = verticalLayout {
        layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
        backgroundColor = context.attrColor(R.attr.backgroundColorWhite)
        // The toolbar is inflated from the components layout and given a left-arrow back drawable.
        toolbar = ankoView({ it.inflateView<NavigationToolBar>(ComponentsR.layout.navigationtoolbar) }, theme = 0) {
            setBackButtonDrawable(vectorDrawable(R.drawable.ic_navigation_primary_left))
        }
        titleView = ankoView(
            { AppCompatTextView(it, null, android.R.attr.textViewStyle) },
            theme = R.style.Rbmk_TextRegular
        ) {
            // Adds 20 px of extra line spacing with a multiplier of 1.
            setLineSpacing(20f, 1f)
            textColor = context.attrColor(R.attr.textColorPrimary)
        }.lparams(wrapContent, wrapContent) {
            topMargin = dip(16)
            horizontalMargin = dip(16)
        }
        limitView = ankoView(
            { AppCompatTextView(it, null, android.R.attr.textViewStyle) },
            theme = R.style.Rbmk_TextRegular
        ) {
            setLineSpacing(20f, 1f)
            textColor = context.attrColor(R.attr.textColorLink)
        }.lparams(wrapContent, wrapContent) {
            topMargin = dip(16)
            horizontalMargin = dip(16)
        }
        // The InputView is built inside the header component; it is read back through
        // headerView.component below.
        headerView = ankoView({ ComponentWithHeaderView<InputView>(it) }, theme = 0) {
            ankoView({ it.inflateView<InputView>(ComponentsR.layout.input_view) }, theme = 0) {
                setDesign(DefaultInputDesign())
                setRightIcon(vectorDrawable(R.drawable.ic_navigation_primary))
                setRightButtonVisible(true)
                // Input text passes through DecimalInputFormatter as the user types.
                setWatcher(DecimalInputFormatter())
            }
        }
        (headerView.layoutParams as? LinearLayout.LayoutParams)?.apply {
            topMargin = dip(16)
            horizontalMargin = dip(16)
        }
        input = headerView.component
        infobox = ankoView({ ErrorInfobox(it) }, theme = 0) {
            layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
            setDesign(ErrorInfoboxDesign())
            val icon = vectorDrawable(R.drawable.ic_product_info_white)
            // The info icon is tinted with the theme's warning color before being set on the
            // infobox.
            icon.tint(context.attrColor(R.attr.uiColorWarning))
            setIconDrawable(icon)
        }.lparams(wrapContent, wrapContent) {
            topMargin = dip(30)
            horizontalMargin = dip(16)
        }
    }
    // Arguments follow ChangeLimitHolder's constructor order; input and headerView refer to the
    // same input view.
    return ChangeLimitHolder(root, toolbar, titleView, limitView, headerView, input, infobox)
}
