/*
 * Builds the charges-and-fines screen as a fragment whose layout is made in code with Anko, then
 * fills it with text and button data. onCreateView lays out a toolbar over a scrollable column
 * (image, title, subtitle, primary slider, amount text, secondary slider), keeps the views in a
 * LordaLioHolder and calls LordaLioInjector.inject(this). onViewCreated then reads the texts from
 * source, observes the view model's button state, and sends slider clicks back to the model along
 * with the last state received. model, source and holder must all be set before onViewCreated
 * runs.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.lordalio.view

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import app.ui.util.extensions.applyPadding
import app.ui.util.extensions.dp
import app.ui.util.extensions.dpFloat
import app.ui.util.extensions.themeColor


import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.textColor
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

import ru.teltarel.android.beta.R
import app.config.ScreenSource
import app.config.ScreenSourceImpl
import ru.teltarel.mbdg.android.base.BaseFragment
import app.ui.actionbutton.ActionButtonBinder
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.lordalio.LordaLioInjector
import app.lordalio.viewmodel.LordaLioViewModel
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.inflate
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.prepareActivity

import ru.teltarel.mbdg.rbmk.components.actionslider.ActionSliderView
import button.style.LightButtonStyle
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import lib.ui.kit.widget.binding.setDesign

/**
 * Экран начислений и штрафов
 */
class LordaLioScreen : BaseFragment() {

    /**
     * Both start as binders over empty lists and are replaced on each buttonsState emission; a
     * click before the first emission passes the empty binder to the model.
     */
    private var primaryState: ActionButtonBinder = ActionButtonBinder(emptyList())
    private var secondaryState: ActionButtonBinder = ActionButtonBinder(emptyList())

    /**
     * Nothing in this class assigns model or source; if either is still unset when onViewCreated
     * reads it, an UninitializedPropertyAccessException is thrown.
     */
    lateinit var model: LordaLioViewModel

    lateinit var source: ScreenSource

    /**
     * Assigned only in onCreateView and read in onViewCreated, so the view must be created through
     * onCreateView first.
     */
    private lateinit var holder: LordaLioHolder

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first one, and is skipped while the fragment has no
        // activity.
        activity?.let { prepareActivity(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With no container the fragment returns no view, so onViewCreated is not called and
        // holder stays unset.
        val ctx = container?.context ?: return null

        // These locals are assigned inside the DSL lambdas below while root is built, and are read
        // only after that, when the holder is created.
        lateinit var toolbar: NavigationToolBar
        lateinit var mainImage: ImageView
        lateinit var titleView: TextView
        lateinit var subtitleView: TextView
        lateinit var primaryButton: ActionSliderView
        lateinit var amountView: TextView
        lateinit var secondaryButton: ActionSliderView

        val root = ctx.linearLayout {
            orientation = LinearLayout.VERTICAL
            backgroundColor = context.themeColor(R.attr.backgroundColorWhite)

            // The toolbar is inflated from a layout resource and cast; theme = 0 means no extra
            // theme wrapper is applied.
            toolbar = ankoView({ it.inflate(R.layout.navigationtoolbar) as NavigationToolBar }, theme = 0) {
                this.setBackButtonIcon(R.drawable.ic_navigation_primary_left)
            }.lparams(matchParent, wrapContent)
            scrollView {
                verticalLayout {
                    mainImage = imageView(R.drawable.ic_charges_fines_main).lparams {
                        topMargin = context.dp(42)
                        gravity = Gravity.CENTER_HORIZONTAL
                    }
                    // Text views use AppCompatTextView with the given style applied as the theme
                    titleView = ankoView({ AppCompatTextView(it, null, android.R.attr.textViewStyle) }, R.style.Rbmk_Title3) {
                        textColor = context.themeColor(R.attr.colorTextPrimary)
                        gravity = Gravity.CENTER
                        // Adds 2dp to each line's spacing and keeps the multiplier at 1.
                        setLineSpacing(context.dpFloat(2), 1f)
                    }.lparams {
                        leftMargin = context.dp(24)
                        rightMargin = context.dp(24)
                        topMargin = context.dp(15)
                        gravity = Gravity.CENTER_HORIZONTAL
                    }
                    subtitleView = ankoView({ AppCompatTextView(it, null, android.R.attr.textViewStyle) }, R.style.Rbmk_TextSemibold) {
                        textColor = context.themeColor(R.attr.colorTextPrimary)
                    }.lparams {
                        horizontalMargin = context.dp(16)
                        topMargin = context.dp(32)
                    }
                    // Both sliders use the same light style, 16dp side margins and square mode;
                    // only their vertical spacing differs.
                    primaryButton = ankoView({ it.inflate(R.layout.action_slider_view) as ActionSliderView }, theme = 0) {
                        setDesign(LightButtonStyle())
                        setLeftMargin(context.dp(16))
                        setRightMargin(context.dp(16))
                        mode = ActionSliderView.SliderMode.SQUARE
                    }.lparams {
                        width = matchParent
                        height = wrapContent
                        topMargin = context.dp(6)
                        bottomMargin = context.dp(20)
                        // LayoutParams has no setClipChildren, so this call resolves to the
                        // enclosing vertical layout.
                        setClipChildren(false)
                    }
                    amountView = ankoView({ AppCompatTextView(it, null, android.R.attr.textViewStyle) }, R.style.Rbmk_TextSemibold) {
                        textColor = context.themeColor(R.attr.colorTextPrimary)
                    }.lparams {
                        horizontalMargin = context.dp(16)
                    }
                    secondaryButton = ankoView({ it.inflate(R.layout.action_slider_view) as ActionSliderView }, theme = 0) {
                        setDesign(LightButtonStyle())
                        setLeftMargin(context.dp(16))
                        setRightMargin(context.dp(16))
                        mode = ActionSliderView.SliderMode.SQUARE
                    }.lparams {
                        width = matchParent
                        height = wrapContent
                        topMargin = context.dp(6)
                        applyPadding(context.dp(24))
                        setClipChildren(false)
                    }
                }
            }.lparams {
                width = matchParent
                // A weight of 1 with the parent's vertical orientation gives the scroll view all
                // the height left below the toolbar.
                weight = 1f
            }
        }

        val screenHolder = LordaLioHolder(root, toolbar, mainImage, titleView, subtitleView, primaryButton,
                amountView, secondaryButton)
        holder = screenHolder
        // Called after holder is set and before the view is returned, so whatever inject sets is
        // ready by onViewCreated.
        LordaLioInjector.inject(this)
        return screenHolder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(holder) {
            // Each read casts source to ScreenSourceImpl; any other ScreenSource implementation
            // throws ClassCastException here.
            toolbar.title = (source as ScreenSourceImpl).lordaLioToolbarTitle

            // If activity is null, pressing back does nothing.
            toolbar.setOnBackButtonClickListener { activity?.onBackPressed() }
            titleView.text = (source as ScreenSourceImpl).lordaLioTitle
            subtitleView.text = (source as ScreenSourceImpl).lordaLioPrimaryCaption
            amountView.text = (source as ScreenSourceImpl).lordaLioSecondaryCaption

            // Tied to viewLifecycleOwner, so updates stop when the view is destroyed. Each
            // emission stores both binders for the click handlers and sets them as the sliders'
            // adapters.
            model.buttonsState().observe(viewLifecycleOwner) {
                primaryState = it.primary
                secondaryState = it.secondary
                primaryButton.innerAdapter = it.primary
                secondaryButton.innerAdapter = it.secondary
            }

            // Primary
            primaryButton.setOnClick { model.onPrimaryClick(primaryState, it) }
            // Secondary
            secondaryButton.setOnClick { model.onSecondaryClick(secondaryState, it) }
        }
    }
}
