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
import app.loyalty.cashback.ui.ResultCardViews
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.manage.LoyaltyNavigation
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.manage.data.CardOperationType
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.manage.data.CashbackCategory
import app.loyalty.manage.connect.CardActivationPresenter
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.model.LoyaltyCard
import app.loyalty.bonus.model.ManageCardData
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.shared.CardsChanges
import app.loyalty.cashback.viewmodel.CardsSharedViewModel
import ru.teltarel.mbdg.android.userstories.shared.ui.cards.utils.appearAnimator
import ru.teltarel.mbdg.android.userstories.shared.ui.cards.utils.applyPrimaryStyle
import ru.teltarel.mbdg.android.userstories.shared.ui.cards.utils.backgroundColorAttr
import ru.teltarel.mbdg.android.userstories.shared.ui.cards.utils.diff
import ru.teltarel.mbdg.android.userstories.shared.ui.cards.utils.dispatchTo
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.hideKeyboard
import ru.teltarel.mbdg.android.userstories.shared.ui.cards.utils.inflateView
import ru.teltarel.mbdg.android.userstories.shared.ui.cards.utils.logoDrawable
import ru.teltarel.mbdg.android.userstories.shared.ui.cards.utils.paymentsDrawable
import ru.teltarel.mbdg.android.userstories.shared.ui.cards.utils.prepareTitleStyle
import ru.teltarel.mbdg.android.userstories.shared.ui.cards.utils.tintButton
import ru.teltarel.mbdg.android.userstories.shared.ui.cards.utils.toResultCardDesign
import app.cards.mapping.DrawableUtils
import app.ui.util.ViewUtils
import ru.teltarel.mbdg.rbmk.R as RbmkR
import uikit.bank.mobile.core.components.button.design.SecondaryButtonDesign
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.design.NavigationToolBarDesign
import ru.teltarel.mbdg.rbmk.components.resultcard.design.ResultCardLightDesign
import lib.ui.kit.widget.binding.setDesign

class LoyaltyManageScreen : BaseFragment() {

    lateinit var model: CardActivationPresenter
    lateinit var changedModel: CardsSharedViewModel
    lateinit var source: ModuleMarker
    private lateinit var holder: ManageHolder
    private var dialog: Dialog? = null
    private var progressView: ProgressView2? = null
    private var progressDialog: Dialog? = null
    private lateinit var cardBinder: CardBinder
    private lateinit var switchCardBinder: SwitchCardBinder
    private lateinit var programBinder: ProgramBinder
    private lateinit var categoriesNotAvailable: CategoriesNotAvailableBinder
    private lateinit var categoriesBinder: CategoriesBinder
    private lateinit var footerBinder: FooterBinder

    private fun getScreenData() = arguments?.getParcelable<ManageCardData>("DATA")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns null when there is no container, so no view is built and holder stays unset.
        // model and source must already be assigned here, and source must implement
        // StringResources, or the casts below throw.
        return container?.context?.loyaltyManageScreenHolder()?.let { screenHolder ->
            holder = screenHolder
            LoyaltyNavigation.configure(this)
            // Both switch operation types get the switch title. Any other type, or missing screen
            // data, gets the manage title.
            screenHolder.toolBar.setTitle(
                if (getScreenData()?.type
                    in arrayOf(CardOperationType.SWITCH_CARD, CardOperationType.SWITCH_PROGRAM)
                ) (source as StringResources).switchScreenTitle else (source as StringResources).manageScreenTitle
            )
            // The elvis to Unit keeps the lambda returning Unit when the fragment has no activity.
            screenHolder.toolBar.setOnBackButtonClickListener { activity?.onBackPressed() ?: Unit }

            val adapter = ListBinderAdapter()
            cardBinder = CardBinder(adapter, (source as StringResources).cardTitle)
            val switchStrings = source as StringResources
            switchCardBinder = SwitchCardBinder(
                adapter,
                switchStrings.switchCardTitle,
                switchStrings.switchCardSubtitle,
                switchStrings.switchCardHint
            )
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
            cardBinder.listener = {
                showCardsDialog { card -> model.onCardSelected(card) }
            }
            switchCardBinder.listener = {
                model.onSwitchCardClick()
            }
            programBinder.listener = {
                model.onProgramClick()
            }
            categoriesNotAvailable.onRetryClick = {
                model.onCategoriesRetryClick()
            }
            categoriesBinder.onCategoryClick = {
                showCategoryDialog(it)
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

            // Observing with viewLifecycleOwner stops updates once the view is destroyed. It is
            // registered here, before load runs in onViewCreated, so the first state from load is
            // rendered.
            model.getScreenState().observe(viewLifecycleOwner, Observer { renderState(it) })
            screenHolder.view
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs on every view creation, so a recreated view reloads from the same arguments.
        model.load(getScreenData())
    }

    private fun renderState(state: ScreenState) {
        when (val event = state.event) {
            ScreenEvent.Updated, ScreenEvent.Loaded -> {
                // The progress sheet is closed before the list is redrawn, so it never stays over
                // loaded content.
                dismissProgress()
                when (val card = state.card) {
                    CardState.Hidden -> {
                        switchCardBinder.setVisible(false)
                        cardBinder.setVisible(false)
                    }
                    is CardState.Selected -> {
                        switchCardBinder.setVisible(false)
                        cardBinder.setTitle(card.title)
                        cardBinder.selectable = card.selectable
                        cardBinder.setVisible(true)
                        cardBinder.setCard(card.card)
                    }
                    is CardState.Pending -> {
                        switchCardBinder.setVisible(false)
                        cardBinder.setTitle(card.title)
                        cardBinder.setVisible(true)
                        // A pending card cannot be picked again, whatever it allowed before.
                        cardBinder.selectable = false
                        cardBinder.hint = card.hint
                        cardBinder.setCard(card.card)
                    }
                    is CardState.Switch -> {
                        switchCardBinder.setVisible(true)
                        cardBinder.setVisible(false)
                        switchCardBinder.checked = card.checked
                        switchCardBinder.hint = card.hint
                        // The diff compares the value still held by the binder with the new one,
                        // so it must be computed before the field is overwritten. It is dispatched
                        // after, so rebound rows read the new value.
                        val currentCardDiff =
                            DiffUtil.calculateDiff(diff(switchCardBinder.currentCard, card.currentCard))
                        switchCardBinder.currentCard = card.currentCard
                        dispatchTo(currentCardDiff, switchCardBinder)
                        // Same order for the new card: diff, then assign, then dispatch.
                        val newCardDiff = DiffUtil.calculateDiff(diff(switchCardBinder.newCard, card.newCard))
                        switchCardBinder.newCard = card.newCard
                        dispatchTo(newCardDiff, switchCardBinder)
                    }
                }
                // A hidden program only hides the section. Its title and active flag keep their
                // last values for the next diff.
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
                when (val categories = state.categories) {
                    CategoriesState.Hidden -> {
                        categoriesNotAvailable.setVisible(false)
                        categoriesBinder.setVisible(false)
                    }
                    CategoriesState.Unavailable -> {
                        categoriesNotAvailable.setVisible(true)
                        categoriesBinder.setVisible(false)
                    }
                    is CategoriesState.Available -> {
                        categoriesNotAvailable.setVisible(false)
                        categoriesBinder.setTitle(categories.title)
                        prepareTitleStyle()
                        categoriesBinder.titleStyle = R.style.Rbmk_Title5
                        categoriesBinder.setCount(categories.count)
                        categoriesBinder.setCategories(categories.categories)
                        categoriesBinder.setVisible(true)
                    }
                }
                // The footer is rebound on every Updated or Loaded, whatever the other sections
                // did.
                footerBinder.bind(state.footer)
            }
            ScreenEvent.Failed -> {
                dismissProgress()
                // The previous full-screen dialog is closed before the field is replaced,
                // otherwise it would stay on screen with nothing holding it.
                dialog?.dismiss()
                val context = requireContext()
                val screen = errorScreenHolder(context)
                screen.title.text = (source as StringResources).errorTitle
                screen.subtitle.text = (source as StringResources).errorSubtitle
                screen.description.text = (source as StringResources).errorDescription
                dialog = FullscreenDialog(context, R.style.Teltarel_Fullscreen)
                screen.primaryButton.setTitle((source as StringResources).repeatButton)
                tintButton(context, R.attr.uiColorOnDark, screen.primaryButton)
                screen.primaryButton.setIconDrawable(
                    DrawableUtils.drawableOf(context, R.drawable.ic_repeat_operation_24)
                )
                screen.primaryButton.setOnClickListener {
                    dialog?.dismiss()
                    // Retry reloads with the same arguments the screen was opened with.
                    model.load(getScreenData())
                }
                screen.secondaryButton.setTitle((source as StringResources).errorCloseButton)
                screen.secondaryButton.setOnClickListener {
                    dialog?.dismiss()
                    activity?.onBackPressed()
                }
                dialog?.setContentView(screen.root)
                // Back cannot close the error screen. The user must either retry or leave.
                dialog?.setCancelable(false)
                dialog?.show()
                dialog?.let { ViewUtils.applyTranslucentDarkBars(it) }
            }
            is ScreenEvent.Loading -> {
                // Skipped when the fragment has no context, so no progress sheet is shown while
                // detached.
                context?.let { context ->
                    val progress = BottomSheetFactory.createProgress(context, event.text)
                    progress.setStyle(0)
                    progressView = progress
                    val sheet = FullscreenDialog(context, R.style.Teltarel_Fullscreen)
                    // progressView was assigned on the line above, so the assertion holds here.
                    sheet.setContentView(progressView!!)
                    sheet.setCancelable(false)
                    progressDialog = sheet
                    progressDialog?.show()
                    progressDialog?.let { appearAnimator(it)?.start() }
                    progressView?.start()
                }
            }
            is ScreenEvent.Finished -> {
                // The change is broadcast before the result is drawn, so listeners of the shared
                // model learn of it even if the user leaves at once.
                changedModel.send(CardsChanges.ChangedDataAction(event.data.type))
                dismissProgress()
                val data = event.data
                dialog?.dismiss()
                val context = requireContext()
                dialog = FullscreenDialog(context, R.style.Teltarel_Fullscreen)
                val view = LayoutInflater.from(context).inflate(R.layout.fatal_loyalty_screen, null)
                val screen = ResultCardViews.bindFatalScreen(view)
                screen.title.text = data.title
                screen.subtitle.text = data.subtitle
                screen.resultCard.setDesign(ResultCardLightDesign())
                // With no card type the result card gets no card design and no logo.
                screen.resultCard.setCardDesign(data.cardType?.let { toResultCardDesign(it, true) })
                screen.resultCard.setNumber(data.number)
                screen.resultCard.setExpirationDate(data.expirationDate)
                screen.resultCard.setLogoDrawable(data.cardType?.let { logoDrawable(context, it, true) })
                screen.resultCard.setPaymentsDrawable(
                    paymentsDrawable(context, data.cardType, data.paymentSystem, true)
                )
                // An operation still in progress shows the progress status icon. A finished one
                // shows the success icon.
                screen.resultCard.setStatusDrawable(
                    DrawableUtils.drawableOf(
                        requireContext(),
                        if (data.inProgress) R.drawable.ic_progress_bubble else R.drawable.ic_success_bubble
                    )
                )
                applyPrimaryStyle(screen.primaryButton)
                screen.primaryButton.setTitle((source as StringResources).resultDoneButton)
                screen.primaryButton.setOnClickListener {
                    dialog?.dismiss()
                    activity?.onBackPressed()
                }
                // The secondary button appears only when the result data asks for it.
                screen.secondaryButton.visibility = if (data.showSecondaryButton) View.VISIBLE else View.GONE
                screen.secondaryButton.setDesign(SecondaryButtonDesign())
                screen.secondaryButton.setTitle((source as StringResources).resultSecondaryButton)
                screen.secondaryButton.setOnClickListener {
                    dialog?.dismiss()
                    model.onSecondaryClick()
                }
                dialog?.setContentView(screen.root)
                dialog?.setCancelable(false)
                dialog?.show()
                dialog?.let { ViewUtils.applyResultBars(it) }
            }
            is ScreenEvent.CardCancelled -> {
                dismissProgress()
                val card = event.card
                dialog?.dismiss()
                val context = requireContext()
                val view = LayoutInflater.from(context).inflate(R.layout.fatal_loyalty_screen, null)
                val screen = ResultCardViews.bindFatalScreen(view)
                screen.title.text = (source as StringResources).cancelledTitle
                screen.subtitle.text = (source as StringResources).cancelledSubtitle
                dialog = FullscreenDialog(context, R.style.Teltarel_Fullscreen)
                screen.resultCard.setDesign(ResultCardLightDesign())
                screen.resultCard.setCardDesign(card.cardType?.let { toResultCardDesign(it, true) })
                screen.resultCard.setNumber(card.number)
                screen.resultCard.setExpirationDate(card.expirationDate)
                screen.resultCard.setLogoDrawable(card.cardType?.let { logoDrawable(context, it, true) })
                screen.resultCard.setPaymentsDrawable(
                    paymentsDrawable(context, card.cardType, card.paymentSystem, true)
                )
                screen.resultCard.setStatusDrawable(
                    DrawableUtils.drawableOf(requireContext(), R.drawable.ic_cancelled_bubble)
                )
                applyPrimaryStyle(screen.primaryButton)
                screen.primaryButton.setTitle((source as StringResources).repeatButton)
                tintButton(context, R.attr.uiColorAccent, screen.primaryButton)
                screen.primaryButton.setIconDrawable(
                    DrawableUtils.drawableOf(context, R.drawable.ic_repeat_operation_24)
                )
                screen.primaryButton.setOnClickListener {
                    dialog?.dismiss()
                    // Repeats the operation for the same cancelled card.
                    model.repeat(card)
                }
                screen.secondaryButton.setDesign(SecondaryButtonDesign())
                screen.secondaryButton.setTitle((source as StringResources).cancelledSecondaryButton)
                screen.secondaryButton.setOnClickListener {
                    dialog?.dismiss()
                    activity?.onBackPressed()
                }
                dialog?.setContentView(screen.root)
                dialog?.setCancelable(false)
                dialog?.show()
                dialog?.let { ViewUtils.applyResultBars(it) }
            }
        }
    }

    /**
     * Title and active state get separate diffs. Each one is computed before its field changes and
     * dispatched after, as in the switch card branch.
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
     * Builds a card picker sheet from the cards the model holds at the moment of the click.
     */
    private fun showCardsDialog(onSelect: (LoyaltyCard) -> Unit) {
        val sheet = cardsSheetHolder(holder.view.context)
        sheet.title.text = (source as StringResources).cardsSheetTitle
        val adapter = CardsAdapter()
        sheet.list.adapter = adapter
        val sheetDialog = BottomSheetDialogs.create(holder.view.context, sheet.root)
        // The selected number is set before the cards and the full refresh, so the first bind
        // already marks the current card. With no selected card nothing is marked.
        adapter.selectedNumber = model.getSelectedCard()?.account?.number
        adapter.cards = model.getCards()
        adapter.notifyDataSetChanged()
        // The sheet is closed before the selection is passed on, so any dialog the selection opens
        // is not covered by it.
        adapter.onCardClick = {
            sheetDialog.dismiss()
            onSelect(it)
        }
    }

    /**
     * This dialog is held in a local, not in the dialog field. Failed, Finished and CardCancelled
     * therefore never close it, and it stays cancelable by back.
     */
    private fun showCategoryDialog(category: CashbackCategory) {
        val context = requireContext()
        val dialog = FullscreenDialog(context, R.style.Teltarel_Fullscreen)
        val screen = ResultCardViews.createInfoScreen(holder.view.context)
        screen.title.text = (source as StringResources).categoryDialogTitle
        screen.subtitle.text = category.description
        screen.description.visibility = View.GONE
        screen.primaryButton.setTitle((source as StringResources).categoryDialogButton)
        screen.primaryButton.setOnClickListener { dialog.dismiss() }
        screen.secondaryButton.visibility = View.GONE
        dialog.setContentView(screen.root)
        dialog.show()
        ViewUtils.applyInfoBars(dialog)
    }

    /**
     * Does nothing when no progress is shown. Clearing both fields makes a repeated call a no-op.
     */
    private fun dismissProgress() {
        progressView?.stop()
        progressDialog?.dismiss()
        progressView = null
        progressDialog = null
    }

    /**
     * Hides any open keyboard as the fragment leaves its activity.
     */
    override fun onDetach() {
        super.onDetach()
        activity?.let { hideKeyboard(it) }
    }
}

// Builds the screen layout: a toolbar above a full-size list.
private fun Context.loyaltyManageScreenHolder(): ManageHolder {
    // Assigned inside the builder lambda below and read after it returns.
    lateinit var bar: NavigationToolBar
    lateinit var list: RecyclerView
    val layout = verticalLayout {
        layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
        backgroundColorAttr(this, R.attr.backgroundColorWhite)
        // Anko's theme argument of 0 applies no extra theme to the toolbar.
        bar = ankoView({ ctx -> inflateView(ctx, RbmkR.layout.navigationtoolbar) as NavigationToolBar }, 0) {
            setBackButtonDrawable(DrawableUtils.drawableFrom(this, R.drawable.ic_navigation_primary_left))
            setDesign(NavigationToolBarDesign())
        }
        list = ankoView({ ctx -> RecyclerView(ctx) }, 0) {
            layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
        }
        // Overscroll glow is turned off for the list.
        list.overScrollMode = View.OVER_SCROLL_NEVER
    }
    return ManageHolder(layout, bar, list)
}
