/*
 * Builds a fragment screen where the user picks a branch, a currency and a type and then presses a
 * footer button, each shown as a binder row in one RecyclerView under a navigation toolbar.
 * onCreateView builds the views, calls SavingScreenBinder.inject, creates the four binders on a
 * shared ListBinderAdapter, wires their click listeners, then subscribes to the model's state and
 * calls load. render turns a SavingState into the progress message, a full-screen cancelled or
 * open-failed dialog, or updated binder rows. All screen texts come from source cast to
 * ScreenSource.
 */
package ru.teltarel.mbdg.android.userstories.authorized.brinorex.saving.presentation.view

import android.os.Bundle
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.ModuleMarker
import app.config.ScreenSource
import ru.teltarel.mbdg.android.base.BaseFragment
import app.mobile.core.android.bindings.BottomSheetFactory
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import ru.teltarel.mbdg.android.widgets.ProgressDialogHolder
import app.common.binder.ListBinderAdapter
import l.b.c.a.A.a.c.f.saving.SavingScreenBinder
import app.mobile.core.android.stories.authorized.catalog.saving.presentation.view.BackButtonListener
import app.mobile.core.android.stories.authorized.catalog.saving.presentation.view.BranchClickListener
import app.mobile.core.android.stories.authorized.catalog.saving.presentation.view.BranchesState
import app.mobile.core.android.stories.authorized.catalog.saving.presentation.view.CallToBankClick
import app.mobile.core.android.stories.authorized.catalog.saving.presentation.view.ClickListenerAdapter
import app.mobile.core.android.stories.authorized.catalog.saving.presentation.view.CloseCancelledClick
import app.mobile.core.android.stories.authorized.catalog.saving.presentation.view.CloseOpenFailedClick
import app.mobile.core.android.stories.authorized.catalog.saving.presentation.view.CurrenciesState
import app.mobile.core.android.stories.authorized.catalog.saving.presentation.view.CurrencyClickListener
import app.mobile.core.android.stories.authorized.catalog.saving.presentation.view.DelayedUpdate
import ru.teltarel.mbdg.android.userstories.authorized.brinorex.current.presentation.view.FooterBinder
import app.mobile.core.android.stories.authorized.catalog.saving.presentation.view.FooterClickListener
import app.mobile.core.android.stories.authorized.catalog.saving.presentation.view.FooterState
import app.mobile.core.android.stories.authorized.catalog.saving.presentation.view.RetryOpenClick
import app.mobile.core.android.stories.authorized.catalog.saving.presentation.view.SavingScreenHolder
import app.mobile.core.android.stories.authorized.catalog.saving.presentation.view.SavingState
import app.mobile.core.android.stories.authorized.catalog.saving.presentation.view.SavingStatus
import app.mobile.core.android.stories.authorized.catalog.saving.presentation.view.SelectionCallback
import app.mobile.core.android.stories.authorized.catalog.saving.presentation.view.StateObserver
import app.mobile.core.android.stories.authorized.catalog.saving.presentation.view.TypeBinder
import app.mobile.core.android.stories.authorized.catalog.saving.presentation.view.TypeClickListener
import app.mobile.core.android.stories.authorized.catalog.saving.presentation.view.TypeInfoClickListener
import app.mobile.core.android.stories.authorized.catalog.saving.presentation.view.TypesState
import app.transfer.status.SavingViewModel
import app.currency.ui.CurrencySection
import app.ui.branch.PaymentsInputItem
import ru.teltarel.mbdg.android.userstories.authorized.brinorex.common.ui.SelectionAdapter
import app.mobile.core.android.stories.common.navigation.presentation.view.ViewUtilsX
import app.cards.mapping.DrawableUtils
import app.cards.mapping.SystemBarStyles
import app.mobile.core.kit.KitThemes
import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme
import common.android.views.helpers.ViewUtils
import common.format.text.spans.InfoPopup
import org.jetbrains.anko._LinearLayout
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import lib.ui.kit.widget.binding.setDesign

/**
 * The fragment keeps no state of its own beyond view references; what is shown is driven by
 * SavingState and by the model's selectedCurrency, selectedType and selectionItems.
 */
class SavingScreen : BaseFragment() {

    /**
     * lateinit, so it must be set before onCreateView reaches the state subscription; the only
     * setup step before that use is SavingScreenBinder.inject(this).
     */
    lateinit var model: SavingViewModel

    /**
     * Declared as ModuleMarker, but every read casts it to ScreenSource, so any other
     * implementation fails with ClassCastException at the first text lookup.
     */
    lateinit var source: ModuleMarker

    /**
     * Assigned in onCreateView before injection; render's error branch and showSelectionSheet read
     * it, so calling them before the view exists throws UninitializedPropertyAccessException.
     */
    lateinit var holder: SavingScreenHolder

    /**
     * This and the next three binders are created in onCreateView and added to one adapter in the
     * order branch, currency, type, footer, which is their order in the list.
     */
    private lateinit var branchBinder: PaymentsInputItem

    private lateinit var currencyBinder: CurrencySection

    private lateinit var typeBinder: TypeBinder

    private lateinit var footerBinder: FooterBinder

    /**
     * Idle leaves the screen untouched; every other status except Error also posts a DelayedUpdate
     * through delay, with zero delay or, for Loading, 500 ms.
     */
    fun render(state: SavingState) {

        // Returns before the when, so Idle neither changes views nor schedules a DelayedUpdate.
        if (state.status == SavingStatus.Idle) {

            return
        }

        when(state.status) {

            is SavingStatus.Error -> {

                val description = (state.status as SavingStatus.Error).message

                // The progress holder is hidden, given the error text, then shown again, so the
                // message appears through the progress dialog rather than in the list.
                holder.progress.hide()

                holder.progress.setMessage(description)
                holder.progress.show()
            }

            is SavingStatus.Cancelled -> {

                // Posts DelayedUpdate with a zero delay, so it runs on a later pass of the looper,
                // after this render call has returned, not inline.
                delay(0L)

                val title = (state.status as SavingStatus.Cancelled).title

                val description = (state.status as SavingStatus.Cancelled).description

                val context = requireContext()

                // requireContext throws IllegalStateException when the fragment is detached; the
                // open-failed branch instead checks for null and skips its dialog.
                val views = BottomSheetFactory.createCancelledDialogViews(requireContext())

                val dialog = FullscreenDialog(context, R.style.Teltarel_Fullscreen)

                views.title.text = title

                views.description.text = description

                views.icon.setImageDrawable(DrawableUtils.drawableOf(context, R.drawable.ic_cancelled_bubble))

                // The call-to-bank row is made visible and wired to CallToBankClick, which gets
                // the fragment and the context.
                views.callToBank.setTitle((source as ScreenSource).callToBankTitle)

                views.callToBank.setSubTitle((source as ScreenSource).callToBankSubtitle)

                views.callToBank.visibility = View.VISIBLE

                views.callToBank.setOnClickListener(ClickListenerAdapter(CallToBankClick(this, context)))

                // Only the primary button and the call-to-bank row stay on this dialog; the
                // secondary button is removed from the layout.
                views.secondaryButton.visibility = View.GONE

                ViewUtils.applyPrimaryStyle(views.button)

                views.button.setTitle((source as ScreenSource).cancelledButtonTitle())

                // CloseCancelledClick gets this dialog instance, created above before the views
                // are filled in.
                views.button.setOnClickListener(ClickListenerAdapter(CloseCancelledClick(this, dialog)))

                dialog.setContentView(views.root)

                // Not cancelable, so the back key does not dismiss it; the dialog stays until one
                // of its button listeners acts.
                dialog.setCancelable(false)

                dialog.show()

                // Applied after show; this dialog gets dark system bars while the open-failed
                // dialog gets light ones.
                SystemBarStyles.applyDarkBars(dialog)
            }

            is SavingStatus.OpenFailed -> {

                delay(0L)

                // The same canRetry flag goes to both the retry and the close listeners, so either
                // can act on it.
                val isAllowedToRetry = (state.status as SavingStatus.OpenFailed).canRetry

                val context = context

                // With no context the open-failed status produces no dialog at all, only the
                // DelayedUpdate posted above.
                if (context != null) {

                    val views = BottomSheetFactory.openFailedViews(context)

                    views.title.text = (source as ScreenSource).openFailedTitle

                    views.description.text = (source as ScreenSource).openFailedDescription

                    // The hint is built as the hint text, a line break from appendLine, then the
                    // link text passed to InfoPopup.appendWithSpan with an UnderlineSpan; for hint
                    // "A" and link "B" the text starts with "A\n".
                    val builder = SpannableStringBuilder()

                    builder.appendLine((source as ScreenSource).openFailedHint)

                    InfoPopup.appendWithSpan(builder, (source as ScreenSource).openFailedLinkText, UnderlineSpan())

                    views.hint.text = builder

                    val dialog = FullscreenDialog(context, R.style.Teltarel_Fullscreen)

                    // The retry icon is tinted with the uiColorOnDark theme attribute and then
                    // given the repeat drawable.
                    ViewUtils.tintIcon(context, R.attr.uiColorOnDark, views.retryButton)

                    views.retryButton.setIconDrawable(DrawableUtils.drawableOf(context, R.drawable.ic_repeat_operation_24))

                    views.retryButton.setOnClickListener(ClickListenerAdapter(RetryOpenClick(dialog, this, isAllowedToRetry)))

                    views.closeButton.setOnClickListener(ClickListenerAdapter(CloseOpenFailedClick(dialog, this, isAllowedToRetry)))

                    dialog.setContentView(views.root)

                    dialog.setCancelable(false)

                    dialog.show()

                    SystemBarStyles.applyLightBars(dialog)
                }
            }

            // Each of the four sections is handled on its own, so any mix of shown and hidden rows
            // can result from one state.
            SavingStatus.Content -> {

                delay(0L)

                when(state.branches()) {

                    BranchesState.Hidden -> {

                        branchBinder.isVisible = false
                    }

                    is BranchesState.Shown -> {

                        // The branch entry is set before the row is made visible, so it never
                        // appears with stale data from an earlier state.
                        branchBinder.setEntry(
                            (state.branches() as BranchesState.Shown).branch
                        )

                        branchBinder.isVisible = true
                    }

                }

                when(state.currencies()) {

                    CurrenciesState.Hidden -> {

                        currencyBinder.isVisible = false
                    }

                    is CurrenciesState.Shown -> {

                        val currencies = (state.currencies() as CurrenciesState.Shown).currencies

                        // The selected currency is read from the model, not from the state, and
                        // assigned before the list.
                        currencyBinder.selectedCode =
                            model.selectedCurrency()


                        currencyBinder.currencies = currencies

                        currencyBinder.isVisible = true
                    }

                }

                when(state.types()) {

                    TypesState.Hidden -> {

                        typeBinder.setVisible(false)
                    }

                    is TypesState.Shown -> {

                        val types = (state.types() as TypesState.Shown).types

                        // As for currencies, the selected type comes from the model and is set
                        // before the types list.
                        typeBinder.selectedType = model.selectedType()

                        typeBinder.setTypes(types)

                        typeBinder.setVisible(true)
                    }

                }

                // The footer carries no data here; only its visibility follows the state.
                when(state.footer) {

                    FooterState.Hidden -> {

                        footerBinder.setVisible(false)
                    }

                    FooterState.Shown -> {

                        footerBinder.setVisible(true)
                    }

                }
            }

            // Loading changes no view here; it only schedules a DelayedUpdate 500 ms later.
            SavingStatus.Loading -> {

                delay(500L)
            }

        }
    }

    /**
     * The window style is reapplied on each resume and skipped when the fragment has no activity.
     */
    override fun onResume() {

        super.onResume()
        activity?.let { ViewUtilsX.applyWindowStyle(it) }
    }

    /**
     * Returns null when container is null; then no views are built, nothing is injected and load
     * is never called.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        var view: View? = null

        val context = container?.context

        if (context != null) {

            // The same root is later used as _LinearLayout, View and LinearLayout, so createLayout
            // must return a LinearLayout subtype or these casts fail.
            val layoutView = ViewUtils.createLayout(context, "ctx", context) as View

            val layout = layoutView as _LinearLayout

            val toolBar = ViewUtilsX.navigationToolBar(
                ViewUtils.prepareChildContext(
                    -1, -1, layout, "context",
                    R.attr.backgroundColorWhite, layout, "receiver$0", layout, "manager",
                    "manager.context", "ctx"
                ),
                KitThemes.navigationtoolbar
            ) as NavigationToolBar

            toolBar.setBackButtonDrawable(DrawableUtils.drawableFor(toolBar, R.drawable.ic_navigation_primary_left))
            toolBar.setDesign(LightColorScheme())
            layout.addView(toolBar)

            // The list fills the remaining space under the toolbar, and OVER_SCROLL_NEVER turns
            // off the overscroll effect.
            val recyclerView = RecyclerView(layout.context)
            recyclerView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            layout.addView(recyclerView)
            recyclerView.overScrollMode = View.OVER_SCROLL_NEVER

            val manager = ViewUtils.attachManager(
                context, "ctx", layoutView, "view", context, context, false, "manager",
                layoutView, "view"
            )

            // A ViewGroup manager takes the root with the one-argument addView; any other manager
            // type is called with an explicit null second argument.
            if (manager is ViewGroup) {
                manager.addView(layoutView)
            } else {
                manager.addView(layoutView, null)
            }

            val linearLayout = layoutView as LinearLayout

            val progress = ProgressDialogHolder(linearLayout.context)

            val screenHolder = SavingScreenHolder(linearLayout, progress, toolBar, recyclerView)

            // Set before injection and before the state subscription, so holder is ready before
            // any render call from this screen.
            holder = screenHolder

            // Must run before the first reads of source just below and of model at the
            // subscription.
            SavingScreenBinder.inject(this)

            screenHolder.toolbar.setTitle((source as ScreenSource).savingTitle)

            screenHolder.toolbar.setOnBackButtonClickListener(BackButtonListener(this))

            // One adapter holds all four binders; addBinder order below fixes the row order.
            val adapter = ListBinderAdapter()

            val branchBinderSource = source as ScreenSource
            this.branchBinder = PaymentsInputItem(adapter, branchBinderSource.branchTitle, branchBinderSource.branchPlaceholder)

            this.currencyBinder = CurrencySection(adapter, (source as ScreenSource).currencyTitle)

            val typeBinderSource = source as ScreenSource
            this.typeBinder = TypeBinder(adapter, typeBinderSource.typeTitle, typeBinderSource.typeSubtitle, typeBinderSource.typeHint, typeBinderSource.typeDescription, typeBinderSource.typeInfo)

            this.footerBinder = FooterBinder(adapter, (source as ScreenSource).footerButtonTitle)

            adapter.addBinder(branchBinder)

            adapter.addBinder(currencyBinder)

            adapter.addBinder(typeBinder)

            adapter.addBinder(footerBinder)

            // Every listener receives the fragment itself, so their actions run against this
            // screen.
            branchBinder.onSelected = BranchClickListener(this)
            currencyBinder.onCurrencySelected = CurrencyClickListener(this)

            typeBinder.onClick = TypeClickListener(this)

            typeBinder.onInfoClick = TypeInfoClickListener(this)

            footerBinder.onClick = FooterClickListener(this)

            // Uses the fragment's context from context(), not the container's context captured at
            // the top.
            screenHolder.recyclerView.layoutManager = LinearLayoutManager(context())
            screenHolder.recyclerView.adapter = adapter

            // The progress starts hidden; only an Error status shows it.
            screenHolder.progress.hide()

            // Tied to viewLifecycleOwner, so state delivery follows the view's lifecycle rather
            // than the fragment's.
            model.state().observe(viewLifecycleOwner, StateObserver(this))

            // Called after subscribing, so states produced by the first load already have an
            // observer.
            model.load()

            view = screenHolder.view
        }

        return view
    }

    /**
     * Creates a new Handler on the calling thread's Looper for each call and posts a fresh
     * DelayedUpdate for this fragment after the given milliseconds.
     */
    fun delay(delayed: Long) {

        Handler().postDelayed(DelayedUpdate(this), delayed)
    }

    /**
     * The sheet is shown before its adapter is filled; the items come from the model, selectedId
     * marks the current one, and SelectionCallback receives the dialog together with onSelected.
     */
    fun showSelectionSheet(selectedId: String, onSelected: (String) -> Unit) {

        val context = holder.view.context

        val views = BottomSheetFactory.createSelectionViews(context)

        views.title().text = (source as ScreenSource).selectionTitle()

        val adapter = SelectionAdapter()

        views.list().setAdapter(adapter)

        val dialog = InfoPopup.showBottomSheet(holder.view.context, views.content())

        adapter.setSelected(selectedId)

        adapter.setItems(model.selectionItems())

        adapter.setOnItemClick(SelectionCallback(dialog, onSelected))
    }

    // Fragment's nullable context, used for the list's layout manager
    private fun context() = context
}
