/*
 * Builds the view tree of a subscription delete confirmation in code with Anko, and returns its
 * title, body text and two buttons in a DeleteDialogLayout. A full-screen translucent frame
 * centers a rounded card. The card's vertical layout stacks the title, the text, a primary button
 * and a secondary button. SubscriptionDeleteDialog only forwards to the Context extension, so each
 * call builds a new, unattached tree for the caller to fill in.
 */
package app.subscription.view

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import viewutil.roundedBackground
import viewutil.themeColor
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.topPadding
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import uikit.bank.mobile.core.components.button.design.ButtonDesign2
import uikit.bank.mobile.core.components.button.design.SecondaryButtonDesign

fun Context.subscriptionDeleteDialogView(): DeleteDialogLayout {
    // These lateinit locals are assigned inside the builder lambdas, which run before frameLayout
    // returns, so all are set when the result is built.
    lateinit var title: TextView
    lateinit var text: TextView
    lateinit var positiveButton: ButtonView
    lateinit var negativeButton: ButtonView
    val view = frameLayout {
        lparams(matchParent, matchParent)
        backgroundColor = context.themeColor(R.attr.uiDarkTranslucent)
        verticalLayout {
            id = ViewCompat.generateViewId()
            backgroundDrawable = roundedBackground(dip(6), context.themeColor(R.attr.colorNavigationPrimaryVariant))
            // Inside apply, the padding setters fall through to the card view itself.
            // horizontalMargin applies to these params and leaves a 24dp gap to each side of the
            // screen.
            layoutParams = FrameLayout.LayoutParams(matchParent, wrapContent, Gravity.CENTER).apply {
                topPadding = dip(21)
                horizontalPadding = dip(16)
                bottomPadding = dip(24)
                horizontalMargin = dip(24)
            }
            // ankoView adds each view to the card before the next statement runs, so its
            // layoutParams already exist for the safe cast that follows. If they are not
            // LinearLayout params, the adjustments are skipped.
            title = ankoView({ AppCompatTextView(it, null, android.R.attr.textViewStyle) }, theme = R.style.Rbmk_Title5) {
                textColor = context.themeColor(R.attr.textColorPrimary)
                gravity = Gravity.CENTER_HORIZONTAL
            }
            (title.layoutParams as? LinearLayout.LayoutParams)?.apply {
                width = matchParent
                height = wrapContent
                topMargin = dip(0)
            }
            text = ankoView({ AppCompatTextView(it, null, android.R.attr.textViewStyle) }, theme = R.style.Rbmk_TextRegular) {
                // Adds 5dp between lines and leaves the multiplier at 1.
                setLineSpacing(dip(5).toFloat(), 1f)
                textColor = context.themeColor(R.attr.textColorPrimary)
                gravity = Gravity.CENTER_HORIZONTAL
            }
            (text.layoutParams as? LinearLayout.LayoutParams)?.apply {
                width = matchParent
                height = wrapContent
                topMargin = dip(10)
            }
            // Theme 0 leaves the context unwrapped, so the button takes the surrounding theme.
            positiveButton = ankoView({ ButtonView(it) }, theme = 0) {
                design = ButtonDesign2()
            }
            (positiveButton.layoutParams as? LinearLayout.LayoutParams)?.apply {
                topMargin = dip(24)
            }
            negativeButton = ankoView({ ButtonView(it) }, theme = 0) {
                design = SecondaryButtonDesign()
            }
            (negativeButton.layoutParams as? LinearLayout.LayoutParams)?.apply {
                // Only the secondary button gets a fixed 40dp height; the primary keeps its
                // default.
                height = dip(40)
                topMargin = dip(8)
            }
        }
    }
    return DeleteDialogLayout(view, title, text, positiveButton, negativeButton)
}

/** The delete confirmation of a subscription, as the edit screen builds it. */
object SubscriptionDeleteDialog {
    fun createDeleteDialogView(context: Context): DeleteDialogLayout = context.subscriptionDeleteDialogView()
}
