/*
 * Builds the spend-limit screen in code and redraws it from a state stream. onCreateView assembles
 * a frame that stacks a centered preloader over a scrolling column with a toolbar, a hint text, an
 * action button and a list. It packs these views into SpendLimitHolder, hooks up the listeners and
 * the list adapter, calls model.loadData and observes model.state through StateObserver.
 * renderState applies one SpendLimitState to the views. model and source are lateinit and are read
 * in onCreateView, so both must be assigned before the view is created.
 */
package ru.teltarel.mbdg.android.userstories.authorized.mainstory.spendlimit.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.resources.LayoutIds
import uikit.bank.mobile.core.components.button.design.ButtonDesignPrimary
import app.config.StringResources as StringProvider
import ru.teltarel.mbdg.android.base.BaseFragment
import app.cards.mapping.DrawableUtils
import app.common.binder.ListBinderAdapter
import app.spendlimit.ArrowState
import app.mobile.client.core.stories.authorized.main.spendlimit.screen.BackButtonListener
import app.mobile.client.core.stories.authorized.main.spendlimit.screen.ButtonClickAction
import app.mobile.client.core.stories.authorized.main.spendlimit.screen.ContextMenuListener
import app.mobile.client.core.stories.authorized.main.spendlimit.screen.LoadingAction
import app.spendlimit.ScreenContent
import app.mobile.client.core.stories.authorized.main.spendlimit.screen.SectionBinder
import app.mobile.client.core.stories.authorized.main.spendlimit.screen.SectionClickCallback
import app.mobile.client.core.stories.authorized.main.spendlimit.screen.SpendLimitBinder
import app.mobile.client.core.stories.authorized.main.spendlimit.screen.SpendLimitHolder
import app.spendlimit.SpendLimitState
import app.mobile.client.core.stories.authorized.main.spendlimit.screen.StateObserver
import app.mobile.client.core.stories.authorized.main.spendlimit.screen.ViewClickListener
import app.spendlimit.viewmodel.SpendLimitScreenViewModel
import app.mobile.client.core.stories.common.ui.util.view.ViewUtils
import common.ui.theme.utils.ThemeUtils
import common.view.dsl.helpers.DslHelpers

import org.jetbrains.anko._FrameLayout
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko._RelativeLayout
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.support.v4._NestedScrollView

import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

class SpendLimitScreen : BaseFragment() {
    /**
     * Assigned in onCreateView; renderState reads it, so it cannot run before the view exists.
     */
    internal lateinit var holder: SpendLimitHolder
    internal lateinit var model: SpendLimitScreenViewModel
    /**
     * Created in onCreateView as the adapter's only binder; renderState hands it the loaded
     * groups.
     */
    private lateinit var sectionBinder: SectionBinder
    lateinit var source: StringProvider

    // Applies the content state and the toolbar state to the views
    internal fun renderState(spendLimitState: SpendLimitState) {
        val content = spendLimitState.content
        // Loading shows the preloader (0 is View.VISIBLE) and hides the list (8 is View.GONE). The
        // animation starts in a posted LoadingAction, so it runs on a later main-thread pass, not
        // inside this call.
        if (content == ScreenContent.LoadingContent) {
            holder.recyclerView.visibility = 8
            holder.preloaderContainer.visibility = 0
            holder.preloader.post(LoadingAction(this))
        } else if (content is ScreenContent.LoadedContent) {
            val list = content.groups
            holder.recyclerView.visibility = 0
            holder.preloaderContainer.visibility = 8
            holder.preloader.cancelAnimation()
            sectionBinder.submit(list)
        }
        val arrow = spendLimitState.arrow
        // Hidden and Collapsed both hide the hint and the button. Expanded shows them. Only
        // Collapsed puts an info icon into the toolbar; the other two clear the toolbar buttons.
        // An unmatched arrow value changes nothing.
        if (arrow == ArrowState.ArrowHidden) {
            holder.subtitleView.visibility = 8
            holder.actionButton.visibility = 8
            holder.toolbar.toolBarButtons = null
        } else if (arrow == ArrowState.ArrowExpanded) {
            holder.subtitleView.visibility = 0
            holder.actionButton.visibility = 0
            holder.toolbar.toolBarButtons = null
        } else if (arrow == ArrowState.ArrowCollapsed) {
            holder.subtitleView.visibility = 8
            holder.actionButton.visibility = 8
            val toolbar = holder.toolbar
            val context = holder.view.context
            val drawable = DrawableUtils.vectorDrawable(context, R.drawable.ic_info)
            val context2 = holder.view.context
            // The info icon is tinted with the theme's uiColorOnDark before it is wrapped as
            // toolbar buttons.
            DrawableUtils.tint(drawable, ThemeUtils.getThemeColor(context2, R.attr.uiColorOnDark))
            toolbar.toolBarButtons = ViewUtils.toolBarButtonsOf(drawable)
        }
    }

    override fun onResume() {
        super.onResume()
        val activity = activity
        if (activity != null) {
            ViewUtils.refresh(activity)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View? {
        val context = container?.context
        // With no container there is no fallback context, so no view is built and holder stays
        // unassigned.
        if (context == null) {
            return null
        }
        // Root frame filling the parent
        val rootView = DslHelpers.createRoot(context, "ctx", context) as View
        val frame = rootView as _FrameLayout
        // -1 is MATCH_PARENT in both directions, so the frame fills its parent.
        frame.layoutParams = ViewGroup.LayoutParams(-1, -1)
        val context1 = frame.context
        val backgroundColor = ThemeUtils.getThemeColor(context1, R.attr.backgroundColorWhite)
        frame.setBackgroundColor(backgroundColor)

        // Preloader centered in a relative layout
        val relativeView = DslHelpers.createChild(frame, "manager", "manager.context", "ctx", ::_RelativeLayout) as View
        val relativeLayout = relativeView as _RelativeLayout
        val bankPreloaderView = DslHelpers.createPreloader(
            DslHelpers.childContext(relativeLayout, "manager", "manager.context", "ctx"),
            "Загружаем лимиты",
            3
        )
        val titleView = bankPreloaderView.titleView
        val context2 = bankPreloaderView.context
        ThemeUtils.setTextColor(titleView, ThemeUtils.getThemeColor(context2, R.attr.textColorPrimary))
        relativeLayout.addView(bankPreloaderView)
        val preloaderParams = RelativeLayout.LayoutParams(-2, -2)
        // Rule 13 is RelativeLayout.CENTER_IN_PARENT, which centers the preloader in its
        // container.
        preloaderParams.addRule(13)
        bankPreloaderView.layoutParams = preloaderParams
        DslHelpers.addChild(frame, "manager", relativeView, "view", relativeView)
        val preloaderContainer = relativeView as RelativeLayout
        val containerParams = FrameLayout.LayoutParams(-2, -2)
        // The width and height are overridden to MATCH_PARENT, so the preloader container covers
        // the whole frame. It is added before the scroll view, so it sits beneath it.
        containerParams.width = -1
        containerParams.height = -1
        preloaderContainer.layoutParams = containerParams

        // Scrolling vertical layout with toolbar, text, button and list
        val scrollView = DslHelpers.createChild(frame, "manager", "manager.context", "ctx", ::_NestedScrollView) as View
        val ankoScroll = scrollView as _NestedScrollView
        // The vertical column inside the scroll view holds the toolbar, the hint, the button and
        // the list in that order.
        val linearView = DslHelpers.createChild(ankoScroll, "manager", "manager.context", "ctx", { _LinearLayout(it).apply { orientation = LinearLayout.VERTICAL } }) as View
        val linearLayout = linearView as _LinearLayout
        val navigationToolBar = ViewUtils.findToolBar(
            DslHelpers.childContext(linearLayout, "manager", "manager.context", "ctx"),
            LayoutIds.navigationtoolbar
        ) as NavigationToolBar
        navigationToolBar.backButtonDrawable =
            DrawableUtils.loadDrawable(navigationToolBar, R.drawable.ic_navigation_primary_left)
        linearLayout.addView(navigationToolBar)
        val context3 = linearLayout.context
        // Reuses context3 when it already carries Rbmk_TextRegular. Otherwise it wraps it with that
        // style.
        val context4 = AnkoInternals.wrapContextIfNeeded(context3, R.style.Rbmk_TextRegular)
        val appCompatTextView = AppCompatTextView(context4, null, android.R.attr.textViewStyle)
        // Adds 20 pixels between lines and keeps the multiplier at 1.0.
        appCompatTextView.setLineSpacing(20.0f, 1.0f)
        val textParams = DslHelpers.textLayoutParams(
            appCompatTextView, "context",
            R.attr.textColorPrimary, appCompatTextView, "receiver$0", linearLayout, "manager", appCompatTextView,
            "view", appCompatTextView, -2, -2
        )
        // Gravity 1 is CENTER_HORIZONTAL, which centers the hint horizontally.
        textParams.gravity = 1
        textParams.topMargin = DslHelpers.dipOf(linearLayout, "context", 16)
        textParams.leftMargin = DslHelpers.horizontalMargin(linearLayout, "context", 16, textParams, "receiver$0")
        // The right margin mirrors the left, so both sides get the same 16-dip inset.
        textParams.rightMargin = textParams.leftMargin
        val context5 = DslHelpers.applyParamsAndWrap(
            appCompatTextView, textParams, linearLayout, "manager", "manager.context", "ctx"
        )
        val buttonView = ButtonView(context5)
        buttonView.design = ButtonDesignPrimary()
        linearLayout.addView(buttonView)
        val layoutParams = buttonView.layoutParams
        // The margins apply only when the column gave the button LinearLayout params; otherwise
        // the button keeps its default spacing.
        if (layoutParams is LinearLayout.LayoutParams) {
            val context6 = linearLayout.context
            layoutParams.horizontalMargin = ThemeUtils.dpToPx(context6, 16)
            val context7 = linearLayout.context
            layoutParams.topMargin = ThemeUtils.dpToPx(context7, 26)
            layoutParams.bottomMargin = DslHelpers.dipOf(linearLayout, "context", 16)
        }
        val context8 = DslHelpers.childContext(linearLayout, "manager", "manager.context", "ctx")
        val recyclerView = RecyclerView(context8)
        val context9 = recyclerView.context
        recyclerView.layoutManager = LinearLayoutManager(context9)
        // The list starts hidden (8 is View.GONE) until renderState receives loaded content.
        recyclerView.visibility = 8
        linearLayout.addView(recyclerView)
        // 2 is View.OVER_SCROLL_NEVER, which turns off the overscroll glow on the list.
        recyclerView.overScrollMode = 2
        val listParams = LinearLayout.LayoutParams(-2, -2)
        listParams.width = -1
        // The list asks for the full size (-1 is MATCH_PARENT) inside the scrolling column.
        listParams.height = -1
        DslHelpers.applyParamsAndAdd(recyclerView, listParams, ankoScroll, "manager", linearView, "view", linearView)
        DslHelpers.addChild(frame, "manager", scrollView, "view", scrollView)

        val manager = DslHelpers.contextManager(
            context, "ctx", rootView, "view", context, context, false, "manager",
            rootView, "view"
        )
        // A ViewGroup manager takes the root directly. Any other manager gets the two-argument
        // addView with null layout params.
        if (manager is ViewGroup) {
            manager.addView(rootView)
        } else {
            manager.addView(rootView, null)
        }
        val frameLayout = rootView as FrameLayout
        // The views built above are packed into one holder, which renderState and the listeners
        // use later.
        val holder = SpendLimitHolder(
            frameLayout, navigationToolBar, preloaderContainer, bankPreloaderView,
            appCompatTextView, buttonView, recyclerView
        )
        this.holder = holder
        // The binder gets the fragment only after holder has been assigned.
        SpendLimitBinder.attach(this)
        DslHelpers.setupToolbar(holder.toolbar)
        // The title, the hint and the button title all come from source, so source must be
        // assigned before this point.
        holder.toolbar.title = source.spendLimitTitle
        holder.toolbar.setOnBackButtonClickListener(BackButtonListener(this))
        holder.toolbar.setOnContextMenuItemClickListener(ContextMenuListener(this))
        holder.subtitleView.text = source.spendLimitHintText
        holder.actionButton.title = source.spendLimitButtonText
        // The action button runs ButtonClickAction bound to this fragment.
        holder.actionButton.setOnClickListener(ViewClickListener(ButtonClickAction(this)))
        val listBinderAdapter = ListBinderAdapter()
        // sectionBinder receives source and is registered with the adapter before the adapter is
        // attached to the list.
        sectionBinder = SectionBinder(listBinderAdapter, source)
        listBinderAdapter.addBinder(sectionBinder)
        sectionBinder.listener = SectionClickCallback(this)
        holder.recyclerView.adapter = listBinderAdapter
        // Loading starts first and the state is observed afterward. The observation is tied to
        // viewLifecycleOwner, so StateObserver follows the view's lifecycle rather than the
        // fragment's.
        model.loadData()
        model.state.observe(viewLifecycleOwner, StateObserver(this))
        return holder.view
    }
}
