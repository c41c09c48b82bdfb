/*
 * Builds and drives the cashback screen of a loyalty program as a fragment. onCreateView builds a
 * scrolling view tree in code, stores its views in a CashbackViewHolder, creates five binders on
 * one shared ListBinderAdapter shown in a RecyclerView, and registers observers on the models'
 * LiveData against the view lifecycle. renderState and renderCards take state snapshots and turn
 * each sub-state into view visibility, text and binder calls. showDialog opens a fullscreen dialog
 * about one category. The holder and binders exist only after onCreateView has built the view, so
 * render calls made before that throw on the uninitialized lateinit fields.
 */
package ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view

import android.animation.LayoutTransition
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.TextAppearanceSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import org.jetbrains.anko.colorAttr
import ru.teltarel.mbdg.android.extensions.appendSpan
import ru.teltarel.mbdg.android.extensions.appendSpans

import com.google.android.material.tabs.TabLayoutMediator

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.constraint.layout.constraintLayout
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.support.v4.nestedScrollView
import org.jetbrains.anko.textColor
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent

import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.cardpager.CardPagerView
import ru.teltarel.mbdg.rbmk.components.dotsindicator.DotsIndicator
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox

import app.mobile.client.kit.KitLayouts
import uikit.bank.mobile.core.components.button.design.ButtonDesignPrimary as PrimaryButtonDesign
import uikit.bank.mobile.core.components.button.design.SecondaryButtonDesign
import app.cardpager.style.CardPagerDarkStyle as CardPagerDesign
import app.components.design.infobox.style.ErrorInfoboxDesign as InfoboxDesign
import app.client.di.AppComponent
import app.config.ModuleMarker
import app.config.StringResources
import app.data.DataSource
import org.koin.android.ext.android.get
import app.common.binder.ListBinderAdapter
import ru.teltarel.mbdg.android.base.BaseFragment
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import app.mobile.client.main.stories.authorized.home.cashback.categories.info.dialog.layout.CategoriesInfoLayout
import app.loyalty.navigation.CashbackScreenSetup
import app.loyalty.bonus.model.CategoryInfo
import app.loyalty.bonus.model.LoyaltyRule
import app.mobile.client.main.stories.authorized.home.loyalty.view.AnotherCardState
import app.mobile.client.main.stories.authorized.home.loyalty.view.CardsAdapter
import app.mobile.client.main.stories.authorized.home.loyalty.view.CardsContent
import app.mobile.client.main.stories.authorized.home.loyalty.view.CardsState
import app.loyalty.cashback.ui.CashbackCloseAction
import app.loyalty.cashback.ui.CashbackDetailsAction
import app.loyalty.cashback.ui.CashbackLinkClickAction
import app.loyalty.cashback.ui.CashbackLinkSpan
import app.loyalty.cashback.ui.CashbackOpenAction
import app.loyalty.cashback.ui.CashbackRetryAction
import app.loyalty.cashback.ui.CashbackToggleAction
import app.loyalty.cashback.ui.CashbackViewHolder
import app.loyalty.cashback.ui.CashbackViewState
import app.loyalty.cashback.ui.CategoriesBinder
import app.mobile.client.main.stories.authorized.home.loyalty.view.CategoriesBottom
import app.mobile.client.main.stories.authorized.home.loyalty.view.CategoriesState
import app.loyalty.cashback.ui.CategoriesBottomState
import app.loyalty.cashback.ui.ConfirmCashbackAction
import app.loyalty.cashback.ui.DismissAction
import app.loyalty.cashback.ui.FooterBinder
import app.loyalty.cashback.ui.CashbackFooterState
import app.loyalty.cashback.ui.HeaderState
import app.loyalty.cashback.ui.LoyaltyCashbackEventObserver
import app.loyalty.cashback.ui.LoyaltyCashbackObserver
import app.loyalty.cashback.ui.LoyaltyCategorySelectedAction
import app.loyalty.cashback.ui.LoyaltyFactorSelectedAction
import app.loyalty.cashback.ui.LoyaltyModelObserver
import app.loyalty.cashback.ui.LoyaltyRefreshAction
import app.loyalty.cashback.ui.LoyaltyRequestObserver
import app.loyalty.cashback.ui.LoyaltyRetryClickAction
import app.loyalty.cashback.ui.LoyaltyRetryState
import app.loyalty.cashback.ui.LoyaltyRulesDelegate
import app.loyalty.cashback.ui.LoyaltyStateObserver
import app.loyalty.cashback.ui.NoOpTabListener
import app.loyalty.cashback.ui.RetryBinder
import app.mobile.client.main.stories.authorized.home.loyalty.view.RulesState
import app.loyalty.cashback.ui.CardTurnoverState
import app.mobile.client.main.stories.authorized.home.loyalty.view.ToggleState
import app.loyalty.cashback.ui.TurnoverBinder
import app.mobile.client.main.stories.authorized.home.loyalty.view.TurnoverState
import app.loyalty.cashback.viewmodel.CardsSharedViewModel
import app.loyalty.cashback.viewmodel.CashbackModel
import app.loyalty.cashback.viewmodel.LoyaltyViewModel
import app.ui.util.inflateView
import app.mobile.client.main.utils.applySystemBarStyle
import app.mobile.client.main.utils.drawable
import app.mobile.client.main.utils.getVectorDrawable
import app.mobile.client.main.utils.tint
import lib.ui.kit.widget.binding.setDesign

/**
 * Fragment that owns the cashback view tree, its binders and the card-pager mediator; all of its
 * state below is tied to the current view.
 */
class LoyaltyCashbackScreen : BaseFragment(false) {
    /**
     * Public lateinit model fields are never assigned in this class, so they must be set from
     * outside before onCreateView reaches its observe calls; an earlier read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var model: CashbackModel
    lateinit var loyaltyModel: LoyaltyViewModel
    lateinit var changedModel: CardsSharedViewModel
    /**
     * Every user-visible string is read by casting this to StringResources, so an object that does
     * not implement it fails with ClassCastException at the first cast.
     */
    lateinit var source: ModuleMarker

    /**
     * The binders are created in onCreateView and all share one adapter, so renderState must not
     * run before the view has been built.
     */
    private lateinit var categoriesBinder: CategoriesBinder
    private lateinit var rulesBinder: LoyaltyRulesDelegate
    private lateinit var turnoverBinder: TurnoverBinder
    private lateinit var retryBinder: RetryBinder
    private lateinit var footerBinder: FooterBinder
    private lateinit var holder: CashbackViewHolder
    /**
     * Null until the first Loaded cards render; after that it holds the mediator currently
     * attached to the dots indicator.
     */
    private var cardsMediator: TabLayoutMediator? = null

    /**
     * Hides only the header total block; both the Hidden and Empty header states end up here.
     */
    private fun hideProgress() {
        holder.totalBlock.visibility = View.GONE
    }

    /**
     * Empty keeps whatever the pager already shows; only Loaded replaces the adapter, mediator,
     * dots visibility and title.
     */
    fun renderCards(state: CardsState) {
        when (val cards = state.cards) {
            CardsContent.Empty -> Unit

            is CardsContent.Loaded -> {
                val data = cards.cards
                // A new adapter is built on every Loaded render, with the card store taken from
                // the Koin-provided AppComponent cast to DataSource.
                holder.cardPager.innerAdapter = CardsAdapter(data, (get<AppComponent>() as DataSource).cardStore())
                // Each Loaded render detaches the previous mediator and attaches a new one between
                // the dots indicator and the pager's inner ViewPager.
                cardsMediator?.detach()
                cardsMediator = TabLayoutMediator(holder.dotsIndicator, holder.cardPager.pager(), NoOpTabListener)
                cardsMediator?.attach()
                // The dots only make sense with something to page through: 1 card gives GONE, 3
                // cards give VISIBLE.
                holder.dotsIndicator.visibility = if (data.size > 1) View.VISIBLE else View.GONE
                // The plural title is used for any count other than one, so both 0 and 4 cards
                // show cardsTitle and exactly 1 card shows cardTitle.
                holder.cardsTitle.text = if (data.size != 1) {
                    (source as StringResources).cardsTitle
                } else {
                    (source as StringResources).cardTitle
                }
            }
        }
    }

    /**
     * Each when block below reads one sub-state and writes only its own views or binder, so the
     * blocks do not depend on one another's order. rulesBinder is driven by both rulesState and
     * switchProgramState, and footerBinder by both footerState and detachState, through different
     * setters.
     */
    fun renderState(state: CashbackViewState) {
        when (val header = state.headerState) {
            HeaderState.Hidden -> hideProgress()
            HeaderState.Empty -> hideProgress()
            is HeaderState.Content -> {
                val cashback = header.header
                holder.totalBlock.visibility = View.VISIBLE
                holder.totalBonus.text = cashback.totalBonus
                // Colours arrive as theme attributes and are resolved through the view's context,
                // so they follow the current theme.
                holder.totalBonus.setTextColor(holder.totalBonus.context.colorAttr(cashback.totalBonusColor))
                holder.totalTitle.text = cashback.totalTitle
                holder.totalTitle.setTextColor(holder.totalBonus.context.colorAttr(cashback.totalTitleColor))
            }
        }

        // Idle leaves the info and activated blocks exactly as the previous render left them.
        when (val turnover = state.state) {
            TurnoverState.Idle -> Unit

            // Not-connected case with a link: the info block shows text whose middle part is
            // clickable, while the connect button and the not-available box are hidden.
            TurnoverState.WithLink -> {
                holder.activatedBlock.visibility = View.GONE
                holder.infoBlock.visibility = View.VISIBLE
                holder.connectButton.visibility = View.GONE
                holder.notAvailableInfo.visibility = View.GONE

                // The text is built as start, then link, then end. The link part gets an
                // UnderlineSpan and a CashbackLinkSpan bound to this fragment, and the
                // LinkMovementMethod set on info in onCreateView is what routes taps to that span.
                holder.info.text = SpannableStringBuilder().apply {
                    append((source as StringResources).cashbackInfoStart)
                    appendSpans(
                        (source as StringResources).cashbackInfoLink,
                        UnderlineSpan(),
                        CashbackLinkSpan(this@LoyaltyCashbackScreen)
                    )
                    append((source as StringResources).cashbackInfoEnd)
                }
            }

            is TurnoverState.Hidden -> {
                val activated = turnover.hidden
                holder.activatedBlock.visibility = View.GONE
                holder.infoBlock.visibility = View.VISIBLE
                holder.connectButton.visibility = View.GONE
                // The not-available box appears only when the flag is false, e.g. hidden=true
                // gives GONE and hidden=false gives VISIBLE.
                holder.notAvailableInfo.visibility = if (activated) View.GONE else View.VISIBLE

                // Two lines in one TextView: the title in the regular appearance, a line break,
                // then the body in the semibold appearance, each through a TextAppearanceSpan.
                holder.info.text = SpannableStringBuilder().apply {
                    appendSpan(
                        (source as StringResources).cashbackUnavailableTitle,
                        TextAppearanceSpan(holder.info.context, R.style.Rbmk_TextRegular)
                    )
                    appendLine()
                    appendSpan(
                        (source as StringResources).cashbackUnavailableText,
                        TextAppearanceSpan(holder.info.context, R.style.Rbmk_TextSemibold)
                    )
                }
            }

            is TurnoverState.Basic -> {
                val basic = turnover.basic
                holder.activatedBlock.visibility = View.VISIBLE
                holder.infoBlock.visibility = View.GONE
                holder.monthBonus.text = basic.monthBonus
                holder.monthBonus.setTextColor(holder.monthBonus.context.colorAttr(basic.monthBonusColor))
                holder.monthTitle.text = basic.monthTitle
                holder.infoBox.setText(basic.info)

                // The info icon is loaded fresh and tinted with the state's colour attribute
                // before it is handed to the info box.
                val ctx = holder.rootView.context
                val icon = ctx.getVectorDrawable(R.drawable.ic_info)
                icon.tint(ctx.colorAttr(basic.infoColor))
                holder.infoBox.setIconDrawable(icon)
                // An empty info string hides the box, e.g. "" gives GONE and any non-empty text
                // gives VISIBLE.
                holder.infoBox.visibility = if (basic.info.isNotEmpty()) View.VISIBLE else View.GONE
                holder.divider.visibility = if (basic.dividerAvailable) View.VISIBLE else View.GONE
            }
        }

        // Loading expands the categories binder. Reset and Loaded both collapse it and replace its
        // list, Reset with an empty list and Loaded with the loaded categories.
        when (val categories = state.categoriesState) {
            CategoriesState.Hidden -> {
                categoriesBinder.setLoading(false)
            }

            CategoriesState.Empty -> {
                categoriesBinder.setLoading(false)
            }

            CategoriesState.Loading -> {
                categoriesBinder.expanded = true
                categoriesBinder.setLoading(true)
            }

            CategoriesState.Reset -> {
                categoriesBinder.expanded = false
                categoriesBinder.setCategories(emptyList())
                categoriesBinder.setLoading(true)
            }

            is CategoriesState.Loaded -> {
                categoriesBinder.expanded = false
                categoriesBinder.setCategories(categories.categories.categories)
                categoriesBinder.setLoading(true)
            }
        }

        when (val bottom = state.categoriesBottomState) {
            // A hidden bottom is shown to the binder as CategoriesBottom.Idle rather than as a
            // separate case.
            CategoriesBottomState.Hidden -> {
                categoriesBinder.setButtonVisible(CategoriesBottom.Idle)
            }

            is CategoriesBottomState.Data -> {
                categoriesBinder.setButtonVisible(bottom.bottom)
            }
        }

        // Loading opens the turnover binder. Data closes it and stores the turnover value before
        // the loading flag is set.
        when (val turnover = state.turnoverState) {
            CardTurnoverState.Hidden -> {
                turnoverBinder.setLoading(false)
            }

            CardTurnoverState.Empty -> {
                turnoverBinder.setLoading(false)
            }

            CardTurnoverState.Loading -> {
                turnoverBinder.isOpen = true
                turnoverBinder.setLoading(true)
            }

            is CardTurnoverState.Data -> {
                turnoverBinder.isOpen = false
                turnoverBinder.turnover = turnover.turnover
                turnoverBinder.setLoading(true)
            }
        }

        // Both Content and Rules go through setRules, so the two cases render identically.
        when (val rules = state.rulesState) {
            RulesState.Hidden -> {
                rulesBinder.setRulesVisible(false)
            }

            RulesState.Empty -> {
                rulesBinder.setRulesVisible(false)
            }

            // While loading, the rules item is made visible with its loading flag on, and no rules
            // are passed.
            RulesState.Loading -> {
                rulesBinder.setLoading(true)
                rulesBinder.setRulesVisible(true)
            }

            is RulesState.Content -> {
                setRules(rules.rules)
            }

            is RulesState.Rules -> {
                setRules(rules.rules)
            }
        }

        when (val retry = state.retryState) {
            LoyaltyRetryState.Idle -> {
                retryBinder.setLoading(false)
            }

            is LoyaltyRetryState.Available -> {
                retryBinder.setLoading(true)
                retryBinder.message = retry.title
            }
        }

        when (val link = state.footerState) {
            // Idle clears the footer link by passing null.
            CashbackFooterState.Idle -> {
                footerBinder.setLink(null)
            }

            is CashbackFooterState.Link -> {
                footerBinder.setLink(link.link)
            }
        }

        when (val another = state.anotherCardState) {
            // Hidden and Idle are treated the same: the program button is simply hidden.
            AnotherCardState.Hidden, AnotherCardState.Idle -> {
                holder.programButton.visibility = View.GONE
            }

            is AnotherCardState.Visible -> {
                holder.programButton.visibility = View.VISIBLE
                // The title and the click action both come from the same visible flag, so the
                // listener is replaced on every render to match the current title.
                holder.programButton.setTitle(
                    if (another.visible) {
                        (source as StringResources).programButtonActiveTitle
                    } else {
                        (source as StringResources).programButtonInactiveTitle
                    }
                )
                holder.programButton.setOnClickListener(CashbackToggleAction(this, another.visible))
            }
        }

        // This state controls only the rules binder's button, independently of rulesState.
        when (state.switchProgramState) {
            ToggleState.Idle, ToggleState.Hidden -> {
                rulesBinder.setButtonVisible(false)
            }

            ToggleState.Visible -> {
                rulesBinder.setButtonVisible(true)
            }
        }

        // This state controls only the footer's visibility, independently of the footer link set
        // above.
        when (state.detachState) {
            ToggleState.Idle, ToggleState.Hidden -> {
                footerBinder.setVisible(false)
            }

            ToggleState.Visible -> {
                footerBinder.setVisible(true)
            }
        }
    }

    /**
     * Clears the loading flag before handing the list to the binder, then shows the rules item.
     */
    private fun setRules(rules: List<LoyaltyRule>) {
        rulesBinder.setLoading(false)
        rulesBinder.setRules(rules)
        rulesBinder.setRulesVisible(true)
    }

    /**
     * The dialog takes the fragment's context and the fullscreen style, while its content is
     * inflated with the root view's context.
     */
    fun showDialog(item: CategoryInfo) {
        val dialog = FullscreenDialog(requireContext(), R.style.Teltarel_Fullscreen)
        val ctx = holder.rootView.context

        val dialogHolder = CategoriesInfoLayout.create(ctx)
        dialogHolder.title.text = (source as StringResources).categoryDialogTitle
        dialogHolder.description.text = item.desc
        dialogHolder.warning.text = item.warning
        // A null or blank warning hides the warning line, e.g. "  " gives GONE.
        dialogHolder.warning.visibility = if (item.warning.isNullOrBlank()) View.GONE else View.VISIBLE
        // With isNeedChange true the dialog shows a choose-titled confirm button plus a close
        // button. With false the close button is hidden and the confirm button itself carries the
        // close title, so only one button remains.
        dialogHolder.confirmButton.setTitle(
            if (item.isNeedChange) {
                (source as StringResources).categoryChooseTitle
            } else {
                (source as StringResources).categoryCloseTitle
            }
        )
        // The confirm action receives the item and the dialog, so it can act on the chosen
        // category and has the dialog at hand.
        dialogHolder.confirmButton.setOnClickListener(ConfirmCashbackAction(this, item, dialog))

        dialogHolder.closeButton.setTitle((source as StringResources).categoryCloseTitle)
        dialogHolder.closeButton.visibility = if (item.isNeedChange) View.VISIBLE else View.GONE
        dialogHolder.closeButton.setOnClickListener(DismissAction(dialog))

        dialog.setContentView(dialogHolder.root)
        dialog.show()
        // The system bar style is applied to the dialog only after show().
        applySystemBarStyle(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Builds the whole view tree in code. When container is null or has no context it returns
     * null, and no holder, binders or observers are set up.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        container?.context?.let { ctx ->
            lateinit var totalBlock: LinearLayout
            lateinit var infoBlock: LinearLayout
            lateinit var activatedBlock: LinearLayout
            lateinit var totalBonus: TextView
            lateinit var totalTitle: TextView
            lateinit var monthBonus: TextView
            lateinit var monthTitle: TextView
            lateinit var cardsTitle: TextView
            lateinit var cardPager: CardPagerView<RecyclerView.ViewHolder>
            lateinit var dotsIndicator: DotsIndicator
            lateinit var infoBox: ErrorInfobox
            lateinit var info: TextView
            lateinit var connectButton: ButtonView
            lateinit var programButton: ButtonView
            lateinit var divider: View
            lateinit var notAvailableInfo: ErrorInfobox
            lateinit var recyclerView: RecyclerView

            // fillViewport lets the content stretch to at least the viewport height even when it
            // is short.
            val rootView = ctx.nestedScrollView {
                layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
                backgroundColor = context.colorAttr(R.attr.backgroundColorWhite)
                isFillViewport = true
                verticalLayout {
                    layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)

                    // Header with the total cashback amount
                    totalBlock = verticalLayout {
                        // The header has a fixed height of 136dp and stays hidden until a Content
                        // header state arrives.
                        layoutParams = ViewGroup.LayoutParams(matchParent, dip(136))
                        setHorizontalGravity(Gravity.CENTER)
                        visibility = View.GONE
                        // The text views are created with the default textViewStyle attribute and
                        // then themed with the given style through ankoView.
                        totalBonus = ankoView(
                            { AppCompatTextView(it, null, android.R.attr.textViewStyle) },
                            R.style.Rbmk_MainTitle
                        ) {
                            textColor = context.colorAttr(R.attr.textColorWhite)
                        }.lparams(wrapContent, wrapContent) {
                            topMargin = dip(18)
                        }
                        totalTitle = ankoView(
                            { AppCompatTextView(it, null, android.R.attr.textViewStyle) },
                            R.style.Rbmk_CaptionCaps1
                        ) {
                            textColor = context.colorAttr(R.attr.textColorSecondary)
                            gravity = Gravity.CENTER_HORIZONTAL
                            setAllCaps(true)
                        }.lparams(wrapContent, wrapContent) {
                            topMargin = dip(10)
                        }
                    }

                    // Block shown while the program is not connected
                    infoBlock = verticalLayout {
                        visibility = View.GONE
                        info = ankoView(
                            { AppCompatTextView(it, null, android.R.attr.textViewStyle) },
                            R.style.Rbmk_TextRegular
                        ) {
                            textColor = context.colorAttr(R.attr.textColorPrimary)
                            // Without a movement method, the CashbackLinkSpan in the WithLink text
                            // would not receive clicks.
                            movementMethod = LinkMovementMethod.getInstance()
                        }.lparams(wrapContent, wrapContent) {
                            topMargin = dip(22)
                            bottomMargin = dip(26)
                        }
                        connectButton = ankoView({ ButtonView(it) }, 0) {
                            setDesign(PrimaryButtonDesign())
                            setIconDrawable(drawable(R.drawable.ic_chevron_right_24))
                            visibility = View.GONE
                        }
                        (connectButton.layoutParams as? LinearLayout.LayoutParams)?.bottomMargin = dip(48)
                        notAvailableInfo = ankoView({ ErrorInfobox(it) }, 0) {
                            val icon = context.getVectorDrawable(R.drawable.ic_info)
                            icon.tint(context.colorAttr(R.attr.uiColorFill))
                            setIconDrawable(icon)
                        }.lparams(wrapContent, wrapContent) {
                            bottomMargin = dip(56)
                        }
                    }.lparams(wrapContent, wrapContent) {
                        horizontalMargin = dip(16)
                    }

                    // Block shown for a connected program
                    activatedBlock = verticalLayout {
                        // A CHANGING transition animates this block's size changes when its
                        // children are shown or hidden, for example the dots indicator or the info
                        // box.
                        layoutTransition = LayoutTransition().apply {
                            enableTransitionType(LayoutTransition.CHANGING)
                        }
                        setHorizontalGravity(Gravity.CENTER)
                        visibility = View.GONE
                        cardsTitle = ankoView(
                            { AppCompatTextView(it, null, android.R.attr.textViewStyle) },
                            R.style.Rbmk_Title5
                        ) {
                            textColor = context.colorAttr(R.attr.textColorPrimary)
                        }.lparams(wrapContent, wrapContent) {
                            topMargin = dip(24)
                        }
                        // The pager is inflated from a kit layout and cast unchecked to a pager of
                        // plain RecyclerView view holders.
                        cardPager = ankoView({ inflateView(it, KitLayouts.cardpagerview) as CardPagerView<RecyclerView.ViewHolder> }, 0) {
                            setDesign(CardPagerDesign())
                            leftArrow = drawable(R.drawable.ic_arrow_left)
                            rightArrow = drawable(R.drawable.ic_arrow_right)
                        }.lparams(wrapContent, wrapContent) {
                            // The builder's wrapContent is overridden here with full width and a
                            // fixed height of 72dp.
                            width = matchParent
                            height = dip(72)
                            topMargin = dip(26)
                        }
                        dotsIndicator = ankoView({ inflateView(it, KitLayouts.dotsindicator) as DotsIndicator }, 0) {
                        }.lparams(wrapContent, wrapContent) {
                            topMargin = dip(4)
                            // The negative bottom margin of 20dp pulls the following month row up
                            // over the indicator's lower area.
                            bottomMargin = -dip(20)
                        }
                        constraintLayout {
                            layoutParams = ViewGroup.LayoutParams(wrapContent, wrapContent)
                            monthBonus = ankoView(
                                { AppCompatTextView(it, null, android.R.attr.textViewStyle) },
                                R.style.Rbmk_Title3
                            ) {
                                // The id exists only so that monthTitle's constraints can point at
                                // this view.
                                id = R.id.amountViewId
                                textColor = context.colorAttr(R.attr.textColorPrimary)
                            }
                            monthTitle = ankoView(
                                { AppCompatTextView(it, null, android.R.attr.textViewStyle) },
                                R.style.Rbmk_TextSemibold
                            ) {
                                textColor = context.colorAttr(R.attr.textColorSecondary)
                            }
                            // monthTitle sits to the right of monthBonus with an 8dp gap and
                            // shares its text baseline; validate() resolves the constraint fields
                            // into the layout params.
                            monthTitle.layoutParams = ConstraintLayout.LayoutParams(wrapContent, wrapContent).apply {
                                leftMargin = dip(8)
                                baselineToBaseline = R.id.amountViewId
                                leftToRight = R.id.amountViewId
                                validate()
                            }
                        }.lparams(wrapContent, wrapContent) {
                            topMargin = dip(20)
                            bottomMargin = dip(24)
                        }
                        infoBox = ankoView({ ErrorInfobox(it) }, 0) {
                            setDesign(InfoboxDesign())
                            setIconDrawable(drawable(R.drawable.ic_info))
                            visibility = View.GONE
                        }.lparams(wrapContent, wrapContent) {
                            width = matchParent
                            bottomMargin = dip(8)
                            horizontalMargin = dip(16)
                        }
                        programButton = ankoView({ ButtonView(it) }, 0) {
                            setDesign(SecondaryButtonDesign())
                            setIconDrawable(drawable(R.drawable.ic_chevron_right_24))
                            visibility = View.GONE
                        }
                        (programButton.layoutParams as? LinearLayout.LayoutParams)?.let {
                            it.topMargin = dip(4)
                            it.bottomMargin = dip(4)
                            it.horizontalMargin = dip(16)
                        }
                        divider = view {
                            backgroundColor = context.colorAttr(R.attr.backgroundColorВrightGrey)
                        }.lparams(wrapContent, wrapContent) {
                            width = matchParent
                            // dip with a float turns 0.5dp into pixels for a hairline divider.
                            height = context.dip(0.5F)
                            topMargin = dip(16)
                            horizontalMargin = dip(16)
                        }
                    }

                    // The RecyclerView below the blocks shows the list items of all five binders;
                    // overscroll effects are turned off.
                    recyclerView = ankoView({ RecyclerView(it) }, 0) {
                        layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
                    }
                    recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
                }
            }

            // The views are passed positionally, so this order must match the CashbackViewHolder
            // constructor.
            val holder = CashbackViewHolder(
                rootView,
                totalBlock,
                infoBlock,
                activatedBlock,
                totalBonus,
                totalTitle,
                monthBonus,
                monthTitle,
                cardsTitle,
                cardPager,
                dotsIndicator,
                infoBox,
                info,
                connectButton,
                programButton,
                divider,
                notAvailableInfo,
                recyclerView
            )
            // The holder is stored before setup and before any observer is registered, because
            // every render method reads this field.
            this.holder = holder
            // Setup runs before source and the model fields are read below, so those fields have
            // to be assigned by the time it returns.
            CashbackScreenSetup.setup(this)
            // Pager page changes are forwarded to LoyaltyFactorSelectedAction bound to this
            // fragment.
            holder.cardPager.addPageChangeListener(LoyaltyFactorSelectedAction(this))
            holder.connectButton.setTitle((source as StringResources).connectTitle)
            holder.notAvailableInfo.setMessage((source as StringResources).notAvailableMessage)
            holder.connectButton.setOnClickListener(LoyaltyRetryClickAction(this))

            // One adapter is shared by all five binders; each binder receives it in its
            // constructor and is then registered on it.
            val adapter = ListBinderAdapter()
            val categoryStrings = source as StringResources
            categoriesBinder = CategoriesBinder(
                adapter,
                categoryStrings.categoriesTitle,
                categoryStrings.categoriesDescription,
                categoryStrings.categoriesHint,
                categoryStrings.categoriesAction,
                categoryStrings.categoriesLink
            )
            turnoverBinder = TurnoverBinder(adapter)
            // The rules delegate receives its title and null as its third argument.
            rulesBinder = LoyaltyRulesDelegate(adapter, (source as StringResources).rulesTitle, null)
            retryBinder = RetryBinder(adapter, (source as StringResources).retryTitle)
            val footerStrings = source as StringResources
            footerBinder = FooterBinder(
                adapter,
                footerStrings.footerTitle,
                footerStrings.footerLink,
                footerStrings.footerAction
            )

            adapter.addBinder(categoriesBinder)
            adapter.addBinder(turnoverBinder)
            adapter.addBinder(rulesBinder)
            adapter.addBinder(retryBinder)
            adapter.addBinder(footerBinder)

            // Each callback is an action object that holds this fragment, so the binders
            // themselves never reference the fragment directly.
            categoriesBinder.onCategorySelected = LoyaltyCategorySelectedAction(this)
            categoriesBinder.onRefresh = LoyaltyRefreshAction(this)
            categoriesBinder.onCashbackOpen = CashbackOpenAction(this)

            rulesBinder.onRetry = CashbackCloseAction(this)

            footerBinder.onLinkClick = CashbackLinkClickAction(this)
            footerBinder.onRetry = CashbackRetryAction(this)

            retryBinder.onDetails = CashbackDetailsAction(this)

            // recycleChildrenOnDetach makes the layout manager recycle its children when the
            // RecyclerView is detached from the window.
            holder.recyclerView.layoutManager = LinearLayoutManager(context).apply {
                recycleChildrenOnDetach = true
            }
            holder.recyclerView.adapter = adapter

            // Every observer is bound to viewLifecycleOwner, so it is removed when the view is
            // destroyed and registered again on the next onCreateView without stacking duplicates.
            loyaltyModel.cashbackModel.observe(viewLifecycleOwner, LoyaltyModelObserver(this))
            model.state().observe(viewLifecycleOwner, LoyaltyStateObserver(this))
            model.cashback().observe(viewLifecycleOwner, LoyaltyCashbackObserver(this))
            model.cashbackEvents().observe(viewLifecycleOwner, LoyaltyCashbackEventObserver(this))
            changedModel.request().observe(viewLifecycleOwner, LoyaltyRequestObserver(this))
            return holder.rootView
        }
        // Reached only when there is no container context to build with.
        return null
    }
}
