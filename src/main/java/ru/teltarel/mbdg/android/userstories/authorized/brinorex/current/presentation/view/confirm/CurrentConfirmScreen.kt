/*
 * Builds a screen with a navigation toolbar above a list, and renders the view model's
 * confirmation states into it. onCreateView sets up the toolbar and recycler, and joins a section
 * binder and a footer binder on one list adapter. It then observes model.state, so every later
 * change reaches renderState. A message state refreshes the progress dialog. A result state
 * replaces the stored fullscreen dialog, styled by whether the result is final. A failure state
 * opens a separate dark dialog with retry and cancel. model and source are not assigned here and
 * are first read after CurrentConfirmSetup.configure(this).
 */
package ru.teltarel.mbdg.android.userstories.authorized.brinorex.current.presentation.view.confirm

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.ScreenSource
import ru.teltarel.mbdg.android.base.BaseFragment
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog as DarkFullscreenDialog
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import ru.teltarel.mbdg.android.widgets.ProgressDialogHolder
import app.common.binder.ListBinderAdapter
import app.client.mobile.android.sheet.BottomSheetFactory
import app.detail.ui.DetailAdapter
import app.catalog.navigation.CurrentConfirmSetup
import app.catalog.model.ConfirmRequest
import ru.teltarel.mbdg.android.userstories.authorized.brinorex.current.presentation.view.FooterBinder
import app.client.mobile.android.userstories.authorized.catalog.current.presentation.view.confirm.BackAction
import app.client.mobile.android.userstories.authorized.catalog.current.presentation.view.confirm.CancelAction
import app.client.mobile.android.userstories.authorized.catalog.current.presentation.view.confirm.ClickListener
import app.client.mobile.android.userstories.authorized.catalog.current.presentation.view.confirm.ComponentsAdapter
import app.client.mobile.android.userstories.authorized.catalog.current.presentation.view.confirm.ConfirmAction
import app.catalog.state.confirm.ConfirmStateKind
import app.client.mobile.android.userstories.authorized.catalog.current.presentation.view.confirm.DelayedAction
import app.client.mobile.android.userstories.authorized.catalog.current.presentation.view.confirm.DismissAction
import app.client.mobile.android.userstories.authorized.catalog.current.presentation.view.confirm.FooterAction
import app.client.mobile.android.userstories.authorized.catalog.current.presentation.view.confirm.InfoPopup
import app.catalog.state.confirm.PayData
import app.client.mobile.android.userstories.authorized.catalog.current.presentation.view.confirm.RetryAction
import app.account.branch.CurrentConfirmViewModel
import app.core.common.base.features.shared.ui.dialogs.failed.holder.createFailedHolder
import app.client.mobile.android.userstories.common.ui.helpers.view.ViewUtils
import app.cards.mapping.DrawableUtils
import app.cards.mapping.SystemBarStyles
import uikit.bank.mobile.core.components.button.design.ButtonDesignPrimary
import uikit.bank.mobile.core.components.button.design.SecondaryButtonDesign as ButtonDesignSecondary
import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme
import lib.text.span.builder.append
import org.jetbrains.anko.attr
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.verticalLayout
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.android.beta.R as UiKitR
import lib.ui.kit.widget.binding.setDesign

class CurrentConfirmScreen : BaseFragment() {

    /**
     * Read only in onCreateView, after CurrentConfirmSetup.configure(this), where its state is
     * observed for the view's lifetime.
     */
    lateinit var model: CurrentConfirmViewModel
    lateinit var source: ScreenSource

    /**
     * Holds the root view, progress dialog, toolbar and recycler; renderState uses its progress,
     * so it is built before the state observer is registered.
     */
    private lateinit var holder: ComponentsAdapter
    private lateinit var sectionBinder: DetailAdapter
    private lateinit var footerBinder: FooterBinder

    /**
     * Read from the fragment arguments under the key "DATA" on every access; null when there are
     * no arguments or no such entry.
     */
    val screenData: ConfirmRequest?
        get() = arguments?.getParcelable<ConfirmRequest>("DATA")

    /**
     * Holds only the result dialog: each Result state dismisses and replaces it, and onDestroyView
     * dismisses it. The failure dialog is never stored here.
     */
    private var dialog: Dialog? = null


    override fun onResume() {
        super.onResume()
        // Skipped when the fragment is not attached to an activity.
        activity?.let { ViewUtils.hideKeyboard(it) }
    }

    /**
     * Each branch schedules DelayedAction with its own delay before drawing: 500 ms for a result,
     * 0 for sections and failure; message and idle states schedule nothing.
     */
    private fun renderState(state: PayData) {
        when (val data = state.state) {
            // progress
            is ConfirmStateKind.Message -> {
                // Hiding, then setting the text, then showing again makes a repeated Message state
                // redisplay the dialog with the new text.
                holder.progress.hide()
                holder.progress.setMessage(data.text)
                holder.progress.show()
            }
            // result dialog
            is ConfirmStateKind.Result -> {
                runDelayed(500)

                val result = data.request

                // Dismissing before reassigning keeps an earlier result dialog from staying on
                // screen with no reference left to close it.
                dialog?.dismiss()
                val context = requireContext()

                val items = BottomSheetFactory.createCardViews(requireContext())
                dialog = FullscreenDialog(context, R.style.Teltarel_Fullscreen)

                items.title.text = result.title
                items.subTitle.text = result.subTitle

                // inProgress() is compared with true and false, so null falls through. For
                // example, isFinal true with inProgress() true gives the progress bubble, and with
                // false the success bubble. Any non-final result, or null, gives the cancelled
                // bubble.
                items.icon.setImageDrawable(
                        DrawableUtils.getDrawable(context,
                                if (result.isFinal && result.inProgress() == true)
                                    R.drawable.ic_progress_bubble
                                else if (result.isFinal && result.inProgress() == false)
                                    R.drawable.ic_success_bubble
                                else
                                    R.drawable.ic_cancelled_bubble)
                )

                items.callToBank.setTitle(source.getCallToBankTitle())
                items.callToBank.setSubTitle(source.getCallToBankSubTitle())

                // The call-to-bank row appears only for non-final results and opens an InfoPopup.
                items.callToBank.visibility = if (!result.isFinal) View.VISIBLE else View.GONE
                items.callToBank.setOnClickListener(ClickListener(InfoPopup(this, context)))
                items.topButton.setTitle(source.getTopButtonTitle())
                // The top button gets a title and a DismissAction but stays hidden.
                items.topButton.visibility = View.GONE
                items.topButton.setOnClickListener(ClickListener(DismissAction(this)))

                // A final result gets a secondary button with the bottom-button title; a non-final
                // one gets a primary button with the cancel title. Both pass the result to
                // ConfirmAction.
                items.bottomButton.setDesign(if (result.isFinal) ButtonDesignSecondary() else ButtonDesignPrimary())

                items.bottomButton.setTitle(if (result.isFinal) source.getBottomButtonTitle() else source.cancelTitle())
                items.bottomButton.setOnClickListener(ClickListener(ConfirmAction(this, result)))

                val view = items.view
                dialog?.setContentView(view)
                // Back and outside taps cannot close this dialog, so only its buttons lead away
                // from it.
                dialog?.setCancelable(false)
                dialog?.show()

                // Light system bars are applied after show, on the shown dialog.
                dialog?.let { SystemBarStyles.applyLightBars(it) }

            }

            // sections
            is ConfirmStateKind.Sections -> {
                runDelayed(0)

                val items = data.items

                // Replaces the section list wholesale and reveals the footer.
                sectionBinder.items = items
                footerBinder.setVisible(true)

            }

            ConfirmStateKind.Failure -> {
                runDelayed(0)
                // Returns when detached, but only after the zero-delay action has already been
                // posted.
                val context = context ?: return
                val items = createFailedHolder(context)
                items.titleView.text = source.getHeaderTitle()
                items.descriptionView.text = source.getHeaderSubtitle()
                items.supportView.text = SpannableStringBuilder().apply {
                    // appendLine ends the message with a line separator, so the underlined text
                    // starts on a new line.
                    appendLine(source.getMessageText())
                    append(source.getUnderlinedText(), UnderlineSpan())
                }

                // shown on its own, not kept in the dialog field
                val failureDialog = DarkFullscreenDialog(context, R.style.Teltarel_Fullscreen)

                ViewUtils.setIconColor(context, R.attr.uiColorOnDark, items.retryButton)
                items.retryButton.setIconDrawable(DrawableUtils.getDrawable(context, R.drawable.ic_repeat_operation_24))
                // Both actions get the failure dialog itself, since it is not held in the dialog
                // field and onDestroyView does not dismiss it.
                items.retryButton.setOnClickListener(ClickListener(RetryAction(failureDialog, this)))
                items.secondaryButton.setOnClickListener(ClickListener(CancelAction(failureDialog, this)))

                failureDialog.setContentView(items.root)
                // Unlike the result dialog, this one can be closed with back.
                failureDialog.setCancelable(true)
                failureDialog.show()
                SystemBarStyles.applyDarkBars(failureDialog)
            }

            ConfirmStateKind.Idle -> {
                // the state was shown: its progress goes
                holder.progress.hide()
            }

            else -> {
                // nop
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without a container no view is built, so holder stays unset and no state is observed.
        container ?: return null
        val context = container.context ?: return null

        // A nullable var, because it is assigned inside the layout lambda; it is non-null by the
        // time holder is created.
        var toolBar: NavigationToolBar? = null
        lateinit var recyclerView: RecyclerView

        val layout = context.verticalLayout {
            layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
            backgroundColor = context.attr(R.attr.backgroundColorWhite).data

            // toolbar
            toolBar = ankoView({ ctx -> ViewUtils.inflate(ctx, UiKitR.layout.navigationtoolbar) as NavigationToolBar }, 0) {
                setBackButtonDrawable(DrawableUtils.getDrawable(this, R.drawable.ic_navigation_primary_left))
                setDesign(LightColorScheme())
            }

            // content
            recyclerView = ankoView({ ctx -> RecyclerView(ctx) }, 0) {
                layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
            }

            // Over-scroll effects are disabled on the list.
            recyclerView.overScrollMode = View.OVER_SCROLL_NEVER

            val params = recyclerView.layoutParams
            // Only LinearLayout params carry margins; the negative 8 dp top margin pulls the list
            // up by 8 dp toward the toolbar.
            if (params is LinearLayout.LayoutParams) {
                params.topMargin = -dip(8)
            }
        }

        // creates holder

        holder = ComponentsAdapter(
                layout,
                ProgressDialogHolder(layout.context),
                toolBar!!,
                recyclerView
        )

        // Runs before any read of source or model below.
        CurrentConfirmSetup.configure(this)

        holder.toolBar.setTitle(source.getScreenTitle())

        // on back press

        holder.toolBar.setOnBackButtonClickListener(BackAction(this))

        // prepares recycler

        val adapter = ListBinderAdapter()

        sectionBinder = DetailAdapter(adapter)

        // Both binders feed the same ListBinderAdapter, so sections and footer are rendered in one
        // list.
        footerBinder = FooterBinder(adapter, source.getFooterText())

        adapter.addBinder(sectionBinder)
        adapter.addBinder(footerBinder)

        // Footer clicks go to FooterAction with this fragment.
        footerBinder.onClick = FooterAction(this)

        holder.recycler.layoutManager = LinearLayoutManager(this.context)
        holder.recycler.adapter = adapter

        // hide progress

        holder.progress.hide()

        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed; registered last
        // so holder and binders already exist.
        model.state.observe(viewLifecycleOwner, Observer { state ->
            renderState(state)
        })

        return holder.view
    }

    private fun runDelayed(delay: Long) {
        // A Handler created without a looper uses the calling thread's looper, so DelayedAction
        // runs on that thread after delay milliseconds.
        Handler().postDelayed(DelayedAction(this), delay)
    }

    override fun onDestroyView() {
        // Closes any result dialog before the view it belongs to is torn down.
        dialog?.dismiss()
        super.onDestroyView()
    }
}
