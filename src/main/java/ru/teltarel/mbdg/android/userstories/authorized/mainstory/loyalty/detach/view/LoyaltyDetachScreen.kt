/*
 * Builds a screen that shows one card, an editable details list and a footer in a single
 * RecyclerView, and redraws them from the ScreenState values that LoyaltyDetachViewModel
 * publishes. onCreateView injects dependencies, wires the three binders into one adapter and
 * passes binder callbacks to the model. It then observes the model's state and starts loading with
 * the DeactivateProgram taken from the fragment arguments. applyState turns each ScreenAction into
 * one of four outcomes: a progress sheet, list updates, or one of two result dialogs. The progress
 * dialogs and the result dialog are kept in fields, so later states and lifecycle callbacks can
 * dismiss them.
 */
package ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.detach.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import org.jetbrains.anko.UI
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.verticalLayout

import app.config.StringResources
import ru.teltarel.mbdg.android.base.BaseFragment
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import app.common.binder.ListBinderAdapter
import app.mobile.client.core.list.adapter.diff
import app.mobile.client.core.progress.ProgressView
import app.bottomsheet.BottomSheetFactory
import app.mobile.client.core.stories.authorized.main.cards.result.fatal.layout.binding.bindResultCard
import app.mobile.client.core.stories.authorized.main.loyalty.common.binders.CardBinder
import app.mobile.client.core.stories.authorized.main.loyalty.common.binders.FooterBinder
import app.loyalty.bonus.model.DeactivateProgram
import app.mobile.client.core.stories.authorized.main.loyalty.detach.DetachInjector
import app.mobile.client.core.stories.authorized.main.loyalty.detach.model.LoyaltyDetachViewModel
import app.mobile.client.core.stories.authorized.main.loyalty.detach.ui.CardState
import app.mobile.client.core.stories.authorized.main.loyalty.detach.ui.DetailsBinder
import app.mobile.client.core.stories.authorized.main.loyalty.detach.ui.DetailsState
import app.mobile.client.core.stories.authorized.main.loyalty.detach.ui.ScreenAction
import app.mobile.client.core.stories.authorized.main.loyalty.detach.ui.ScreenState
import app.loyalty.cashback.viewmodel.CardsSharedViewModel
import app.loyalty.cashback.viewmodel.ChangedDataAction
import app.mobile.client.core.stories.payments.common.view.utils.animateDialog
import app.mobile.client.core.stories.payments.common.view.utils.createNavigationToolBar
import app.mobile.client.core.stories.payments.common.view.utils.dispatchDiff
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.hideKeyboard
import app.mobile.client.core.stories.payments.common.view.utils.logoDrawable
import app.mobile.client.core.stories.payments.common.view.utils.paymentsDrawable
import app.mobile.client.core.stories.payments.common.view.utils.toCardDesign
import app.mobile.client.core.util.applyLightBars
import app.mobile.client.core.util.backgroundColorAttr
import app.mobile.client.core.util.drawableOf
import app.mobile.client.core.util.loadDrawable
import app.mobile.client.core.util.setAccentColor
import app.mobile.client.core.util.showView
import app.resources.LayoutIds
import uikit.bank.mobile.core.components.button.design.SecondaryButtonDesign
import app.ui.result.style.WhiteBackgroundStyle
import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme

import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

class LoyaltyDetachScreen : BaseFragment() {

    @Inject
    lateinit var model: LoyaltyDetachViewModel
    @Inject
    lateinit var changedModel: CardsSharedViewModel
    @Inject
    lateinit var source: StringResources

    /**
     * These binders are assigned only in onCreateView, so reading them before the first view is
     * created throws UninitializedPropertyAccessException.
     */
    lateinit var cardBinder: CardBinder
    lateinit var detailsBinder: DetailsBinder
    lateinit var footerBinder: FooterBinder

    /**
     * Result dialog for Error and Fatal states; it outlives onDestroyView and is dismissed only by
     * the next result or by onDetach.
     */
    private var fatalDialog: Dialog? = null
    /**
     * Progress sheet and the fullscreen dialog hosting it, both set on Show and cleared together
     * by dismissDialogs.
     */
    private var bottomSheet: ProgressView? = null
    private var loadingDialog: Dialog? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The view is built from the container's context; with a null container nothing is built,
        // injected or loaded, and null is returned.
        return container?.context?.let { ctx ->
            lateinit var navigationToolBar: NavigationToolBar
            lateinit var recyclerView: RecyclerView
            val view = ctx.UI {
                verticalLayout {
                    layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
                    backgroundColorAttr = R.attr.backgroundColorWhite
                    navigationToolBar = ankoView({ createNavigationToolBar(it, LayoutIds.navigationtoolbar) }, theme = 0) {
                        setBackButtonDrawable(drawableOf(R.drawable.ic_navigation_primary_left))
                        design = LightColorScheme()
                    }
                    recyclerView = ankoView({ RecyclerView(it) }, theme = 0) {
                        layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
                    }
                    recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
                }
            }.view as LinearLayout

            // Injection must run before source and model are read just below; reading them any
            // earlier would throw on the uninitialized lateinit fields.
            DetachInjector.inject(this)

            navigationToolBar.apply {
                title = source.toolbarTitle
                setOnBackButtonClickListener { hostFragment.nestedRouter.back() }
            }

            // Each binder is created inside apply so it receives this adapter, and it is stored in
            // a field so applyState can update it later.
            val adapter = ListBinderAdapter().apply {
                cardBinder = CardBinder(this, source.cardTitle)
                detailsBinder = DetailsBinder(
                        this,
                        source.detailsTitle,
                        source.detailsFirst,
                        source.detailsSecond
                )
                footerBinder = FooterBinder(this, source.footerPrimary, source.footerSecondary)
                addBinder(cardBinder)
                addBinder(detailsBinder)
                addBinder(footerBinder)
            }

            // The card row is display-only on this screen.
            cardBinder.isClickable = false
            // Details edits go to model.check; any resulting state comes back through applyState
            // rather than being applied here.
            detailsBinder.onChange = {
                model.check(it)
            }
            footerBinder.apply {
                onCancel = {
                    model.cancel()
                }
                onRetry = {
                    model.retry()
                }
            }
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter

            // The observer is bound to viewLifecycleOwner, so state updates stop reaching
            // applyState once the view is destroyed.
            model.state().observe(viewLifecycleOwner, Observer { applyState(it) })
            // data is null when the arguments or the DATA entry are missing, and it is passed
            // through unchanged.
            model.load(data)
            view
        }
    }

    /**
     * Routes one state to the UI; every branch except Content first removes the progress dialogs.
     */
    private fun applyState(state: ScreenState) {
        when (val action = state.action) {
            ScreenAction.Hide -> {
                dismissDialogs()
            }
            // Builds a progress bottom sheet inside a fullscreen dialog without a scrim and
            // animates the dialog in; if the fragment has no context, nothing is shown.
            ScreenAction.Show -> {
                context?.let {
                    val dialogContent = BottomSheetFactory.create(it, title = source.progressTitle)
                    dialogContent.setStyle(0)
                    bottomSheet = dialogContent
                    loadingDialog = FullscreenDialog(it, R.style.Teltarel_Fullscreen).apply {
                        showInDialog(dialogContent, dialogContent, useScrim = false)
                    }
                    loadingDialog?.show()
                    loadingDialog?.animateDialog()?.start()
                    bottomSheet?.show()
                }
            }
            ScreenAction.Content -> {
                when (val cardState = state.cardState()) {
                    // An empty card state both hides the row and clears its card, so stale card
                    // data is not kept.
                    CardState.Empty -> {
                        cardBinder.isVisible = false
                        cardBinder.setCard(null)
                    }
                    is CardState.Present -> {
                        cardBinder.isVisible = true
                        cardBinder.setCard(cardState.card)
                    }
                }
                when (val detailsState = state.detailsState()) {
                    // An empty details state leaves whatever rows were last shown in place.
                    DetailsState.Empty -> {

                    }
                    is DetailsState.Value -> {
                        // Swap the details value and push only the changed rows to the list.
                        val newValue = detailsState.value
                        // The diff must be computed while the binder still holds the old value,
                        // and dispatched only after the new value is set. For example, old and new
                        // lists of three rows that differ in one row produce a single change
                        // notification.
                        val diff = DiffUtil.calculateDiff(diff(detailsBinder.value, newValue))
                        detailsBinder.value = newValue
                        diff.dispatchDiff(detailsBinder)
                    }
                }
                // The footer is rebound on every Content state, including when the card and
                // details are unchanged.
                footerBinder.bind(state.footer)
            }
            is ScreenAction.Error -> {
                // Shows a cancelled-result dialog with a repeat button and a cancel button for the
                // card described in the error data.
                val data = action.data
                // Removes the progress dialogs and any earlier result dialog, so only the new
                // result remains on screen.
                dismissDialogs()
                fatalDialog?.dismiss()
                val context = requireContext()
                // Inflated with a null root, so the layout's root layout params are not applied;
                // the dialog's content view sets the size instead.
                val fatalLayout = LayoutInflater.from(context).inflate(R.layout.fatal_loyalty_screen, null)
                val viewAccess = fatalLayout.bindResultCard()
                viewAccess.title.text = source.cancelledTitle
                viewAccess.message.text = source.cancelledMessage
                fatalDialog = FullscreenDialog(context, R.style.Teltarel_Fullscreen).apply {
                    with(viewAccess) {
                        resultCard.design = WhiteBackgroundStyle()
                        // Card design and logo are set only when cardStyle is present, while
                        // paymentsDrawable is always called and receives cardStyle even when it is
                        // null.
                        resultCard.cardDesign = data.cardStyle?.let { toCardDesign(it, fromUtils = true) }
                        resultCard.number = data.cardNumber
                        resultCard.expirationDate = data.expirationDate
                        resultCard.logoDrawable = data.cardStyle?.let { logoDrawable(context, it, fromUtils = true) }
                        resultCard.paymentsDrawable = paymentsDrawable(
                                context = context,
                                cardStyle = data.cardStyle,
                                paymentSystem = data.paymentSystem,
                                fromUtils = true
                        )
                        resultCard.statusDrawable = context.loadDrawable(R.drawable.ic_cancelled_bubble)

                        topButton.showView()
                        topButton.setTitle(source.repeatButtonTitle)
                        context.setAccentColor(R.attr.uiColorAccent, topButton)
                        topButton.setIconDrawable(context.loadDrawable(R.drawable.ic_repeat_operation_24))
                        // Repeat hands the same error data back to the model.
                        topButton.setOnClickListener { model.repeat(data) }

                        bottomButton.design = SecondaryButtonDesign()
                        bottomButton.setTitle(source.cancelButtonTitle)
                        bottomButton.setOnClickListener {
                            model.close()
                        }
                    }

                    setContentView(viewAccess.view)
                    // With the dialog non-cancellable, back and outside taps do nothing; it closes
                    // through its buttons, a later result or onDetach.
                    setCancelable(false)
                    show()
                    applyLightBars()
                }
                dismissDialogs()
            }
            is ScreenAction.Fatal -> {
                // Each Fatal state posts Changed to the shared cards view model before the result
                // dialog is built.
                changedModel.postAction(ChangedDataAction.Changed)
                val data = action.data
                dismissDialogs()
                fatalDialog?.dismiss()
                val context = requireContext()
                val fatalLayout = LayoutInflater.from(context).inflate(R.layout.fatal_loyalty_screen, null)
                val viewAccess = fatalLayout.bindResultCard()
                // isProcessing picks the text and icon. When true, the dialog shows the processing
                // title and message with the progress bubble. When false, it shows the failed
                // title, no message and the success bubble.
                viewAccess.title.text = if (data.isProcessing) {
                    source.processingTitle
                } else {
                    source.failedTitle
                }
                viewAccess.message.text = if (data.isProcessing) {
                    source.processingMessage
                } else {
                    null
                }
                fatalDialog = FullscreenDialog(context, R.style.Teltarel_Fullscreen).apply {
                    with(viewAccess) {
                        resultCard.design = WhiteBackgroundStyle()
                        resultCard.cardDesign = data.cardStyle?.let { toCardDesign(it, fromUtils = true) }
                        resultCard.number = data.cardNumber
                        resultCard.expirationDate = data.expirationDate
                        resultCard.logoDrawable = data.cardStyle?.let { logoDrawable(context, it, fromUtils = true) }
                        resultCard.paymentsDrawable = paymentsDrawable(
                                context = context,
                                cardStyle = data.cardStyle,
                                paymentSystem = data.paymentSystem,
                                fromUtils = true
                        )
                        resultCard.statusDrawable = requireContext().loadDrawable(
                                if (data.isProcessing) {
                                    R.drawable.ic_progress_bubble
                                } else {
                                    R.drawable.ic_success_bubble
                                }
                        )

                        // Only the close button is offered for this result.
                        topButton.visibility = View.GONE

                        bottomButton.showView()
                        bottomButton.setTitle(source.closeButtonTitle)
                        bottomButton.setOnClickListener {
                            model.close()
                        }
                    }

                    setContentView(viewAccess.view)
                    setCancelable(false)
                    show()
                    applyLightBars()
                }
                dismissDialogs()
            }
        }
    }

    /**
     * Dismisses only the progress sheet and its dialog and nulls both, so repeated calls do
     * nothing; the result dialog is left alone.
     */
    private fun dismissDialogs() {
        bottomSheet?.dismiss()
        loadingDialog?.dismiss()
        bottomSheet = null
        loadingDialog = null
    }

    /**
     * The progress dialogs go away with the view, but the result dialog stays until onDetach.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dismissDialogs()
    }

    override fun onDetach() {
        super.onDetach()
        // Hides any keyboard still open when the fragment leaves its activity, and the result it left.
        activity?.hideKeyboard()
        fatalDialog?.dismiss()
    }

    private val args: Bundle? get() = arguments

    /**
     * Reads the DeactivateProgram stored under DATA; the result is null if there are no arguments
     * or the key is absent.
     */
    private val data: DeactivateProgram? get() = args?.getParcelable(LoyaltyDetachScreen.DATA)

    companion object {
        // Argument key that callers use to pass the DeactivateProgram this screen loads.
        const val DATA = "DATA"
    }
}
