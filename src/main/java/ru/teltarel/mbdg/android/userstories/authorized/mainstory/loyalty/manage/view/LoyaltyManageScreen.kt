/*
 * Renders the loyalty card management screen as a single RecyclerView whose rows come from six
 * binders sharing one ListBinderAdapter. Clicks on the rows go to the CardActivationPresenter, and
 * the presenter's ScreenState LiveData comes back through renderState. renderState either redraws
 * every section or opens a fullscreen overlay for a progress, error, success or cancelled result.
 * The fields dialog, progressDialog and progressView hold the overlays that are currently open,
 * and dismissProgress and onDestroyView tear them down. onCreateView must build the binders and
 * register the observer before onViewCreated calls model.load.
 */
package ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.manage.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import common.ui.sheets.dialogs.BottomSheetDialogs
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.verticalLayout
import ru.teltarel.android.beta.R
import app.config.ModuleMarker
import app.config.StringResources
import ru.teltarel.mbdg.android.base.BaseFragment
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import app.bottomsheet.BottomSheetFactory
import app.common.binder.ListBinderAdapter
import app.config.progress.ProgressView2
import ru.teltarel.mbdg.android.userstories.authorized.common.screens.ui.holders.cardsSheetHolder
import ru.teltarel.mbdg.android.userstories.authorized.common.screens.ui.holders.errorScreenHolder
import app.mobile.client.core.stories.authorized.main.cards.result.fatal.layout.binding.bindResultCard
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.manage.LoyaltyNavigation
import app.loyalty.manage.model.CardOperationType
import app.loyalty.manage.model.CashbackCategory
import app.loyalty.manage.connect.CardActivationPresenter
import app.loyalty.manage.state.CardState
import app.loyalty.manage.state.CategoriesState
import app.loyalty.manage.state.ProgramState
import app.loyalty.manage.state.ScreenEvent
import app.loyalty.manage.state.ScreenState
import app.cards.mapping.SystemBarStyles
import selectcard.domain.model.SelectCard
import app.loyalty.bonus.model.ManageCardData
import app.loyalty.cashback.viewmodel.ChangedDataAction
import app.loyalty.cashback.viewmodel.CardsSharedViewModel
import app.mobile.client.design.components.button.ButtonStyles.applyPrimaryStyle
import app.ui.util.diff
import app.ui.util.dispatchUpdatesTo as dispatchTo
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.hideKeyboard
import app.ui.util.inflateView
import app.mobile.client.core.stories.payments.common.view.utils.logoDrawable
import app.mobile.client.core.stories.payments.common.view.utils.paymentsDrawable
import app.mobile.client.core.stories.payments.common.view.utils.toCardDesign as toResultCardDesign
import app.cards.mapping.DrawableUtils
import app.ui.util.ViewUtils
import ru.teltarel.mbdg.rbmk.R as RbmkR
import uikit.bank.mobile.core.components.button.design.SecondaryButtonDesign
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import app.bank.client.kit.components.toolbar.design.DefaultNavigationToolBarDesign
import app.ui.result.style.WhiteBackgroundStyle
import lib.ui.kit.widget.binding.setDesign

/**
 * Fragment whose injected fields model, changedModel and source must be assigned before
 * onCreateView runs, because that method reads source and model right away; an unassigned one
 * throws UninitializedPropertyAccessException.
 */
class LoyaltyManageScreen : BaseFragment() {

    lateinit var model: CardActivationPresenter
    lateinit var changedModel: CardsSharedViewModel
    /**
     * Every string lookup casts source to StringResources at the point of use, so a source that
     * does not implement it fails with ClassCastException on the first lookup in onCreateView.
     */
    lateinit var source: ModuleMarker
    /**
     * Assigned in onCreateView; showCardsDialog and showCategoryDialog read its view's context, so
     * they only work after the view is built.
     */
    private lateinit var holder: ManageHolder
    /**
     * Holds the one error or result overlay; each branch dismisses the previous one before
     * replacing it, and onDestroyView dismisses and clears it.
     */
    private var dialog: Dialog? = null
    /**
     * Set together with progressDialog by LoadLoyaltyAction, and both are cleared together by
     * dismissProgress.
     */
    private var progressView: ProgressView2? = null
    private var progressDialog: Dialog? = null
    /**
     * The six binders are created in onCreateView, all on the same adapter, and renderState drives
     * them.
     */
    private lateinit var cardBinder: CardBinder
    private lateinit var switchCardBinder: SwitchCardBinder
    private lateinit var programBinder: ProgramBinder
    private lateinit var categoriesNotAvailable: CategoriesNotAvailableBinder
    private lateinit var categoriesBinder: CategoriesBinder
    private lateinit var footerBinder: FooterBinder

    /**
     * Returns null when there are no arguments or no "DATA" entry, and in that case model.load
     * receives null.
     */
    private fun getScreenData() = arguments?.getParcelable<ManageCardData>("DATA")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With a null container nothing is built and null is returned, so holder and the binders
        // stay uninitialized and no state is observed.
        return container?.context?.loyaltyManageScreenHolder()?.let { screenHolder ->
            holder = screenHolder
            LoyaltyNavigation.configure(this)
            // A type of SWITCH_CARD or SWITCH_PROGRAM picks the switch title; any other type, or
            // null screen data, picks the manage title.
            screenHolder.toolBar.setTitle(
                if (getScreenData()?.type
                    in arrayOf(CardOperationType.SWITCH_CARD, CardOperationType.SWITCH_PROGRAM)
                ) (source as StringResources).switchScreenTitle else (source as StringResources).manageScreenTitle
            )
            // The elvis to Unit keeps the listener's result Unit when the fragment has no
            // activity.
            screenHolder.toolBar.setOnBackButtonClickListener { activity?.onBackPressed() ?: Unit }

            // All binders are registered on this one adapter in the order of the addBinder calls
            // below, and each binder also receives the adapter in its constructor.
            val adapter = ListBinderAdapter()
            cardBinder = CardBinder(adapter, (source as StringResources).cardTitle)
            val switchStrings = source as StringResources
            switchCardBinder = SwitchCardBinder(
                adapter,
                switchStrings.switchCardTitle,
                switchStrings.switchCardSubtitle,
                switchStrings.switchCardHint
            )
            // Both program option labels are trimmed before the binder gets them.
            programBinder = ProgramBinder(
                adapter,
                (source as StringResources).programTitle,
                listOf(
                    (source as StringResources).firstProgramOption.trim(),
                    (source as StringResources).secondProgramOption.trim()
                )
            )
            val categoriesStrings = source as StringResources
            categoriesNotAvailable = CategoriesNotAvailableBinder(
                adapter,
                categoriesStrings.categoriesUnavailableTitle,
                categoriesStrings.categoriesUnavailableText,
                categoriesStrings.loadErrorTitle,
                categoriesStrings.loadErrorText,
                ""
            )
            categoriesBinder = CategoriesBinder(adapter)
            val footerStrings = source as StringResources
            footerBinder = FooterBinder(adapter, footerStrings.footerPrimaryButton, footerStrings.footerSecondaryButton)
            adapter.addBinder(cardBinder)
            adapter.addBinder(switchCardBinder)
            adapter.addBinder(programBinder)
            adapter.addBinder(categoriesNotAvailable)
            adapter.addBinder(categoriesBinder)
            adapter.addBinder(footerBinder)
            // Tapping the card row opens the card picker sheet, and the card the user picks is
            // forwarded to the presenter.
            cardBinder.listener = {
                showCardsDialog { card -> model.onCardSelected(card) }
            }
            switchCardBinder.listener = {
                model.onSwitchCardClick()
            }
            programBinder.listener = {
                model.onProgramClick()
            }
            // This retry and the one on categoriesBinder both go to the same presenter call.
            categoriesNotAvailable.onRetryClick = {
                model.onCategoriesRetryClick()
            }
            categoriesBinder.onCategoryClick = {
                showCategoryDialog(it)
            }
            // After toggling, the presenter's current selectedItems are pushed straight back into
            // the binder, so the checkmarks update without waiting for a new state emission.
            categoriesBinder.onCategoryToggle = {
                model.toggleCategory(it)
                categoriesBinder.setCategories(model.selectedItems)
            }
            categoriesBinder.onRetryClick = {
                model.onCategoriesRetryClick()
            }
            footerBinder.onPrimaryClick = {
                model.onPrimaryClick()
            }
            footerBinder.onSecondaryClick = {
                model.onSecondaryClick()
            }
            screenHolder.list.layoutManager = LinearLayoutManager(context)
            screenHolder.list.adapter = adapter

            // Observed with viewLifecycleOwner, so delivery stops when the view is destroyed; it
            // is registered here, before onViewCreated starts the load.
            model.getScreenState().observe(viewLifecycleOwner, Observer { renderState(it) })
            screenHolder.view
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs each time the view is created, so a view that is rebuilt from the back stack loads
        // again with the same arguments.
        model.load(getScreenData())
    }

    /**
     * Chooses the work by state.event: the four content events redraw the card, program,
     * categories and footer sections from the state, and every other event opens an overlay.
     */
    private fun renderState(state: ScreenState) {
        when (val event = state.event) {
            ScreenEvent.Updated, ScreenEvent.Loaded, ScreenEvent.DoneClicked, ScreenEvent.ResetCard -> {
                // Closes any progress sheet before the content is redrawn.
                dismissProgress()
                // At most one of cardBinder and switchCardBinder is visible at a time, and Hidden
                // hides both.
                when (val card = state.card) {
                    CardState.Hidden -> {
                        switchCardBinder.setVisible(false)
                        cardBinder.setVisible(false)
                    }
                    is CardState.Activate -> {
                        switchCardBinder.setVisible(false)
                        cardBinder.setTitle(card.title)
                        cardBinder.selectable = card.selectable
                        cardBinder.setVisible(true)
                        cardBinder.setCard(card.card)
                    }
                    is CardState.SwitchProgram -> {
                        switchCardBinder.setVisible(false)
                        cardBinder.setTitle(card.title)
                        cardBinder.setVisible(true)
                        // In program switching the card is shown but can never be picked, whatever
                        // the state says, and it carries the state's hint.
                        cardBinder.selectable = false
                        cardBinder.hint = card.hint
                        cardBinder.setCard(card.card)
                    }
                    is CardState.SwitchCard -> {
                        switchCardBinder.setVisible(true)
                        cardBinder.setVisible(false)
                        switchCardBinder.checked = card.checked
                        switchCardBinder.hint = card.hint
                        // The diff is taken between the binder's old card and the new one before
                        // assigning, so dispatchTo only notifies rows that changed; assigning
                        // first would make the diff compare the new value with itself.
                        val currentCardDiff =
                            DiffUtil.calculateDiff(diff(switchCardBinder.currentCard, card.currentCard))
                        switchCardBinder.currentCard = card.currentCard
                        dispatchTo(currentCardDiff, switchCardBinder)
                        // newCard gets the same diff, assign, dispatch sequence, done on its own
                        // so each property notifies separately.
                        val newCardDiff = DiffUtil.calculateDiff(diff(switchCardBinder.newCard, card.newCard))
                        switchCardBinder.newCard = card.newCard
                        dispatchTo(newCardDiff, switchCardBinder)
                    }
                }
                // Active and Inactive differ only in the flag passed to updateProgram; Hidden just
                // hides the row.
                when (val program = state.program) {
                    ProgramState.Hidden -> {
                        programBinder.setVisible(false)
                    }
                    is ProgramState.Active -> {
                        updateProgram(true, program.title)
                    }
                    is ProgramState.Inactive -> {
                        updateProgram(false, program.title)
                    }
                }
                // Zero shows the "categories unavailable" block in place of the list; Shown hides
                // that block and fills the list with its title, count and categories.
                when (val categories = state.categories) {
                    CategoriesState.Hidden -> {
                        categoriesNotAvailable.setVisible(false)
                        categoriesBinder.setVisible(false)
                    }
                    CategoriesState.Zero -> {
                        categoriesNotAvailable.setVisible(true)
                        categoriesBinder.setVisible(false)
                    }
                    is CategoriesState.Shown -> {
                        categoriesNotAvailable.setVisible(false)
                        categoriesBinder.setTitle(categories.title)
                        categoriesBinder.titleStyle = R.style.Rbmk_Title5
                        categoriesBinder.setCount(categories.count)
                        categoriesBinder.setCategories(categories.categories)
                        categoriesBinder.setVisible(true)
                    }
                }
                // The footer is rebound from state.footer on every content event, whatever the
                // other sections show.
                footerBinder.bind(state.footer)
            }
            // Builds a fullscreen error that cannot be cancelled. Retry reloads with the same
            // screen data, and close dismisses it and presses back.
            ScreenEvent.ErrorOccurred -> {
                dismissProgress()
                dialog?.dismiss()
                val context = requireContext()
                val screen = errorScreenHolder(context)
                screen.title.text = (source as StringResources).errorTitle
                screen.message.text = (source as StringResources).errorSubtitle
                screen.description.text = (source as StringResources).errorDescription
                // Created after any earlier dialog has been dismissed, and it replaces that dialog
                // in the field.
                dialog = FullscreenDialog(context, R.style.Teltarel_Fullscreen)
                screen.topButton.setTitle((source as StringResources).repeatButton)
                tintButton(context, R.attr.uiColorOnDark, screen.topButton)
                screen.topButton.setIconDrawable(
                    DrawableUtils.drawableOf(context, R.drawable.ic_repeat_operation_24)
                )
                screen.topButton.setOnClickListener {
                    dialog?.dismiss()
                    model.load(getScreenData())
                }
                screen.bottomButton.setTitle((source as StringResources).errorCloseButton)
                screen.bottomButton.setOnClickListener {
                    dialog?.dismiss()
                    activity?.onBackPressed()
                }
                dialog?.setContentView(screen.view)
                dialog?.setCancelable(false)
                dialog?.show()
                // Bar styling is applied after show().
                dialog?.let { SystemBarStyles.applyTranslucentDarkBars(it) }
            }
            is ScreenEvent.LoadLoyaltyAction -> {
                // When the fragment has no context, no progress overlay is shown.
                context?.let { context ->
                    val progress = BottomSheetFactory.createProgress(context, event.text)
                    progress.setStyle(0)
                    progressView = progress
                    val sheet = FullscreenDialog(context, R.style.Teltarel_Fullscreen)
                    // progressView was assigned two lines above, so the non-null assertion reads
                    // that fresh value.
                    sheet.setContentView(progressView!!)
                    sheet.setCancelable(false)
                    progressDialog = sheet
                    progressDialog?.show()
                    // appearAnimator may return null, and then the sheet appears without
                    // animation.
                    progressDialog?.let { appearAnimator(it)?.start() }
                    progressView?.start()
                }
            }
            is ScreenEvent.SaveSuccessAction -> {
                // The shared view model is told the data changed before the result is drawn, so
                // observers of CardsSharedViewModel can refresh.
                changedModel.dispatch(ChangedDataAction.Changed)
                dismissProgress()
                val data = event.data
                dialog?.dismiss()
                val context = requireContext()
                dialog = FullscreenDialog(context, R.style.Teltarel_Fullscreen)
                val view = LayoutInflater.from(context).inflate(R.layout.fatal_loyalty_screen, null)
                val screen = view.bindResultCard()
                screen.title.text = data.title
                screen.message.text = data.message
                screen.resultCard.setDesign(WhiteBackgroundStyle())
                // A null cardStyle leaves the card design and logo null, while paymentsDrawable
                // still gets the nullable style along with the payment system.
                screen.resultCard.cardDesign = data.cardStyle?.let { toResultCardDesign(it, true) }
                screen.resultCard.number = data.cardNumber
                screen.resultCard.expirationDate = data.cardExpire
                screen.resultCard.logoDrawable = data.cardStyle?.let { logoDrawable(context, it, true) }
                screen.resultCard.paymentsDrawable = paymentsDrawable(context, data.cardStyle, data.paymentSystem, true)
                // The status icon is the progress bubble while isProcessing is true and the
                // success bubble otherwise.
                screen.resultCard.statusDrawable = DrawableUtils.drawableOf(
                        requireContext(),
                        if (data.isProcessing) R.drawable.ic_progress_bubble else R.drawable.ic_success_bubble
                    )
                applyPrimaryStyle(screen.topButton)
                screen.topButton.setTitle((source as StringResources).resultDoneButton)
                // Done closes the result and leaves the screen through a back press.
                screen.topButton.setOnClickListener {
                    dialog?.dismiss()
                    activity?.onBackPressed()
                }
                // The secondary button shows only when needsActivation is true; it closes the
                // result and hands control to the presenter's secondary action.
                screen.bottomButton.visibility = if (data.needsActivation) View.VISIBLE else View.GONE
                screen.bottomButton.setDesign(SecondaryButtonDesign())
                screen.bottomButton.setTitle((source as StringResources).resultSecondaryButton)
                screen.bottomButton.setOnClickListener {
                    dialog?.dismiss()
                    model.onSecondaryClick()
                }
                dialog?.setContentView(screen.view)
                dialog?.setCancelable(false)
                dialog?.show()
                dialog?.let { SystemBarStyles.applyLightBars(it) }
            }
            is ScreenEvent.SaveFailureAction -> {
                dismissProgress()
                val card = event.card
                dialog?.dismiss()
                val context = requireContext()
                val view = LayoutInflater.from(context).inflate(R.layout.fatal_loyalty_screen, null)
                val screen = view.bindResultCard()
                screen.title.text = (source as StringResources).cancelledTitle
                screen.message.text = (source as StringResources).cancelledSubtitle
                dialog = FullscreenDialog(context, R.style.Teltarel_Fullscreen)
                screen.resultCard.setDesign(WhiteBackgroundStyle())
                screen.resultCard.cardDesign = card.cardStyle?.let { toResultCardDesign(it, true) }
                screen.resultCard.number = card.cardNumber
                screen.resultCard.expirationDate = card.cardExpires
                screen.resultCard.logoDrawable = card.cardStyle?.let { logoDrawable(context, it, true) }
                screen.resultCard.paymentsDrawable = paymentsDrawable(context, card.cardStyle, card.paymentSystem, true)
                screen.resultCard.statusDrawable = DrawableUtils.drawableOf(requireContext(), R.drawable.ic_cancelled_bubble)
                applyPrimaryStyle(screen.topButton)
                screen.topButton.setTitle((source as StringResources).repeatButton)
                // Here the repeat button is tinted with uiColorAccent, whereas the error overlay
                // uses uiColorOnDark.
                tintButton(context, R.attr.uiColorAccent, screen.topButton)
                screen.topButton.setIconDrawable(
                    DrawableUtils.drawableOf(context, R.drawable.ic_repeat_operation_24)
                )
                // Repeat passes the failed card back to the presenter rather than reloading the
                // whole screen.
                screen.topButton.setOnClickListener {
                    dialog?.dismiss()
                    model.repeat(card)
                }
                screen.bottomButton.setDesign(SecondaryButtonDesign())
                screen.bottomButton.setTitle((source as StringResources).cancelledSecondaryButton)
                screen.bottomButton.setOnClickListener {
                    dialog?.dismiss()
                    activity?.onBackPressed()
                }
                dialog?.setContentView(screen.view)
                dialog?.setCancelable(false)
                dialog?.show()
                dialog?.let { SystemBarStyles.applyLightBars(it) }
            }
        }
    }

    /**
     * Updates the program row in two steps, title then active, each diffed before assignment and
     * dispatched on its own, and makes the row visible after both. For example, a call with the
     * same title and a changed flag sends only the active change.
     */
    private fun updateProgram(active: Boolean, title: String) {
        val titleDiff = DiffUtil.calculateDiff(diff(programBinder.title, title))
        programBinder.title = title
        dispatchTo(titleDiff, programBinder)
        val activeDiff = DiffUtil.calculateDiff(diff(programBinder.active, active))
        programBinder.active = active
        dispatchTo(activeDiff, programBinder)
        programBinder.setVisible(true)
    }

    /**
     * Builds the card picker bottom sheet. The adapter's highlighted number comes from the
     * presenter's selected card (null when none is selected), and its list comes from getCards().
     */
    private fun showCardsDialog(onSelect: (SelectCard) -> Unit) {
        val sheet = cardsSheetHolder(holder.view.context)
        sheet.title.text = (source as StringResources).cardsSheetTitle
        val adapter = CardsAdapter()
        sheet.list.adapter = adapter
        val sheetDialog = BottomSheetDialogs.create(holder.view.context, sheet.root)
        adapter.selectedNumber = model.getSelectedCard()?.card?.cardNumber
        adapter.cards = model.getCards()
        // The adapter's data is set before this full refresh, so the sheet opens with the complete
        // list.
        adapter.notifyDataSetChanged()
        // The sheet is dismissed before onSelect runs, so the presenter handles the choice after
        // the picker has closed.
        adapter.onCardClick = {
            sheetDialog.dismiss()
            onSelect(it)
        }
    }

    /**
     * Shows a category's description in the error-screen layout with the description line and
     * second button hidden. This dialog lives in a local rather than the dialog field, so only its
     * own button or a back press closes it.
     */
    private fun showCategoryDialog(category: CashbackCategory) {
        val context = requireContext()
        val dialog = FullscreenDialog(context, R.style.Teltarel_Fullscreen)
        val screen = errorScreenHolder(holder.view.context)
        screen.title.text = (source as StringResources).categoryDialogTitle
        screen.message.text = category.description
        screen.description.visibility = View.GONE
        screen.topButton.setTitle((source as StringResources).categoryDialogButton)
        screen.topButton.setOnClickListener { dialog.dismiss() }
        screen.bottomButton.visibility = View.GONE
        dialog.setContentView(screen.view)
        dialog.show()
        SystemBarStyles.applyLightBars(dialog)
    }

    /**
     * Stops the animation before dismissing its dialog, then clears both references; when no
     * progress is showing every call here is skipped.
     */
    private fun dismissProgress() {
        progressView?.stop()
        progressDialog?.dismiss()
        progressView = null
        progressDialog = null
    }

    /**
     * Closes the progress sheet and any error or result overlay before the view goes away, and
     * clears the field so no later branch dismisses a stale dialog.
     */
    override fun onDestroyView() {
        dismissProgress()
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }

    /**
     * Hides the soft keyboard against the activity, if there is one, once the fragment detaches.
     */
    override fun onDetach() {
        super.onDetach()
        activity?.let { hideKeyboard(it) }
    }
}

// Builds the screen layout: a toolbar above a full-size list.
private fun Context.loyaltyManageScreenHolder(): ManageHolder {
    // Assigned inside the layout block below and read afterwards to build the ManageHolder.
    lateinit var bar: NavigationToolBar
    lateinit var list: RecyclerView
    val layout = verticalLayout {
        layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
        backgroundColorAttr(this, R.attr.backgroundColorWhite)
        // The toolbar is inflated from the shared navigation toolbar layout, then given a back
        // icon and the default design.
        bar = ankoView({ ctx -> inflateView(ctx, RbmkR.layout.navigationtoolbar) as NavigationToolBar }, 0) {
            setBackButtonDrawable(DrawableUtils.drawableFrom(this, R.drawable.ic_navigation_primary_left))
            setDesign(DefaultNavigationToolBarDesign())
        }
        // The list fills the remaining space under the toolbar.
        list = ankoView({ ctx -> RecyclerView(ctx) }, 0) {
            layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
        }
        // Overscroll effects are turned off for the list.
        list.overScrollMode = View.OVER_SCROLL_NEVER
    }
    return ManageHolder(layout, bar, list)
}
