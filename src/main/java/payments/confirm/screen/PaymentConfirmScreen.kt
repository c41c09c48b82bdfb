/*
 * Builds the payment confirmation screen in code with the Anko DSL and returns its views bundled
 * in a ConfirmViews. The root is a vertical layout with a navigation toolbar on top and a scroll
 * view below. The scroll view holds an account selector, three headed fields (from, description,
 * amount), a warning infobox and a repeat caption that both start hidden, a pay button and a
 * closing info caption. Each view is stored in a lateinit local while its builder block runs.
 * Every local must be assigned before the return statement reads it, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package payments.confirm.screen

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.accountselector.styles.PrimaryStyleHolder
import uikit.bank.mobile.core.components.button.design.ButtonDesignPrimary as ButtonViewDesign
import app.cards.mapping.DrawableUtils
import app.cards.mapping.TextViewExtensions
import common.ui.ViewInflater as PaymentCardMapper
import app.client.mobile.android.utils.setStartDrawable
import app.resources.LayoutIds
import app.theme.text.PrimaryTextStyles as ThemeTextStyle
import app.ui.typography.PrimaryCaption8Style
import app.ui.typography.PrimaryCaptionStyle
import app.ui.util.CcmUtil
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
import ru.teltarel.mbdg.rbmk.components.accountselector.AccountSelectorView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.components.tripletext.TripleTextView

internal fun Context.paymentsByConfirmScreenHolder(): ConfirmViews {
    // Views captured while the layout is built, handed to the holder at the end
    lateinit var navBar: NavigationToolBar
    lateinit var account: AccountSelectorView
    lateinit var fromWithHeader: ComponentWithHeaderView<View>
    lateinit var from: View
    lateinit var descriptionWithHeader: ComponentWithHeaderView<View>
    lateinit var description: View
    lateinit var amountWithHeader: ComponentWithHeaderView<View>
    lateinit var amount: View
    lateinit var infobox: ErrorInfobox
    lateinit var repeat: TextView
    lateinit var payButton: ButtonView
    lateinit var payInfo: TextView

    val root = verticalLayout {
        backgroundColor = CcmUtil.getColorFromAttr(context, R.attr.backgroundColorWhite)
        // The toolbar is inflated from a layout id and cast, so that layout's root must be a
        // NavigationToolBar. With theme = 0, Anko adds no ContextThemeWrapper around the context.
        navBar = ankoView({ ctx ->
            PaymentCardMapper.inflate(ctx, LayoutIds.navigationtoolbar) as NavigationToolBar
        }, theme = 0) {
            layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent)
            setBackButtonIcon(R.drawable.ic_navigation_primary_left)
        }
        // OVER_SCROLL_NEVER turns off the overscroll glow and stretch at the ends of the list.
        scrollView {
            layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
            overScrollMode = View.OVER_SCROLL_NEVER
            // A ScrollView accepts only one direct child, so all content sits in this single inner
            // vertical layout.
            verticalLayout {
                account = ankoView({ ctx ->
                    PaymentCardMapper.inflate(ctx, LayoutIds.accountselectorview) as AccountSelectorView
                }, theme = 0) {
                    layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        // dip converts dp to pixels for the screen density. For example, at
                        // density 2.0 a 19dp margin becomes 38px.
                        topMargin = dip(19)
                        horizontalMargin = dip(16)
                    }
                    design = PrimaryStyleHolder()
                }
                fromWithHeader = ankoView({ ctx -> ComponentWithHeaderView<View>(ctx) }, theme = 0) {
                    layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        topMargin = dip(24)
                        horizontalMargin = dip(16)
                    }
                    design = PrimaryCaptionStyle()
                    // The field is an AppCompatTextView built with the default textViewStyle
                    // attribute inside the Rbmk_TextRegular theme. The cast at the return depends
                    // on this type.
                    component = ankoView({ ctx ->
                        AppCompatTextView(ctx, null, android.R.attr.textViewStyle)
                    }, theme = R.style.Rbmk_TextRegular) {
                        // The first argument is extra spacing added to each line and the second is
                        // a multiplier. Here each line is 1dp taller than the font's natural
                        // height.
                        setLineSpacing(dip(1).toFloat(), 1f)
                        gravity = Gravity.TOP
                        textColor = CcmUtil.getColorFromAttr(context, R.attr.textColorPrimary)
                    }
                }
                // This read runs after the header's builder block has set component, so it returns
                // the view created above.
                from = fromWithHeader.component
                descriptionWithHeader = ankoView({ ctx -> ComponentWithHeaderView<View>(ctx) }, theme = 0) {
                    layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        topMargin = dip(22)
                        horizontalMargin = dip(16)
                    }
                    design = PrimaryCaptionStyle()
                    component = ankoView({ ctx ->
                        AppCompatTextView(ctx, null, android.R.attr.textViewStyle)
                    }, theme = R.style.Rbmk_TextRegular) {
                        // The description gets 5dp of extra line spacing, more than the 1dp used
                        // for the from field, and its text is shown in capitals.
                        setLineSpacing(dip(5).toFloat(), 1f)
                        gravity = Gravity.TOP
                        isAllCaps = true
                        textColor = CcmUtil.getColorFromAttr(context, R.attr.textColorPrimary)
                    }
                }
                description = descriptionWithHeader.component
                amountWithHeader = ankoView({ ctx -> ComponentWithHeaderView<View>(ctx) }, theme = 0) {
                    layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        topMargin = dip(24)
                        horizontalMargin = dip(16)
                        bottomMargin = dip(4)
                    }
                    // The amount header uses the caption-8 style, and a TripleTextView serves as
                    // its component, not a plain text view. The bottom margin of 4dp is smaller
                    // than the 8dp on the infobox.
                    design = PrimaryCaption8Style()
                    component = ankoView({ ctx -> TripleTextView(ctx) }, theme = 0) {
                        design = ThemeTextStyle()
                    }
                }
                amount = amountWithHeader.component
                // The infobox starts GONE, so it takes no space until code that holds the returned
                // views makes it visible.
                infobox = ankoView({ ctx -> ErrorInfobox(ctx) }, theme = 0) {
                    visibility = View.GONE
                    val icon = DrawableUtils.vectorDrawable(this, R.drawable.ic_product_info_white)
                    // The info icon is tinted with the theme's warning colour before it is
                    // assigned as the box's icon.
                    DrawableUtils.tint(icon, CcmUtil.getColorFromAttr(context, R.attr.uiColorWarning))
                    iconDrawable = icon
                    layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        topMargin = dip(24)
                        bottomMargin = dip(8)
                        horizontalMargin = dip(16)
                    }
                }
                // The repeat caption also starts GONE. When shown, it draws a repeat icon at the
                // start of the text with 14dp between icon and text, plus 8dp of padding on every
                // side.
                repeat = ankoView({ ctx ->
                    AppCompatTextView(ctx, null, android.R.attr.textViewStyle)
                }, theme = R.style.Rbmk_CaptionCaps1) {
                    visibility = View.GONE
                    textColor = CcmUtil.getColorFromAttr(context, R.attr.textColorPrimary)
                    setStartDrawable(this,
                            DrawableUtils.vectorDrawable(this, R.drawable.ic_operation_repeat_small_white))
                    compoundDrawablePadding = CcmUtil.dpToPx(context, 14)
                    layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        topMargin = dip(12)
                        horizontalMargin = dip(16)
                        gravity = Gravity.CENTER_HORIZONTAL
                    }
                    val innerPadding = CcmUtil.dpToPx(context, 8)
                    setPadding(innerPadding, innerPadding, innerPadding, innerPadding)
                }
                // The pay button fills the width and shows a right chevron icon with the primary
                // button design.
                payButton = ankoView({ ctx -> ButtonView(ctx) }, theme = 0) {
                    iconDrawable = DrawableUtils.vectorDrawable(this, R.drawable.ic_chevron_right_24)
                    design = ButtonViewDesign()
                    layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        topMargin = dip(24)
                        horizontalMargin = dip(16)
                    }
                }
                // The secondary-coloured, centred caption under the button has a 28dp bottom
                // margin, which keeps space after the last item when scrolled to the end.
                payInfo = ankoView({ ctx ->
                    AppCompatTextView(ctx, null, android.R.attr.textViewStyle)
                }, theme = R.style.Rbmk_Caption1) {
                    textColor = CcmUtil.getColorFromAttr(context, R.attr.textColorSecondary)
                    setLineSpacing(dip(1).toFloat(), 1.0f)
                    gravity = Gravity.CENTER_HORIZONTAL
                    layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        topMargin = dip(10)
                        horizontalMargin = dip(16)
                        bottomMargin = dip(28)
                    }
                }
            }
        }
    }
    // Arguments are passed by position, so their order must match ConfirmViews' constructor. The
    // casts on from, description and amount throw ClassCastException if the components built above
    // change type.
    return ConfirmViews(root, navBar, account, fromWithHeader, from as TextView,
            descriptionWithHeader, description as TextView, amountWithHeader, amount as TripleTextView,
            infobox, repeat, payButton, payInfo)
}
