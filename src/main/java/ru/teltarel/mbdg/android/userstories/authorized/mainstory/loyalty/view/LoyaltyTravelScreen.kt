/*
 * Shows the travel loyalty screen as a fragment. onCreateView builds a scrolling view tree in
 * code, keeps its views in a LoyaltyTravelHolder, and sets up a RecyclerView whose single
 * ListBinderAdapter is shared by turnover, rules, retry and footer binders. Three observers tied
 * to the view lifecycle are registered last, each handed this fragment. renderState maps each part
 * of a TravelState to holder views or binder properties. renderCards swaps the card pager's
 * adapter and rebuilds the dots mediator for each new list, and both methods read holder and the
 * binders that onCreateView assigns.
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

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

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
import app.config.ScreenSource
import ru.teltarel.mbdg.android.base.BaseFragment
import ru.teltarel.mbdg.android.extensions.appendSpan
import ru.teltarel.mbdg.android.extensions.appendSpans
import org.jetbrains.anko.colorAttr as attrColor
import org.jetbrains.anko.verticalPadding
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.LoyaltyInjector
import app.loyalty.bonus.model.LoyaltyRule
import app.loyalty.cashback.ui.AnotherCardState
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.travel.CardPageListener
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.travel.CardsButtonClickAction
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.travel.CardsListState
import app.loyalty.cashback.ui.CardsState
import app.loyalty.cashback.ui.CategoriesRetryState
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.travel.TravelState
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.travel.ConnectCardLinkSpan
import app.loyalty.cashback.ui.NoOpTabListener as DotsTabConfiguration
import app.loyalty.cashback.ui.FooterBinder
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.travel.FooterPrimaryAction
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.travel.FooterSecondaryAction
import app.loyalty.cashback.ui.FooterState
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.travel.HeaderButtonClickAction
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.travel.HeaderState
import app.loyalty.cashback.ui.LoyaltyRulesDelegate
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.travel.LoyaltyStateObserver
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.travel.LoyaltyTravelHolder
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.travel.NoCardsButtonClickAction
import app.loyalty.cashback.ui.VisibilityState
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.travel.RetryAction
import app.loyalty.cashback.ui.RetryBinder
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.travel.RuleClickAction
import app.loyalty.cashback.ui.RulesState
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.travel.TravelCardsAdapter
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.travel.TravelCardsObserver
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.travel.TravelCardsState
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.travel.TravelStateObserver
import app.loyalty.cashback.ui.TurnoverBinder
import app.loyalty.cashback.ui.TurnoverState
import app.common.binder.ListBinderAdapter
import app.loyalty.cashback.viewmodel.LoyaltyViewModel
import app.loyalty.cashback.viewmodel.TravelLoyaltyViewModel
import app.ui.util.checkMainThread
import app.ui.util.inflateView
import app.cards.mapping.DrawableUtils

import app.mobile.client.kit.KitLayouts as Layouts
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.cardpager.CardPagerView
import ru.teltarel.mbdg.rbmk.components.dotsindicator.DotsIndicator
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox
import uikit.bank.mobile.core.components.button.design.ButtonDesignPrimary
import uikit.bank.mobile.core.components.button.design.SecondaryButtonDesign as ButtonDesignSecondary
import app.cardpager.style.CardPagerDarkStyle as CardPagerDesignDefault
import app.components.design.infobox.style.ErrorInfoboxDesign as InfoboxDesignDefault

class LoyaltyTravelScreen : BaseFragment(false) {
    /**
     * Each lateinit field must be set before its first read. holder and the four binders are
     * assigned in onCreateView. model, loyaltyModel and source are not assigned anywhere in this
     * class, yet onCreateView reads them after LoyaltyInjector.inject.
     */
    lateinit var model: TravelLoyaltyViewModel
    lateinit var loyaltyModel: LoyaltyViewModel
    lateinit var source: ScreenSource
    lateinit var turnoverBinder: TurnoverBinder
    lateinit var rulesBinder: LoyaltyRulesDelegate
    lateinit var footerBinder: FooterBinder
    lateinit var retryBinder: RetryBinder
    lateinit var holder: LoyaltyTravelHolder
    /**
     * Null until the first CardsListState.Available. It is kept so the previous mediator can be
     * detached before a new one is attached for the next card list.
     */
    private var cardsMediator: TabLayoutMediator? = null

    /**
     * Hides the whole header block, so title, caption and button go together. It serves both the
     * idle and loading header states.
     */
    fun hideLoader() {
        holder.headerLayout.visibility = View.GONE
    }

    /**
     * Each when block handles one part of state and writes to its own views or binder properties,
     * so the order of the blocks does not change the result. The rules and footer binders are
     * touched twice, but each time on different properties.
     */
    fun renderState(state: TravelState) {
        when (val headerState = state.headerState) {
            HeaderState.Idle -> {
                hideLoader()
            }
            HeaderState.Loading -> {
                hideLoader()
            }
            is HeaderState.Available -> {
                val option = headerState.option
                // The header is made visible before it is filled. The colors in option are theme
                // attribute ids, resolved through attrColor against the view's context theme.
                holder.headerLayout.visibility = View.VISIBLE
                holder.headerTitle.text = option.totalBonus
                holder.headerTitle.textColor = holder.headerTitle.context.attrColor(option.totalBonusColor)
                holder.headerCaption.text = option.totalTitle
                holder.headerCaption.textColor = holder.headerTitle.context.attrColor(option.totalTitleColor)
                holder.headerButton.title = option.spendTravelTitle
            }
        }

        when (val cardsState = state.viewState) {
            // Idle leaves the cards and no-cards blocks exactly as the previous state left them.
            CardsState.IdleCardsState -> Unit
            // While cards load, the no-cards block shows only its text, with the button and
            // infobox hidden.
            CardsState.LoadingCardsState -> {
                holder.cardsLayout.visibility = View.GONE
                holder.noCardsLayout.visibility = View.VISIBLE
                holder.noCardsButton.visibility = View.GONE
                holder.noCardsInfobox.visibility = View.GONE

                // The text is built as start, link, end. The link part carries an underline and a
                // ConnectCardLinkSpan bound to this fragment. The LinkMovementMethod set on
                // noCardsText in onCreateView is what routes taps on this text to clickable spans.
                val builder = SpannableStringBuilder()
                builder.append(source.connectCardTextStart)
                builder.appendSpans(source.connectCardLinkText, UnderlineSpan(), ConnectCardLinkSpan(this))
                builder.append(source.connectCardTextEnd)
                holder.noCardsText.text = builder
            }
            is CardsState.WithoutCards -> {
                val connectCardAvailable = cardsState.connectCardAvailable
                holder.cardsLayout.visibility = View.GONE
                holder.noCardsLayout.visibility = View.VISIBLE
                holder.noCardsButton.visibility = View.GONE
                // The infobox appears only when connecting a card is not available. For example,
                // connectCardAvailable = false shows it and true hides it.
                holder.noCardsInfobox.visibility = if (!connectCardAvailable) View.VISIBLE else View.GONE

                // Builds two styled lines: the no-cards text in the regular style, a line break
                // from appendLine, then the hint in the semibold style. This replaces the
                // connect-card link text set while loading.
                val builder = SpannableStringBuilder()
                builder.appendSpan(
                    source.noCardsText,
                    TextAppearanceSpan(holder.noCardsText.context, R.style.Rbmk_TextRegular)
                )
                builder.appendLine()
                builder.appendSpan(
                    source.noCardsHint,
                    TextAppearanceSpan(holder.noCardsText.context, R.style.Rbmk_TextSemibold)
                )
                holder.noCardsText.text = builder
            }
            is CardsState.Activated -> {
                val cards = cardsState.info
                // Activated swaps the blocks, showing the cards block and hiding the no-cards
                // block.
                holder.cardsLayout.visibility = View.VISIBLE
                holder.noCardsLayout.visibility = View.GONE
                holder.amountView.text = cards.monthBonus
                // monthBonusColor is a theme attribute id, resolved again on each render.
                holder.amountView.textColor = holder.amountView.context.attrColor(cards.monthBonusColor)
                holder.amountSuffixView.text = cards.monthTitle

                holder.cardsInfobox.message = cards.info
                val context = holder.root.context
                // A new icon is created and tinted on each Activated render, so its tint follows
                // the current infoColor.
                val infoIcon = DrawableUtils.vectorDrawable(context, R.drawable.ic_info)
                DrawableUtils.tint(infoIcon, context.attrColor(cards.infoColor))
                holder.cardsInfobox.iconDrawable = infoIcon
                // The infobox is shown only when info is non-empty. An empty string hides it even
                // though its message and icon were already set.
                holder.cardsInfobox.visibility = if (cards.info.isNotEmpty()) View.VISIBLE else View.GONE
                holder.divider.visibility = if (cards.dividerAvailable) View.VISIBLE else View.GONE
            }
        }

        when (val turnoverState = state.turnoverState) {
            // Both Idle and Loading hide the turnover section.
            TurnoverState.IdleTurnoverState -> {
                turnoverBinder.isVisible = false
            }
            TurnoverState.LoadingTurnoverState -> {
                turnoverBinder.isVisible = false
            }
            // Error sets the error flag and then shows the section, so it stays on screen in its
            // error form.
            TurnoverState.ErrorTurnoverState -> {
                checkMainThread()
                turnoverBinder.isError = true
                turnoverBinder.isVisible = true
            }
            is TurnoverState.Available -> {
                // Available clears any earlier error flag before it sets the turnover value and
                // shows the section.
                checkMainThread()
                turnoverBinder.isError = false
                checkMainThread()
                turnoverBinder.turnover = turnoverState.turnover
                turnoverBinder.isVisible = true
            }
        }

        when (val rulesState = state.rulesState) {
            // Both Idle and Loading hide the rules section.
            RulesState.IdleState -> {
                rulesBinder.isVisible = false
            }
            RulesState.LoadingState -> {
                rulesBinder.isVisible = false
            }
            // Error keeps the rules section visible and sets isDeInit instead of passing rules.
            RulesState.ErrorState -> {
                rulesBinder.isVisible = true
                checkMainThread()
                rulesBinder.isDeInit = true
            }
            is RulesState.Available -> {
                // Available may carry null rules, and orEmpty turns that into an empty list. This
                // lets showRules receive a list for both Available and Loaded.
                showRules(rulesState.rules.orEmpty())
            }
            is RulesState.Loaded -> {
                showRules(rulesState.rules)
            }
        }

        when (val retryState = state.retryState) {
            // The retry item is visible only in Available, where the state's title becomes its
            // message.
            CategoriesRetryState.Idle -> {
                retryBinder.isVisible = false
            }
            is CategoriesRetryState.Available -> {
                retryBinder.isVisible = true
                retryBinder.message = retryState.title
            }
        }

        when (val footerState = state.footerState) {
            // An empty footer state sets the text to null and does not hide the footer. The
            // footer's isActive is set separately from disconnectState below.
            FooterState.EmptyFooterState -> {
                footerBinder.text = null
            }
            is FooterState.Available -> {
                footerBinder.text = footerState.link
            }
        }

        when (val actionButtonState = state.anotherCardState) {
            AnotherCardState.UnavailableAnotherCardState -> {
                holder.cardsButton.visibility = View.GONE
            }
            is AnotherCardState.Visible -> {
                // The title and the new click listener both depend on activated. The listener is
                // replaced on every Visible render, so a click carries the value from the latest
                // state.
                val activated = actionButtonState.activated
                holder.cardsButton.visibility = View.VISIBLE
                holder.cardsButton.title =
                    if (activated) source.cardsButtonActiveTitle else source.cardsButtonInactiveTitle
                holder.cardsButton.setOnClickListener(CardsButtonClickAction(this, activated))
            }
        }

        // switchProgramState toggles only rulesBinder.isActive, separately from the rules
        // visibility set above.
        when (state.switchProgramState) {
            VisibilityState.Hidden -> {
                rulesBinder.isActive = false
            }
            VisibilityState.Visible -> {
                rulesBinder.isActive = true
            }
        }

        // disconnectState toggles only footerBinder.isActive, independently of the footer text.
        when (state.disconnectState) {
            VisibilityState.Hidden -> {
                footerBinder.isActive = false
            }
            VisibilityState.Visible -> {
                footerBinder.isActive = true
            }
        }
    }

    /**
     * Serves both the Available and Loaded rules states. It shows the section, clears its loading
     * state, then passes the list, so an empty list still leaves the section visible.
     */
    fun showRules(rules: List<LoyaltyRule>) {
        rulesBinder.isVisible = true
        rulesBinder.setLoading(false)
        rulesBinder.setRules(rules)
    }

    /**
     * Rebuilds the card pager for a new list. Idle leaves the current pager, dots and title
     * untouched.
     */
    fun renderCards(state: TravelCardsState) {
        when (val listState = state.cards) {
            CardsListState.Idle -> Unit
            is CardsListState.Available -> {
                val cards = listState.cards
                // A new adapter replaces the old one on every Available state, even when the list
                // is unchanged.
                holder.cardPager.innerAdapter = TravelCardsAdapter(cards)
                // The old mediator is detached before the new one is made, so only one mediator
                // keeps the dots in step with the pager. On the first list cardsMediator is null
                // and the safe call skips the detach.
                cardsMediator?.detach()
                // TabLayoutMediator takes a TabLayout, so dotsIndicator is used as one. The
                // pager's adapter is set just above, so on attach the mediator builds its tabs
                // from the new list.
                cardsMediator = TabLayoutMediator(holder.dotsIndicator, holder.cardPager.pager(), DotsTabConfiguration)
                cardsMediator?.attach()
                // Dots appear only for more than one card. For example, 3 cards show them, while 1
                // or 0 cards hide them.
                holder.dotsIndicator.visibility = if (cards.size > 1) View.VISIBLE else View.GONE
                // The single-card title is used only for exactly one card. 0 cards and 2 cards
                // both get the plural title.
                holder.cardsTitle.text =
                    if (cards.size != 1) source.cardsTitleMany else source.cardsTitleSingle
            }
        }
    }

    /**
     * Works in this order: inject, build views and holder, configure them, create binders and
     * adapter, then register observers. Observers come last, so the fields they reach through this
     * fragment are already set.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Runs first because source, model and loyaltyModel are read later in this method, and
        // nothing in this class assigns them.
        LoyaltyInjector.inject(this)
        // The view tree is built only when container and its context are non-null. holder is
        // assigned only inside this block, and the code after it reads holder.
        container?.context?.let { parentContext ->
            lateinit var headerLayout: LinearLayout
            lateinit var noCardsLayout: LinearLayout
            lateinit var cardsLayout: LinearLayout
            lateinit var headerTitle: AppCompatTextView
            lateinit var headerCaption: AppCompatTextView
            lateinit var headerButton: ButtonView
            lateinit var amountView: AppCompatTextView
            lateinit var amountSuffixView: AppCompatTextView
            lateinit var cardsTitle: AppCompatTextView
            lateinit var cardPager: CardPagerView<RecyclerView.ViewHolder>
            lateinit var dotsIndicator: DotsIndicator
            lateinit var cardsInfobox: ErrorInfobox
            lateinit var noCardsText: AppCompatTextView
            lateinit var noCardsButton: ButtonView
            lateinit var cardsButton: ButtonView
            lateinit var divider: View
            lateinit var noCardsInfobox: ErrorInfobox
            lateinit var recycler: RecyclerView

            // isFillViewport stretches the inner layout to at least the visible height, so a short
            // page still fills the screen.
            val root = parentContext.nestedScrollView {
                layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
                backgroundColor = context.attrColor(R.attr.backgroundColorWhite)
                isFillViewport = true

                verticalLayout {
                    layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)

                    // Header block
                    headerLayout = verticalLayout {
                        verticalPadding = dip(32)
                        setHorizontalGravity(Gravity.CENTER)
                        // All three blocks start hidden, and renderState decides which of them
                        // become visible.
                        visibility = View.GONE

                        headerTitle = ankoView(
                            { AppCompatTextView(it, null, android.R.attr.textViewStyle) },
                            theme = R.style.Rbmk_MainTitle
                        ) {
                            textColor = context.attrColor(R.attr.textColorWhite)
                        }.lparams {
                            topMargin = dip(18)
                        }

                        headerCaption = ankoView(
                            { AppCompatTextView(it, null, android.R.attr.textViewStyle) },
                            theme = R.style.Rbmk_CaptionCaps1
                        ) {
                            textColor = context.attrColor(R.attr.textColorSecondary)
                            gravity = Gravity.CENTER_HORIZONTAL
                            setAllCaps(true)
                        }.lparams {
                            topMargin = dip(10)
                        }

                        // ButtonView is added without lparams, so its margins are set afterwards
                        // by casting its params. If they are not LinearLayout.LayoutParams, the
                        // cast gives null and the margins are skipped.
                        headerButton = ankoView({ ButtonView(it) }, theme = 0) {
                            design = ButtonDesignPrimary()
                        }
                        (headerButton.layoutParams as? LinearLayout.LayoutParams)?.apply {
                            topMargin = dip(28)
                            horizontalMargin = dip(16)
                        }
                    }

                    // Block shown when there are no cards
                    noCardsLayout = verticalLayout {
                        visibility = View.GONE

                        noCardsText = ankoView(
                            { AppCompatTextView(it, null, android.R.attr.textViewStyle) },
                            theme = R.style.Rbmk_TextRegular
                        ) {
                            textColor = context.attrColor(R.attr.textColorPrimary)
                            // This is what lets the link span added in the loading cards state
                            // react to taps.
                            movementMethod = LinkMovementMethod.getInstance()
                        }.lparams {
                            topMargin = dip(22)
                            bottomMargin = dip(26)
                        }

                        noCardsButton = ankoView({ ButtonView(it) }, theme = 0) {
                            design = ButtonDesignPrimary()
                            iconDrawable = DrawableUtils.drawableOf(this, R.drawable.ic_chevron_right_24)
                            // Starts hidden. Its title and click listener are set after the holder
                            // is built.
                            visibility = View.GONE
                        }
                        (noCardsButton.layoutParams as? LinearLayout.LayoutParams)?.apply {
                            bottomMargin = dip(48)
                        }

                        noCardsInfobox = ankoView({ ErrorInfobox(it) }, theme = 0) {
                            val infoIcon = DrawableUtils.vectorDrawable(context, R.drawable.ic_info)
                            // This icon is tinted once, with a fixed attribute. The cards infobox
                            // is different, since its tint follows each Activated state.
                            DrawableUtils.tint(infoIcon, context.attrColor(R.attr.uiColorFill))
                            iconDrawable = infoIcon
                        }.lparams {
                            bottomMargin = dip(56)
                        }
                    }.lparams {
                        horizontalMargin = dip(16)
                    }

                    // Block with the activated cards
                    cardsLayout = verticalLayout {
                        // CHANGING is off by default. It animates layout changes inside this block
                        // that do not come from adding or removing children, such as a text update
                        // resizing a child.
                        layoutTransition = LayoutTransition().apply {
                            enableTransitionType(LayoutTransition.CHANGING)
                        }
                        setHorizontalGravity(Gravity.CENTER)
                        visibility = View.GONE

                        cardsTitle = ankoView(
                            { AppCompatTextView(it, null, android.R.attr.textViewStyle) },
                            theme = R.style.Rbmk_Title5
                        ) {
                            textColor = context.attrColor(R.attr.textColorPrimary)
                        }.lparams {
                            topMargin = dip(24)
                        }

                        // The pager comes from an inflated layout and is cast to CardPagerView, so
                        // a different root type in that layout fails here with an exception.
                        cardPager = ankoView(
                            { inflateView(it, Layouts.cardpagerview) as CardPagerView<RecyclerView.ViewHolder> },
                            theme = 0
                        ) {
                            design = CardPagerDesignDefault()
                            leftArrow = DrawableUtils.drawableOf(this, R.drawable.ic_arrow_left)
                            rightArrow = DrawableUtils.drawableOf(this, R.drawable.ic_arrow_right)
                        }.lparams {
                            width = matchParent
                            height = dip(72)
                            topMargin = dip(26)
                        }

                        dotsIndicator = ankoView(
                            { inflateView(it, Layouts.dotsindicator) as DotsIndicator },
                            theme = 0
                        ) {
                        }.lparams {
                            topMargin = dip(4)
                            // The negative bottom margin pulls the amount row 20dp up, into the
                            // space under the dots.
                            bottomMargin = -dip(20)
                        }

                        constraintLayout {
                            layoutParams = ViewGroup.LayoutParams(wrapContent, wrapContent)

                            amountView = ankoView(
                                { AppCompatTextView(it, null, android.R.attr.textViewStyle) },
                                theme = R.style.Rbmk_Title3
                            ) {
                                // The id is required because the suffix view's constraints refer
                                // to it.
                                id = R.id.amountViewId
                                textColor = context.attrColor(R.attr.textColorPrimary)
                            }

                            amountSuffixView = ankoView(
                                { AppCompatTextView(it, null, android.R.attr.textViewStyle) },
                                theme = R.style.Rbmk_TextSemibold
                            ) {
                                textColor = context.attrColor(R.attr.textColorSecondary)
                            }.lparams(wrapContent, wrapContent) {
                                // The suffix sits 8dp to the right of the amount and shares its
                                // text baseline, so the two text sizes still line up.
                                leftMargin = dip(8)
                                baselineToBaseline = R.id.amountViewId
                                leftToRight = R.id.amountViewId
                            }
                        }.lparams {
                            topMargin = dip(20)
                            bottomMargin = dip(24)
                        }

                        cardsInfobox = ankoView({ ErrorInfobox(it) }, theme = 0) {
                            design = InfoboxDesignDefault()
                            iconDrawable = DrawableUtils.drawableOf(this, R.drawable.ic_info)
                            visibility = View.GONE
                        }.lparams {
                            width = matchParent
                            bottomMargin = dip(8)
                            horizontalMargin = dip(16)
                        }

                        cardsButton = ankoView({ ButtonView(it) }, theme = 0) {
                            design = ButtonDesignSecondary()
                            iconDrawable = DrawableUtils.drawableOf(this, R.drawable.ic_chevron_right_24)
                            visibility = View.GONE
                        }
                        (cardsButton.layoutParams as? LinearLayout.LayoutParams)?.apply {
                            topMargin = dip(4)
                            bottomMargin = dip(4)
                            horizontalMargin = dip(16)
                        }

                        divider = view {
                            backgroundColor = context.attrColor(R.attr.backgroundColorВrightGrey)
                        }.lparams {
                            width = matchParent
                            // dip turns the half dp into whole pixels. For example, at density 3.0
                            // this gives 1.5, which becomes 1 pixel.
                            height = dip(0.5F)
                            topMargin = dip(16)
                            horizontalMargin = dip(16)
                        }
                    }

                    // The list of binder sections sits below the three blocks, inside the outer
                    // scroll view.
                    recycler = ankoView({ RecyclerView(it) }, theme = 0) {
                        layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
                    }
                    recycler.overScrollMode = View.OVER_SCROLL_NEVER
                }
            }

            // The holder is the single place from which renderState and renderCards read views.
            holder = LoyaltyTravelHolder(
                root,
                headerLayout,
                noCardsLayout,
                cardsLayout,
                headerTitle,
                headerCaption,
                headerButton,
                amountView,
                amountSuffixView,
                cardsTitle,
                cardPager,
                dotsIndicator,
                cardsInfobox,
                noCardsText,
                noCardsButton,
                cardsButton,
                divider,
                noCardsInfobox,
                recycler
            )
        }

        holder.cardPager.addPageChangeListener(CardPageListener(this))
        // These texts are taken from source once. renderState never changes the no-cards button
        // title or the infobox message.
        holder.noCardsButton.title = source.noCardsButtonTitle
        holder.noCardsInfobox.message = source.noCardsInfoMessage
        holder.headerButton.setOnClickListener(HeaderButtonClickAction(this))
        holder.noCardsButton.setOnClickListener(NoCardsButtonClickAction(this))

        // One adapter backs the whole list. Each binder receives it in its constructor and is then
        // registered with addBinder.
        val adapter = ListBinderAdapter()
        turnoverBinder = TurnoverBinder(adapter)
        rulesBinder = LoyaltyRulesDelegate(adapter, source.rulesTitle, source.rulesSubtitle)
        retryBinder = RetryBinder(adapter, source.retryButtonTitle)
        footerBinder = FooterBinder(adapter, source.footerTitle, source.footerSubtitle, source.footerLinkText)
        adapter.addBinder(turnoverBinder)
        adapter.addBinder(rulesBinder)
        adapter.addBinder(retryBinder)
        adapter.addBinder(footerBinder)

        // Callbacks are attached only after every binder exists. Each callback object receives
        // this fragment.
        rulesBinder.onRetry = RuleClickAction(this)
        footerBinder.onLinkClick = FooterPrimaryAction(this)
        footerBinder.onRetry = FooterSecondaryAction(this)
        retryBinder.onDetails = RetryAction(this)

        val manager = LinearLayoutManager(context)
        // recycleChildrenOnDetach returns the list's child views to the recycled view pool when
        // the RecyclerView is detached from the window.
        manager.recycleChildrenOnDetach = true
        holder.recycler.layoutManager = manager
        holder.recycler.adapter = adapter

        // Each observation is tied to viewLifecycleOwner, so it follows the view's lifecycle
        // rather than the fragment's. The shared loyaltyModel.travelModel is observed alongside
        // this screen's own model.
        loyaltyModel.travelModel.observe(viewLifecycleOwner, LoyaltyStateObserver(this))
        model.state.observe(viewLifecycleOwner, TravelStateObserver(this))
        model.cardsState.observe(viewLifecycleOwner, TravelCardsObserver(this))

        // holder.root is the scroll view built above.
        return holder.root
    }
}
