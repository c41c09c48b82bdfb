/*
 * Builds, in code and driven by theme attributes, the loyalty and history UI pieces: colors and
 * icons chosen per bonus type, a list divider, payment-system icon and control colors for a card
 * style, and whole view trees for headers, skeleton rows and a popup. The view builders use Anko
 * DSL blocks. Those blocks run immediately, so child views captured in lateinit locals are
 * assigned before each function wraps the root and its children in a holder and returns it. The
 * navigation helper only packages a block into an action for the screen navigation context.
 */
package app.history.details.adapter

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController

import app.cards.mapping.DrawableUtils
import app.chronology.details.model.ActionTextModel
import app.config.cards.ViewUtils as FinanceViewUtils
import app.finance.products.ui.style.CardStyle
import app.history.domain.model.BonusType
import app.loyalty.cashback.ui.FatalViewHolder
import app.loyalty.cashback.ui.ResultCardViews
import app.loyalty.navigation.NavControllerAction
import app.loyalty.navigation.perform
import app.productinfo.binders.HeaderHolder
import app.productinfo.binders.HistoryHeaderHolder
import uikit.bank.mobile.core.components.button.design.ButtonDesign2
import uikit.bank.mobile.core.components.button.design.SecondaryButtonDesign
import app.source.model.BadgeView
import app.spendlimit.view.FixedHeightColorDrawable
import viewutil.dp
import viewutil.roundedRect as roundRect
import app.ui.util.scaledSize
import viewutil.themeColor
import ui.palette.control.ControlColors
import ui.palette.control.NavigationControlColors

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.constraint.layout.constraintLayout
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.categoryitem.CategoryItemView
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.ruleItem.RuleItemView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.resultcard.ResultCardView
import lib.ui.kit.widget.binding.setDesign

/**
 * ICB is the only type that gets the accent color. Every other type, including CB and TM, falls
 * back to the generic fill. The attribute is resolved against this context, so the result follows
 * the active theme.
 */
internal fun Context.bonusColor(type: BonusType): Int {
    return when (type) {
        BonusType.ICB -> themeColor(R.attr.backgroundColorAccent)
        else -> themeColor(R.attr.uiColorFill)
    }
}


/**
 * The when is an expression with no else, so it must be exhaustive. A new BonusType value will not
 * compile until it gets a branch here.
 */
internal fun Context.cardTypeDrawable(type: BonusType): Drawable {
    return when (type) {
        BonusType.CB -> DrawableUtils.getDrawable(this, R.drawable.ic_cashback)
        BonusType.ICB -> {
            // ICB reuses the cashback icon, tinted with the same accent that bonusColor returns
            // for ICB. also hands back the same drawable after tinting, so the branch yields the
            // tinted instance.
            DrawableUtils.getDrawable(this, R.drawable.ic_cashback).also {
                DrawableUtils.tint(it, themeColor(R.attr.backgroundColorAccent))
            }
        }
        BonusType.TM -> DrawableUtils.getDrawable(this, R.drawable.ic_travel)
    }
}

/**
 * The line is a 1dp-high stroke inset 48dp from the left and 0 on the other sides. It therefore
 * starts 48dp in from the row's left edge.
 */
internal fun Context.createHistoryDivider(): Drawable {
    return InsetDrawable(FixedHeightColorDrawable(dp(1), themeColor(R.attr.uiColorStrokeGrey)), dp(48), 0, 0, 0)
}

/**
 * The payment system comes from model.action. Safe calls pass null through when the model or its
 * action is null.
 */
internal fun paymentSystemIcon(context: Context?, style: CardStyle?, model: ActionTextModel?): Drawable =
    FinanceViewUtils.paymentSystemDrawable(context, style, model?.action?.paymentSystem, true)

/**
 * A null style falls back to a default NavigationControlColors. Otherwise the colors are derived
 * from the card style.
 */
internal fun systemStyle(style: CardStyle?): ControlColors {
    return if (style != null) FinanceViewUtils.controlColors(style, true) else NavigationControlColors()
}

/**
 * Wraps the block in a NavControllerAction and hands it to perform on this navigation context; the
 * block receives the NavController.
 */
fun <T : Fragment> ScreenNavigationContext<out T>.loyaltyNavController(block: (NavController) -> Unit) {
    perform(NavControllerAction(block))
}

/**
 * Returns a 56dp-high row with a white background: a title anchored at the start and a 32dp search
 * icon anchored at the end.
 */
internal fun Context.createHistoryHeader(): HistoryHeaderHolder {
    lateinit var title: AppCompatTextView
    lateinit var image: ImageView
    val layout = constraintLayout {
        layoutParams = ViewGroup.LayoutParams(matchParent, dip(56))
        backgroundColor = context.themeColor(R.attr.backgroundColorWhite)
        title = ankoView({ AppCompatTextView(it, null, android.R.attr.textViewStyle) }, theme = R.style.Rbmk_Title5) {
            id = R.id.history_header
            layoutParams = ConstraintLayout.LayoutParams(wrapContent, matchParent).apply {
                topMargin = dip(23)
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                // Tying the title's end to the icon's start with constrainedWidth true keeps
                // wrap_content text from running under the search icon when it is long.
                endToStart = R.id.history_search
                constrainedWidth = true
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
            textColor = context.themeColor(R.attr.textColorPrimary)
        }

        image = imageView {
            id = R.id.history_search
            layoutParams = ConstraintLayout.LayoutParams(dip(32), dip(32)).apply {
                rightMargin = dip(26)
                horizontalMargin = dip(16)
                // Constraining the icon's top and bottom to the title, not to the parent, centers
                // it vertically on the title text.
                topToTop = R.id.history_header
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = R.id.history_header
            }
            // CENTER draws the tinted icon unscaled in the middle of its 32dp box.
            scaleType = ImageView.ScaleType.CENTER
            val icon = DrawableUtils.viewDrawable(this, R.drawable.ic_search)
            DrawableUtils.tint(icon, context.themeColor(R.attr.uiColorOutline))
            setImageDrawable(icon)
        }
    }
    return HistoryHeaderHolder(layout, title, image)
}

/**
 * Returns a full-width frame holding one BadgeView, centered horizontally by the gravity set after
 * it is added.
 */
internal fun Context.headerHolder(): HeaderHolder {
    lateinit var button: BadgeView
    val layout = frameLayout {
        layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
        button = ankoView({ BadgeView(it) }, theme = 0) {}
        // addView has assigned the layout params; adjust them in place
        (button.layoutParams as? FrameLayout.LayoutParams)?.gravity = Gravity.CENTER_HORIZONTAL
    }
    return HeaderHolder(layout, button)
}

/**
 * Expects an inflated view that contains the ids card, title, message, topButtonView and
 * bottomButtonView. Each child is looked up once here, so users of the holder need not search
 * again.
 */
fun resultCardLayout(view: View): ResultCardViews {
    return ResultCardViews(
        view,
        view.findViewById<ResultCardView>(R.id.card),
        view.findViewById<AppCompatTextView>(R.id.title),
        view.findViewById<AppCompatTextView>(R.id.message),
        view.findViewById<ButtonView>(R.id.topButtonView),
        view.findViewById<ButtonView>(R.id.bottomButtonView)
    )
}

/**
 * Turns a rule row into a loading placeholder: both text views become solid blocks of the resolved
 * color. The money block is 150dp wide at the given height, and the bonus block is a 24dp square.
 * mainColor is a theme attribute id resolved through themeColor, not a color int.
 */
internal fun RuleItemView.buildSkeleton(
    isRound:Boolean = true,
    height: Int = dip(16),
    mainColor: Int = R.attr.backgroundColorВrightGrey) {
    rectangleVisible = isRound
    moneyTextView.setBackgroundColor(context.themeColor(mainColor))
    moneyTextView.height = height
    moneyTextView.width = context.dp(150)

    bonusTextView.setBackgroundColor(context.themeColor(mainColor))
    bonusTextView.height = context.dp(24)
    bonusTextView.width = context.dp(24)
}

/**
 * Same placeholder idea for a category row. Setting the text color equal to the background hides
 * any existing text inside the block. The image is cleared so only its colored background shows,
 * and the info icon is replaced by a plain ColorDrawable.
 */
internal fun CategoryItemView.buildSkeleton(
    height: Int = dip(16),
    mainColor: Int = R.attr.backgroundColorВrightGrey) {
    categoryName.setTextColor(context.themeColor(mainColor))
    categoryName.setBackgroundColor(context.themeColor(mainColor))
    categoryName.height = height
    categoryName.width = context.dp(150)
    categoryImage.setImageDrawable(null)
    categoryImage.setBackgroundColor(context.themeColor(mainColor))
    categoryInfo.setImageDrawable(ColorDrawable(context.themeColor(mainColor)))
}

/**
 * Returns a full-screen translucent dark overlay with a rounded card centered in it and 24dp side
 * margins. The card stacks title, message, action text, a primary button and a hidden secondary
 * button.
 */
internal fun Context.categoryPopupHolder(): FatalViewHolder {
    lateinit var title: AppCompatTextView
    lateinit var message: TextView
    lateinit var actionA: AppCompatTextView
    lateinit var buttonOk: ButtonView
    lateinit var buttonCancel: ButtonView
    val layout = relativeLayout {
        layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
        backgroundColor = context.themeColor(R.attr.uiDarkTranslucent)
        verticalLayout {
            id = ViewCompat.generateViewId()
            backgroundDrawable = roundRect(
                context.dp(6),
                context.themeColor(R.attr.colorNavigationPrimaryVariant)
            )
            layoutParams = RelativeLayout.LayoutParams(matchParent, wrapContent).apply {
                addRule(RelativeLayout.CENTER_IN_PARENT)
                horizontalMargin = dip(24)
            }
            title = ankoView({ AppCompatTextView(it, null, android.R.attr.textViewStyle) }, theme = R.style.Rbmk_Title5) {
                textColor = context.themeColor(R.attr.textColorPrimary)
            }.lparams {
                width = wrapContent
                height = wrapContent
                topMargin = dip(18)
                horizontalMargin = dip(24)
                bottomMargin = dip(10)
            }
            message = ankoView({ AppCompatTextView(it, null, android.R.attr.textViewStyle) }, theme = R.style.Rbmk_TextRegular) {
                textColor = context.themeColor(R.attr.textColorSecondary)
                // Adds a scaled 5 as extra line spacing; the multiplier 1 leaves the font's own
                // spacing unchanged.
                setLineSpacing(context.scaledSize(5), 1f)
            }.lparams {
                width = wrapContent
                height = wrapContent
                horizontalMargin = dip(24)
            }
            actionA = ankoView({ AppCompatTextView(it, null, android.R.attr.textViewStyle) }, theme = R.style.Rbmk_TextRegular) {
                textColor = context.themeColor(R.attr.textColorPrimary)
            }.lparams {
                width = wrapContent
                height = wrapContent
                topMargin = dip(2)
                horizontalMargin = dip(24)
            }
            buttonOk = ankoView({ ButtonView(it) }, theme = 0) {
                setDesign(ButtonDesign2())
            }
            // addView has assigned the layout params; adjust them in place
            (buttonOk.layoutParams as? LinearLayout.LayoutParams)?.apply {
                topMargin = dip(28)
                bottomMargin = dip(32)
                horizontalMargin = dip(24)
            }

            buttonCancel = ankoView({ ButtonView(it) }, theme = 0) {
                setDesign(SecondaryButtonDesign())
                // The cancel button starts GONE, so callers must make it visible. While GONE it
                // takes no space, and its margins have no effect on the card.
                visibility = View.GONE
            }
            (buttonCancel.layoutParams as? LinearLayout.LayoutParams)?.apply {
                // Once shown, the negative top margin pulls cancel up into the OK button's 32dp
                // bottom margin, leaving a gap of 32 - 30 = 2dp. The card's bottom padding then
                // comes from cancel's own 14dp.
                topMargin = -dip(30)
                bottomMargin = dip(14)
                horizontalMargin = dip(24)
            }
        }
    }
    // The holder receives the overlay root, then title, message, actionA, buttonOk and
    // buttonCancel in that order. All of them are attached by the time the DSL block returns.
    return FatalViewHolder(layout, title, message, actionA, buttonOk, buttonCancel)
}
