/*
 * Runs a confirmation screen for a saving product. It builds a toolbar and one RecyclerView in
 * code, fills that list through three binders that share one ListBinderAdapter, and redraws itself
 * from the ConfirmStateEvent values that SavingConfirmViewModel.state emits. The footer button
 * calls model.confirm(). The resulting states either fill the list, show a message in the progress
 * holder, or open full-screen result, failure or rate-info dialogs. All visible text comes from
 * source, so source and model must be set before onCreateView reads them.
 */
package ru.teltarel.mbdg.android.userstories.authorized.brinorex.saving.presentation.view.confirm

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import ru.teltarel.android.beta.R
import app.config.ScreenSource
import app.common.binder.ListBinderAdapter
import ru.teltarel.mbdg.android.base.BaseFragment
import ru.teltarel.mbdg.android.cards.ProductCardsFactory
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog as ErrorFullscreenDialog
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import ru.teltarel.mbdg.android.widgets.ProgressDialogHolder
import app.detail.ui.DetailAdapter
import l.b.c.a.A.a.c.f.saving.SavingConfirmScreenBinder
import ru.teltarel.mbdg.android.userstories.authorized.brinorex.saving.presentation.model.SavingConfirmData
import ru.teltarel.mbdg.android.userstories.authorized.brinorex.current.presentation.view.FooterBinder
import ru.teltarel.mbdg.android.userstories.authorized.brinorex.saving.presentation.viewmodel.SavingConfirmViewModel
import app.core.common.base.features.shared.ui.dialogs.failed.holder.createFailedHolder
import app.core.common.base.features.ext.view.fragment.utils.hideKeyboard
import viewutil.inflateView
import app.cards.mapping.DrawableUtils
import app.cards.mapping.SystemBarStyles
import viewutil.appendSpan
import viewutil.dp
import viewutil.colorFromAttr as getColorFromAttr
import viewutil.roundedBackground
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import uikit.bank.mobile.core.components.button.design.ButtonDesignPrimary
import uikit.bank.mobile.core.components.button.design.SecondaryButtonDesign as ButtonDesignSecondary
import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme

/**
 * Keeps the success dialog in a field so that it can be replaced or closed later. The failure
 * dialog and the rate popup exist only as locals inside the methods that open them.
 */
class SavingConfirmScreen : BaseFragment() {

    /**
     * Returns null when the fragment has no arguments or nothing is stored under the "DATA" key.
     */
    fun getData(): SavingConfirmData? {
        return arguments?.getParcelable("DATA")
    }

    /**
     * Supplies every title, button label and description shown here. Because it is lateinit,
     * reading it before assignment throws.
     */
    lateinit var source: ScreenSource

    /**
     * The footer click and the state observer both use this, so it must be assigned before
     * onCreateView finishes.
     */
    lateinit var model: SavingConfirmViewModel

    /**
     * Renders the detail sections from state.items in the shared list.
     */
    private lateinit var sectionBinder: DetailAdapter

    private lateinit var rateMatrixBinder: RateMatrixBinder

    private lateinit var footerBinder: FooterBinder

    /**
     * Assigned in onCreateView. runDelayed and showRateInfoPopup read it later, so they must not
     * run before the view exists.
     */
    private lateinit var holder: SavingConfirmHolder

    /**
     * Holds only the success result dialog. A new Success state dismisses the old one first, and
     * onDestroyView closes it.
     */
    private var dialog: Dialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With no container the fragment returns no view, and nothing below runs, including the
        // state observer.
        val containerContext = container?.context ?: return null

        // Nullable because it is assigned inside the layout lambda. It is force-unwrapped once the
        // layout has been built.
        var toolbar: NavigationToolBar? = null
        lateinit var recycler: RecyclerView
        val root = containerContext.verticalLayout {
            layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
            backgroundColor = context.getColorFromAttr(R.attr.backgroundColorWhite)

            // Toolbar
            toolbar = ankoView({
                it.inflateView(R.layout.navigationtoolbar) as NavigationToolBar
            }, theme = 0) {
                backButtonDrawable = DrawableUtils.getDrawable(this, R.drawable.ic_navigation_primary_left)
                design = LightColorScheme()
            }

            // Recycler
            recycler = ankoView({ RecyclerView(it) }, theme = 0) {
                layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
            }
            recycler.overScrollMode = View.OVER_SCROLL_NEVER
            (recycler.layoutParams as? LinearLayout.LayoutParams)?.topMargin = -dip(8)
        }

        // Holder
        val screenHolder = SavingConfirmHolder(root, ProgressDialogHolder(root.context), toolbar!!, recycler)
        holder = screenHolder

        // source and model are read right after this call, so both must be assigned by the time it
        // returns. Otherwise the lateinit access throws.
        SavingConfirmScreenBinder.bind(this@SavingConfirmScreen)

        screenHolder.toolbar.title = source.savingConfirmTitle
        screenHolder.toolbar.setOnBackButtonClickListener {
            activity?.onBackPressed()
        }

        // Adapter
        val adapter = ListBinderAdapter()
        // All three binders feed one adapter, so the sections, the rate table and the footer
        // scroll together as one list.
        sectionBinder = DetailAdapter(adapter)
        rateMatrixBinder = RateMatrixBinder(adapter, source.savingConfirmRateTitle)
        footerBinder = FooterBinder(adapter, source.savingConfirmButton)
        adapter.addBinder(sectionBinder)
        adapter.addBinder(rateMatrixBinder)
        adapter.addBinder(footerBinder)

        // The rate table passes its url to the popup, where it fills the description text.
        rateMatrixBinder.onInfoClick = { url -> showRateInfoPopup(url) }
        // The confirm result does not come back through this call. It arrives later through the
        // state observer below.
        footerBinder.onClick = { model.confirm() }

        // Recycler
        screenHolder.recycler.layoutManager = LinearLayoutManager(context)
        screenHolder.recycler.adapter = adapter

        // Progress
        screenHolder.progressHolder.hide()
        // Tying the observer to viewLifecycleOwner stops updates once the view is destroyed, and a
        // new view registers again.
        model.state.observe(viewLifecycleOwner, Observer { event ->
            handleState(event)
        })

        return screenHolder.view
    }

    /**
     * Posts the hide on the calling thread's looper. With a delay of 0, the progress holder is
     * hidden on the next pass of the message loop, not right away.
     */
    fun runDelayed(delay: Long) {
        Handler().postDelayed({
            holder.progressHolder.hide()
        }, delay)
    }

    /**
     * Only Success and Failed open dialogs. Content fills the list, Error reuses the progress
     * holder to show a message, and Idle changes nothing.
     */
    private fun handleState(event: ConfirmStateEvent) {
        when (val state = event.state) {
            ConfirmState.Idle -> {}

            is ConfirmState.Error -> {
                holder.progressHolder.hide()
                holder.progressHolder.setMessage(state.message)
                holder.progressHolder.show()
            }

            is ConfirmState.Success -> {
                // The result dialog opens at once, and the progress holder underneath is hidden
                // half a second later.
                runDelayed(500L)

                val data = state.data

                // Dismissing first keeps a repeated Success from stacking a second dialog on the
                // first.
                dialog?.dismiss()
                val context = requireContext()
                val view = ProductCardsFactory.view(requireContext())
                dialog = FullscreenDialog(context, R.style.Teltarel_Fullscreen)

                view.title.text = data.title
                view.subTitle.text = data.subtitle

                // Resources
                val icon = when {
                    // The checks run in order. isSuccess=false gives the cancelled icon whatever
                    // isProcessing is. isSuccess=true with isProcessing=true gives the progress
                    // icon, with false the success icon, and with null it falls through to the
                    // cancelled icon.
                    data.isSuccess.not() -> R.drawable.ic_cancelled_bubble
                    data.isProcessing == true -> R.drawable.ic_progress_bubble
                    data.isProcessing == false -> R.drawable.ic_success_bubble

                    else -> R.drawable.ic_cancelled_bubble
                }

                view.icon.setImageDrawable(DrawableUtils.getDrawable(context, icon))

                // CallToBank
                view.callToBank.title = source.callToBankTitle
                view.callToBank.subTitle = source.callToBankSubtitle
                // The call-to-bank row appears only for an unsuccessful result.
                view.callToBank.visibility = if (!data.isSuccess) View.VISIBLE else View.GONE
                view.callToBank.setOnClickListener { callToBankNumber(context) }

                // TopButton
                view.topButton.title = source.savingResultTopButton
                view.topButton.visibility = View.GONE
                view.topButton.setOnClickListener { showRateInfoPopup(null) }

                // Buttons
                view.bottomButton.design = if (data.isSuccess) {
                    ButtonDesignPrimary()
                } else {
                    ButtonDesignSecondary()
                }
                view.bottomButton.title =
                    if (data.isSuccess) source.savingResultSuccessButton else source.savingResultFailureButton
                // Closes the result and leaves the confirmation screen in one step.
                view.bottomButton.setOnClickListener {
                    dialog?.dismiss()
                    activity?.onBackPressed()
                }

                dialog?.setContentView(view.view)
                // Because the dialog cannot be cancelled, back presses and outside taps do not
                // close it. Only the bottom button does.
                dialog?.setCancelable(false)
                dialog?.show()

                dialog?.let { SystemBarStyles.applyLightBars(it) }
            }

            is ConfirmState.Content -> {
                // Hides the progress holder once content is ready. The binders are filled
                // synchronously right after.
                runDelayed(0L)

                sectionBinder.items = state.items
                rateMatrixBinder.header = state.header
                rateMatrixBinder.url = state.url
                rateMatrixBinder.setItems(state.rates)
                // The footer with the confirm button is made visible only after content has
                // arrived.
                footerBinder.setVisible(true)
            }

            ConfirmState.Failed -> {
                runDelayed(0L)

                // If the fragment is detached there is no context, so the failure dialog is
                // skipped. The hide posted just above still runs.
                val context = this.context ?: return

                val view = createFailedHolder(context)

                view.titleView.text = source.failedTitle
                view.descriptionView.text = source.failedSubtitle
                val builder = SpannableStringBuilder()
                // appendLine adds a line separator, so the underlined link starts on its own line.
                builder.appendLine(source.failedDescription)
                builder.appendSpan(source.failedLink, UnderlineSpan())
                view.supportView.text = builder

                // A local dialog, unlike the success one, and cancelable, so back or an outside
                // tap closes it as well.
                val failedDialog = ErrorFullscreenDialog(context, R.style.Teltarel_Fullscreen)
                view.retryButton.iconColor = context.getColorFromAttr(R.attr.uiColorOnDark)
                view.retryButton.iconDrawable = DrawableUtils.getDrawable(context, R.drawable.ic_repeat_operation_24)
                // Dismisses the dialog and navigates back, leaving the screen.
                view.retryButton.setOnClickListener {
                    failedDialog.dismiss()
                    activity?.onBackPressed()
                }
                // Closes only the dialog, so the user stays on the confirmation screen.
                view.secondaryButton.setOnClickListener {
                    failedDialog.dismiss()
                }

                failedDialog.setContentView(view.root)
                failedDialog.setCancelable(true)
                failedDialog.show()

                SystemBarStyles.applyDarkBars(failedDialog)
            }
        }
    }

    /**
     * A null url, as passed from the result dialog's top button, leaves the description TextView
     * empty because setText receives null.
     */
    private fun showRateInfoPopup(url: String?) {
        val dialog = FullscreenDialog(requireContext(), R.style.Teltarel_Fullscreen)
        // Inflates with the fragment view's context so that the theme attributes resolve the same
        // way as on the screen.
        val popupContext = holder.view.context

        lateinit var title: TextView
        lateinit var text: TextView
        lateinit var button: ButtonView
        val popupView = popupContext.relativeLayout {
            layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
            // The translucent full-size background dims the screen around the centered card.
            backgroundColor = context.getColorFromAttr(R.attr.uiDarkTranslucent)

            verticalLayout {
                id = ViewCompat.generateViewId()
                backgroundDrawable = roundedBackground(
                    context.dp(6),
                    context.getColorFromAttr(R.attr.colorNavigationPrimaryVariant)
                )
                // Centers the card vertically and horizontally, with 24dp on each side.
                layoutParams = RelativeLayout.LayoutParams(matchParent, wrapContent).apply {
                    addRule(RelativeLayout.CENTER_IN_PARENT)
                    horizontalMargin = dip(24)
                }

                title = ankoView({ AppCompatTextView(it, null, android.R.attr.textViewStyle) }, theme = R.style.Rbmk_Title5) {
                    textColor = context.getColorFromAttr(R.attr.textColorPrimary)
                }.lparams(wrapContent, wrapContent) {
                    width = wrapContent
                    height = wrapContent
                    topMargin = dip(18)
                    horizontalMargin = dip(24)
                    bottomMargin = dip(10)
                }

                text = ankoView({ AppCompatTextView(it, null, android.R.attr.textViewStyle) }, theme = R.style.Rbmk_TextRegular) {
                    textColor = context.getColorFromAttr(R.attr.textColorSecondary)
                    setLineSpacing(dip(5).toFloat(), 1.0F)
                }.lparams(wrapContent, wrapContent) {
                    width = wrapContent
                    height = wrapContent
                    horizontalMargin = dip(24)
                }

                button = ankoView({ ButtonView(it) }, theme = 0) {
                    design = ButtonDesignPrimary()
                }
                (button.layoutParams as? LinearLayout.LayoutParams)?.apply {
                    topMargin = dip(28)
                    bottomMargin = dip(32)
                    horizontalMargin = dip(24)
                }
            }
        }

        title.text = source.rateInfoTitle
        // The description is built from the url. Without a url no text is set.
        text.text = url?.let { source.rateInfoDescription(it) }
        button.title = source.rateInfoButton
        // Closing the popup only dismisses it. The confirmation state is left unchanged.
        button.setOnClickListener {
            dialog.dismiss()
        }

        dialog.setContentView(popupView)
        dialog.show()

        // Applies translucent dark system bars to match the dimmed backdrop.
        SystemBarStyles.applyTranslucentDarkBars(dialog)
    }

    override fun onStop() {
        super.onStop()
        // Hides any open keyboard whenever the screen stops, for example when moving to a dialog
        // or leaving the screen.
        activity?.hideKeyboard()
    }

    override fun onDestroyView() {
        // Closes the stored success dialog and clears the reference before the view goes away, so
        // it cannot outlive the fragment's view.
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }
}
