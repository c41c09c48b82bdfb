package ru.teltarel.mbdg.android.userstories.authorized.holders.transfers.presentation.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.accountselector.styles.PrimaryStyleHolder
import org.jetbrains.anko.ankoView
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.loading.LoadingView
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.betweenmyaccounts.presentation.view.BetweenMyAccountsViews
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.template.presentation.view.TemplateDescriptionView
import ru.teltarel.mbdg.rbmk.components.accountselector.AccountSelectorView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import viewutil.drawable
import viewutil.inflateLayout
import viewutil.resolveColor

/**
 * The transfer between own accounts, top to bottom: the toolbar, the template (when one is used),
 * the source and target accounts (each a header with a placeholder until an account is chosen), the
 * amount, the banner, the fee's calculation and text, the footer and the submit button.
 */
fun createBetweenMyAccountsHolder(context: Context): BetweenMyAccountsViews {
    lateinit var toolBar: NavigationToolBar
    lateinit var templateView: TemplateDescriptionView
    lateinit var fromClickArea: LinearLayout
    lateinit var fromAccountView: AccountSelectorView
    lateinit var fromHeader: ComponentWithHeaderView<TextView>
    lateinit var fromDivider: View
    lateinit var separator: View
    lateinit var toAccountView: AccountSelectorView
    lateinit var toHeader: ComponentWithHeaderView<TextView>
    lateinit var toDivider: View
    lateinit var amountHeader: ComponentWithHeaderView<InputView>
    lateinit var hintBanner: TextView
    lateinit var progressView: LoadingView
    lateinit var commissionText: TextView
    lateinit var subtitleText: TextView
    lateinit var footerText: TextView
    lateinit var submitButton: ButtonView

    val root = context.scrollView {
        layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
        backgroundColor = context.resolveColor(R.attr.backgroundColorWhite)
        verticalLayout {
            toolBar = ankoView({ inflateLayout(it, R.layout.navigationtoolbar) as NavigationToolBar }, theme = 0) {
                backButtonDrawable = context.drawable(R.drawable.ic_navigation_primary_left)
            }
            templateView = ankoView({ inflateLayout(it, R.layout.template_description_view) as TemplateDescriptionView }, theme = 0) {
                visibility = View.GONE
            }
            fromClickArea = verticalLayout {
                fromAccountView = ankoView({ inflateLayout(it, R.layout.accountselectorview) as AccountSelectorView }, theme = 0) {
                    design = PrimaryStyleHolder()
                    visibility = View.GONE
                }
                fromHeader = ankoView({ ComponentWithHeaderView<TextView>(it) }, theme = 0) {
                    component = textView()
                }
            }
            fromDivider = view { backgroundColor = context.resolveColor(R.attr.uiColorStrokeGrey) }.lparams(matchParent, dip(1))
            separator = view().lparams(matchParent, dip(8))
            toAccountView = ankoView({ inflateLayout(it, R.layout.accountselectorview) as AccountSelectorView }, theme = 0) {
                design = PrimaryStyleHolder()
                visibility = View.GONE
            }
            toHeader = ankoView({ ComponentWithHeaderView<TextView>(it) }, theme = 0) {
                component = textView()
            }
            toDivider = view { backgroundColor = context.resolveColor(R.attr.uiColorStrokeGrey) }.lparams(matchParent, dip(1))
            amountHeader = ankoView({ ComponentWithHeaderView<InputView>(it) }, theme = 0) {
                component = ankoView({ ctx -> inflateLayout(ctx, R.layout.input_view) as InputView }, theme = 0) {}
            }
            hintBanner = textView { visibility = View.GONE }
            progressView = ankoView({ LoadingView(it, null) }, theme = 0) { visibility = View.GONE }
            commissionText = textView { visibility = View.GONE }
            subtitleText = textView { visibility = View.GONE }
            footerText = textView { visibility = View.GONE }
            submitButton = ankoView({ ButtonView(it) }, theme = 0) {}.lparams(matchParent, wrapContent) { topMargin = dip(24) }
        }
    }
    return BetweenMyAccountsViews(
        root, toolBar, templateView, fromClickArea, fromAccountView, fromHeader, fromDivider, separator, toAccountView, toHeader,
        toDivider, amountHeader, amountHeader.component, hintBanner, progressView, commissionText, subtitleText, footerText, submitButton
    )
}
