/*
 * Runs a fragment screen for searching charges by UIN. onCreateView builds the view tree in code
 * with Anko and keeps the key views in a ScreenHolder. onViewCreated fills their texts from source
 * cast to StringResources, wires the listeners and creates one fullscreen dialog shared by both
 * progress views, and only then starts observing the view model. Each ViewState goes through
 * render, which first reacts to the event (dialog, bottom sheet or infobox) and then syncs the
 * input text, hint style and button. Search results arrive through a local broadcast receiver that
 * is registered only between onResume and onPause.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.paymentsby.search.uin.presentation

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.IntentFilter
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import core.framework.common.ui.ThemeUtils
import app.config.ModuleMarker
import app.config.StringResources
import ru.teltarel.mbdg.android.base.BaseFragment
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import mobile.banking.platform.app.features.authorized.documents.example.ui.holders.createModalSearchCancelablePreloaderView
import mobile.banking.platform.app.features.authorized.documents.example.ui.holders.createModellessProgressView
import mobile.banking.platform.app.features.authorized.documents.example.ui.holders.createPaymentsByDocumentExampleDialog
import app.payments.uin.search.viewmodel.BackClickListener
import app.payments.uin.search.viewmodel.ButtonState
import app.payments.uin.search.viewmodel.CancelableProgressView
import app.payments.uin.search.viewmodel.DismissListener
import app.payments.uin.search.viewmodel.HintClickListener
import app.payments.uin.search.viewmodel.PaymentsBySnilsEvent
import app.payments.uin.search.viewmodel.PaymentsByUinSearchViewModel
import app.payments.uin.search.viewmodel.ProgressCancelListener
import app.payments.uin.search.viewmodel.ProgressShowRunnable
import app.payments.uin.search.viewmodel.ResultReceiverImpl
import app.payments.uin.search.viewmodel.ScreenHolder
import app.payments.uin.search.viewmodel.ScreenTracker
import mobile.banking.platform.app.features.authorized.transfers.payments.search.uin.presentation.SearchClickAction
import app.payments.uin.search.viewmodel.SearchScreenRunnable
import app.payments.uin.search.viewmodel.StateObserver
import app.payments.uin.search.viewmodel.TextChangeListener
import app.payments.uin.search.viewmodel.ViewState
import mobile.banking.platform.app.features.common.ui.view.utils.ViewUtils
import app.cards.mapping.DrawableUtils
import app.config.progress.ProgressView2
import app.resources.LayoutIds
import uikit.bank.mobile.core.components.button.design.ButtonDesignPrimary as PrimaryButtonDesign
import palette.LightPalette
import inputview.internal.colors.DarkErrorColorScheme as ErrorColorScheme
import inputview.internal.colors.LightLinkColorScheme
import ui.formatters.PlainNumberFormatter

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.textColor
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import lib.ui.kit.widget.binding.setDesign

/**
 * Экран поиска начислений по УИН.
 */
class PaymentsByUinSearchScreen : BaseFragment() {
    /**
     * Read only through a cast to StringResources, so it must be assigned before onViewCreated and
     * must implement that type, or every read throws ClassCastException.
     */
    lateinit var source: ModuleMarker
    /**
     * Must be assigned before onViewCreated, where its state starts being observed.
     */
    lateinit var viewModel: PaymentsByUinSearchViewModel
    /**
     * A single dialog whose content is swapped between progressView and cancelableProgressView
     * with setContentView, so at most one progress view is on screen at a time.
     */
    private lateinit var progressDialog: Dialog
    lateinit var cancelableProgressView: CancelableProgressView
    lateinit var progressView: ProgressView2
    private lateinit var holder: ScreenHolder
    /**
     * Filled from the default display in onViewCreated and read only to size the example bottom
     * sheet.
     */
    private val metrics = DisplayMetrics()
    /**
     * Matches only local broadcasts whose action is exactly "uin".
     */
    private val uinFilter = IntentFilter("uin")
    private val resultReceiver: BroadcastReceiver = ResultReceiverImpl(this)

    /**
     * Handles the one-off event first, then always re-applies the input and button part of the
     * state.
     */
    fun render(viewState: ViewState) {
        // ChargesFound only replaces the cancelable view's title and leaves the dialog as it is.
        // The title is chargesFoundTitle with its placeholders filled by plural_charges, formatted
        // with the count and the quantity string picked for that count, so 1 and 5 can choose
        // different plural forms.
        when (val event = viewState.event) {
            PaymentsBySnilsEvent.Initial -> {
                dismissProgressDialog()
                holder.infobox.visibility = View.GONE
            }
            is PaymentsBySnilsEvent.Loading -> if (!progressDialog.isShowing) {
                progressView = createModellessProgressView(holder.view.context, event.message)
                progressDialog.setContentView(progressView)
                progressDialog.show()
                ViewUtils.createAppearanceAnimator(progressDialog)?.start()
                // post queues the runnable on the UI thread, so it runs after show() and the
                // appearance animator have been set up.
                progressView.post(ProgressShowRunnable(this))
            }
            is PaymentsBySnilsEvent.Searching -> {
                // Dismissing on the UI thread leaves isShowing false, so the check below normally
                // passes and the search overlay replaces any Loading view.
                dismissProgressDialog()
                if (!progressDialog.isShowing) {
                    // Description and button text are set again on each search. The title is left
                    // as it is, so it keeps whatever was last set on it.
                    cancelableProgressView.setDescription((source as StringResources).searchProgressDescription)
                    cancelableProgressView.setButtonText((source as StringResources).cancelSearch)
                    progressDialog.setContentView(cancelableProgressView)
                    progressDialog.show()
                    ViewUtils.createAppearanceAnimator(progressDialog)?.start()
                    cancelableProgressView.post(SearchScreenRunnable(this))
                }
            }
            is PaymentsBySnilsEvent.ChargesFound -> cancelableProgressView.setTitle(
                ViewUtils.fillPlaceholders(
                    (source as StringResources).chargesFoundTitle,
                    context?.getString(
                        R.string.plural_charges,
                        event.count,
                        context?.resources?.getQuantityString(R.plurals.charges, event.count)
                    )
                )
            )
            // Closes any progress dialog before opening the example bottom sheet, so the two never
            // overlap.
            PaymentsBySnilsEvent.ShowExample -> {
                dismissProgressDialog()
                val viewContext = holder.view.context
                val strings = source as StringResources
                val exampleView = createPaymentsByDocumentExampleDialog(
                    holder.view.context, strings.uinExampleTitle, strings.uinExampleDescription, R.drawable.ic_kvitanchik
                ).view
                // Sheet height is screen height minus the toolbar and 8 dp. For example, with a
                // 2000 px screen, a 168 px toolbar and density 3: 2000 − (168 + 24) = 1808 px.
                ThemeUtils.showBottomSheet(
                    viewContext,
                    exampleView,
                    metrics.heightPixels - (holder.toolbar.height + ThemeUtils.dpToPx(requireActivity(), 8))
                )
            }
            // The infobox stays visible until an Initial event or an Invalid button state hides it
            // again.
            PaymentsBySnilsEvent.NotFound -> {
                dismissProgressDialog()
                holder.infobox.visibility = View.VISIBLE
            }
        }

        val inputState = viewState.inputState
        val input = holder.input
        val text = inputState.text
        // setText fires the afterTextChanged listener wired in onViewCreated, so writing back text
        // the field already holds would trigger it on every state. Comparing first prevents that.
        // A null text leaves the field untouched.
        if (text != null && input.text.toString() != text) {
            input.setText(text)
        }

        val button = holder.button
        // Only Valid enables the button. Invalid is the only state with the error colors and no
        // hint click, and every other state restores the normal look through bindHintClick.
        when (inputState.buttonState) {
            ButtonState.Empty -> {
                bindHintClick()
                button.isEnabled = false
            }
            ButtonState.Invalid -> {
                // Hides a previous "not found" message as soon as the input becomes invalid.
                holder.infobox.visibility = View.GONE
                input.setDesign(ErrorColorScheme())
                input.setHint((source as StringResources).uinInvalidHint)
                input.setOnHintClick(null)
                button.isEnabled = false
            }
            ButtonState.Incomplete -> {
                bindHintClick()
                button.isEnabled = false
            }
            ButtonState.Valid -> {
                bindHintClick()
                button.isEnabled = true
            }
        }
    }

    /**
     * Dismissing a dialog that is not showing has no effect, so callers need not check isShowing
     * first.
     */
    private fun dismissProgressDialog() {
        progressDialog.dismiss()
    }

    /**
     * The dismiss listener is cleared first so DismissListener is not called while the view is
     * being torn down. The isInitialized check covers a view that was destroyed before
     * onViewCreated created the dialog.
     */
    override fun onDestroyView() {
        if (::progressDialog.isInitialized) {
            progressDialog.setOnDismissListener(null)
            progressDialog.dismiss()
        }
        super.onDestroyView()
    }

    // Отписка от результатов поиска
    override fun onPause() {
        super.onPause()
        // The same application-context instance as in onResume() must be used, or the receiver stays
        // registered.
        LocalBroadcastManager.getInstance(requireActivity().applicationContext).unregisterReceiver(resultReceiver)
    }

    // Подписка на результаты поиска и фокус на поле ввода
    override fun onResume() {
        super.onResume()
        activity?.let { ViewUtils.setupWindow(it) }
        // Registered on the application context with uinFilter; onPause unregisters the same
        // receiver from the same manager, so results that arrive while paused are not delivered.
        LocalBroadcastManager.getInstance(requireActivity().applicationContext).registerReceiver(resultReceiver, uinFilter)
        // Focus is requested on every resume, not only on the first one.
        ViewUtils.requestInputFocus(holder.input)
    }

    /**
     * Restores link colors, the normal hint and the hint click listener, undoing what the Invalid
     * state changed.
     */
    private fun bindHintClick() {
        holder.input.setDesign(LightLinkColorScheme())
        holder.input.setHint((source as StringResources).uinInputHint)
        holder.input.setOnHintClick(HintClickListener(this))
    }

    /**
     * Returns null without a container. In that case holder is never created and the rest of the
     * setup does not run.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val parentContext = container?.context ?: return null

        // Assigned inside the Anko builder lambdas below. Each is set once the builder has run,
        // which is what the non-null assertions in the ScreenHolder call rely on.
        var toolbar: NavigationToolBar? = null
        var description: TextView? = null
        var inputContainer: ComponentWithHeaderView<InputView>? = null
        var input: InputView? = null
        var infobox: ErrorInfobox? = null
        var button: ButtonView? = null

        // Layout: a white vertical root with the toolbar above a scroll view. The scroll view
        // holds a column with the description, the input with its header, the infobox and the
        // button.
        val root = parentContext.verticalLayout {
            backgroundColor = ThemeUtils.getColorAttr(context, R.attr.backgroundColorWhite)
            // A theme of 0 makes ankoView use the parent context without a theme wrapper.
            toolbar = ankoView({ ViewUtils.inflate(it, LayoutIds.navigationtoolbar) as NavigationToolBar }, theme = 0) {
                layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent)
                setBackButtonIcon(R.drawable.ic_navigation_primary_left)
            }
            scrollView {
                overScrollMode = View.OVER_SCROLL_NEVER
                layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
                verticalLayout {
                    description = ankoView(
                        { AppCompatTextView(it, null, android.R.attr.textViewStyle) },
                        theme = R.style.Rbmk_TextRegular
                    ) {
                        layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                            topMargin = dip(15)
                            horizontalMargin = dip(16)
                        }
                        // Adds 5 dp of extra line spacing with a multiplier of 1.
                        setLineSpacing(ThemeUtils.dpToPxFloat(context, 5), 1.0f)
                        textColor = ThemeUtils.getColorAttr(context, R.attr.textColorPrimary)
                    }
                    inputContainer = ankoView({ ComponentWithHeaderView<InputView>(it) }, theme = 0) {
                        layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                            topMargin = dip(12)
                            horizontalMargin = dip(16)
                            bottomMargin = dip(4)
                        }
                        // The input uses PlainNumberFormatter as its watcher and accepts at most
                        // 25 characters.
                        val inputView = ankoView({ ViewUtils.inflate(it, LayoutIds.input_view) as InputView }, theme = 0) {
                            setRightIcon(DrawableUtils.getVectorDrawable(this, R.drawable.ic_navigation_primary))
                            setDesign(LightLinkColorScheme())
                            setHintVisible(true)
                            setRightButtonVisible(false)
                            setWatcher(PlainNumberFormatter())
                            setMaxLength(25)
                        }
                        // Places the input inside the header view and also keeps it for
                        // ScreenHolder.
                        component = inputView
                        input = inputView
                    }
                    infobox = ankoView({ ErrorInfobox(it) }, theme = 0) {
                        val icon = DrawableUtils.getVectorDrawable(this, R.drawable.ic_product_info_white)
                        // Tints the info icon with the theme's warning color attribute before it
                        // is set.
                        DrawableUtils.tint(icon, ThemeUtils.getColorAttr(context, R.attr.uiColorWarning))
                        setIconDrawable(icon)
                        // Hidden at first; render shows it only on NotFound.
                        visibility = View.GONE
                        setDesign(LightPalette())
                    }.lparams {
                        width = matchParent
                        height = wrapContent
                        topMargin = dip(16)
                        horizontalMargin = dip(16)
                    }
                    button = ankoView({ ButtonView(it) }, theme = 0) {
                        id = R.id.button
                        setIconDrawable(DrawableUtils.getVectorDrawable(this, R.drawable.ic_chevron_right_24))
                        setDesign(PrimaryButtonDesign())
                    }.lparams {
                        width = matchParent
                        height = wrapContent
                        topMargin = dip(28)
                        horizontalMargin = dip(16)
                    }
                }
            }
        }

        // The non-null assertions hold because every builder lambda above has run by this point.
        holder = ScreenHolder(root, toolbar!!, description!!, inputContainer!!, input!!, infobox!!, button!!)
        ScreenTracker.attach(this)
        return holder.view
    }

    /**
     * Everything render needs (texts, progress views, dialog, metrics, listeners) is set up here
     * before the state is observed on the last line.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        holder.toolbar.setTitle((source as StringResources).uinSearchTitle)
        holder.description.text = (source as StringResources).uinSearchDescription
        holder.inputContainer.setHeaderText((source as StringResources).uinInputHeader)
        holder.input.setPlaceholder((source as StringResources).uinInputPlaceholder)
        holder.input.setHint((source as StringResources).uinInputHint)
        holder.button.setTitle((source as StringResources).uinSearchButton)
        holder.infobox.setMessage((source as StringResources).uinNotFoundMessage)
        holder.button.setOnClickListener(SearchClickAction(this))

        // Starts with a fixed label; each Loading event replaces this view with a new one carrying
        // its own message.
        progressView = createModellessProgressView(holder.view.context, "Загрузка")
        cancelableProgressView = createModalSearchCancelablePreloaderView(holder.view.context)
        cancelableProgressView.setTitle((source as StringResources).searchProgressTitle)
        cancelableProgressView.setButtonText((source as StringResources).cancelSearch)
        cancelableProgressView.setOnButtonClick(ProgressCancelListener(this))

        // Not cancelable, so the back key cannot close it. It closes only through render or
        // onDestroyView.
        progressDialog = FullscreenDialog(holder.view.context, R.style.Teltarel_Fullscreen)
        progressDialog.setCancelable(false)
        progressDialog.setOnDismissListener(DismissListener(this))

        // If there is no activity, metrics keep their default zero values.
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)

        holder.toolbar.setOnBackButtonClickListener(BackClickListener(this))
        holder.input.setAfterTextChanged(TextChangeListener(this))

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and resume with
        // a new observer on the next view.
        viewModel.getState().observe(viewLifecycleOwner, StateObserver(this))
    }
}
