/*
 * Builds the card payment confirmation screen in code with Anko and returns its views in a
 * CardPaymentConfirmHolder. A vertical root holds a navigation toolbar above a scroll view that
 * fills the remaining height. Inside the scroll view, a padded column stacks the source card
 * block, the target card block, the amount selector, the confirm button and a centred caption.
 * Each view that is handed back is stored in a lateinit local from inside its init lambda. All of
 * those lambdas run while the tree is built, before the holder is created.
 */
package app.payment.cardconfirm

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import app.accountselector.styles.PrimaryStyleHolder as AccountSelectorStyleHolder
import uikit.bank.mobile.core.components.button.design.ButtonDesign2
import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme
import app.core.mobile.android.graphics.iconResource as createIcon
import l.b.c.c.b.othercard.OtherSmallCardRowView
import app.ui.text.style.PrimaryTextStyle
import viewutil.dp
import viewutil.resolveColor
import app.ui.util.setBottomPadding
import viewutil.setHorizontalPadding
import app.ui.util.setTopPadding
import app.core.mobile.android.graphics.tint as applyTint
import viewutil.inflateView as inflateLayout
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.textColor
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.accountselector.AccountSelectorView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.cardselector.CardSelectorView
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

fun Context.cardPaymentConfirmScreenHolder(): CardPaymentConfirmHolder {
    // These locals are declared before the tree so that the nested builder lambdas can assign them
    // and the return statement can read them afterwards.
    lateinit var navigationBar: NavigationToolBar
    lateinit var sourceCardBlock: ComponentWithHeaderView<FrameLayout>
    lateinit var sourceInternalCard: CardSelectorView
    lateinit var sourceExternalCard: OtherSmallCardRowView
    lateinit var targetCardBlock: ComponentWithHeaderView<FrameLayout>
    lateinit var targetInternalCard: CardSelectorView
    lateinit var targetExternalCard: OtherSmallCardRowView
    lateinit var amount: AccountSelectorView
    lateinit var confirm: ButtonView
    lateinit var message: AppCompatTextView

    val view = verticalLayout {
        // The root has no parent yet, so it gets plain ViewGroup params that fill whatever
        // container later receives it.
        layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
        backgroundColor = context.resolveColor(R.attr.backgroundColorWhite)

        // The inflated root is cast to NavigationToolBar, so a layout whose root is another type
        // throws ClassCastException here. A theme of 0 makes Anko use the context without a theme
        // wrapper.
        navigationBar = ankoView({ it.inflateLayout(R.layout.navigationtoolbar) as NavigationToolBar }, theme = 0) {
            design = LightColorScheme()
            // apply passes the same drawable on to setBackButtonDrawable once the tint has been
            // applied to it.
            setBackButtonDrawable(createIcon(R.drawable.ic_navigation_primary_left).apply {
                applyTint(context.resolveColor(R.attr.uiColorOnDark))
            })
        }

        scrollView {
            // A height of 0 with weight 1 makes the scroll view take all height left below the
            // toolbar, so only this part scrolls.
            layoutParams = LinearLayout.LayoutParams(matchParent, 0, 1.0f)

            verticalLayout {
                setTopPadding(context.dp(8))
                setBottomPadding(context.dp(8))
                setHorizontalPadding(context.dp(16))

                layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)

                // The source block gets no top margin, so it sits directly under the column's 8 dp
                // top padding.
                sourceCardBlock = ankoView({ ComponentWithHeaderView<FrameLayout>(it) }, theme = 0) {
                    // The internal selector and the external row are both added to one
                    // FrameLayout, so they overlap unless one is hidden. This builder sets no
                    // visibility on either.
                    component = frameLayout {
                        sourceInternalCard = ankoView({ it.inflateLayout(R.layout.card_selector_view) as CardSelectorView }, theme = 0) {
                        }

                        sourceExternalCard = ankoView({ OtherSmallCardRowView(it) }, theme = 0) {
                            // These are LinearLayout params although the parent is a FrameLayout.
                            // The init block runs before Anko adds the view, so the FrameLayout
                            // converts them on addView and keeps their width and height.
                            layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent)
                            design = PrimaryTextStyle()
                        }
                    }
                }

                // The margin is set in also because ankoView returns only after adding the view,
                // and only then does the view carry the column's LinearLayout params. If the cast
                // yields null, no margin is set.
                targetCardBlock = ankoView({ ComponentWithHeaderView<FrameLayout>(it) }, theme = 0) {
                    component = frameLayout {
                        targetInternalCard = ankoView({ it.inflateLayout(R.layout.card_selector_view) as CardSelectorView }, theme = 0) {
                        }

                        targetExternalCard = ankoView({ OtherSmallCardRowView(it) }, theme = 0) {
                            layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent)
                            design = PrimaryTextStyle()
                        }
                    }
                }.also {
                    // Only a margin on the layout params that the column has already given
                    (it.layoutParams as? LinearLayout.LayoutParams)?.topMargin = dip(16)
                }

                // The amount selector follows the target block with the same 16 dp gap.
                amount = ankoView({ it.inflateLayout(R.layout.accountselectorview) as AccountSelectorView }, theme = 0) {
                    design = AccountSelectorStyleHolder()
                }.also {
                    (it.layoutParams as? LinearLayout.LayoutParams)?.topMargin = dip(16)
                }

                // The button gets a larger 24 dp gap, which sets it apart from the input blocks
                // above.
                confirm = ankoView({ ButtonView(it) }, theme = 0) {
                    design = ButtonDesign2()
                }.also {
                    (it.layoutParams as? LinearLayout.LayoutParams)?.topMargin = dip(24)
                }

                // A non-zero theme makes Anko wrap the context with the caption style, so the text
                // view's default style resolves against it. The colour set below then overrides
                // the style's text colour.
                message = ankoView({ AppCompatTextView(it, null, android.R.attr.textViewStyle) }, theme = R.style.Rbmk_Caption1) {
                    textColor = context.resolveColor(R.attr.textColorHint)
                    gravity = Gravity.CENTER
                }.also {
                    (it.layoutParams as? LinearLayout.LayoutParams)?.topMargin = dip(24)
                }
            }.lparams {
                // Filling both dimensions lets the column stretch to the scroll view's size.
                width = matchParent
                height = matchParent
            }
        }
    }

    // Arguments are positional, so their order must match the holder's constructor. Every lateinit
    // local has been assigned by now, so none of these reads throws.
    return CardPaymentConfirmHolder(
        view,
        navigationBar,
        sourceCardBlock,
        sourceInternalCard,
        sourceExternalCard,
        targetCardBlock,
        targetInternalCard,
        targetExternalCard,
        amount,
        confirm,
        message
    )
}
