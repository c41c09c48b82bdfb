/*
 * A fragment that builds its layout in code: a vertical layout holding a navigation toolbar and a
 * RecyclerView, both wrapped in a CurrentScreenHolder. After injection, one SectionAdapter gets
 * four binders for branch, card type, currency and footer. Their callbacks forward user choices to
 * CurrentViewModel. Two LiveData streams drive the screen: renderState turns each ScreenUpdate
 * event into a progress change, a fullscreen dialog or a refill of the binders, and renderFooter
 * toggles the footer. Most events also post a delayed model.refresh() through scheduleRefresh, so
 * the model is polled again after each state it emits.
 */
package ru.teltarel.mbdg.android.userstories.authorized.brinorex.current.presentation.view

import android.os.Bundle
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import org.jetbrains.anko.attr
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.verticalLayout
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.StringAndAssetsSource
import ru.teltarel.mbdg.android.base.BaseFragment
import ru.teltarel.mbdg.android.dialogs.FullscreenActionDialog
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import ru.teltarel.mbdg.android.widgets.ProgressDialogHolder
import ru.teltarel.mbdg.android.dialogs.showBottomSheet
import ru.teltarel.mbdg.android.layouts.errorDialogViews
import ru.teltarel.mbdg.android.layouts.selectionDialogViews
import app.common.binder.ListBinderAdapter as SectionAdapter
import ru.teltarel.mbdg.android.userstories.authorized.brinorex.common.currency.CurrencyBinder
import ru.teltarel.mbdg.android.userstories.authorized.brinorex.common.ui.BranchBinder
import ru.teltarel.mbdg.android.userstories.authorized.brinorex.common.ui.SelectionAdapter
import ru.teltarel.mbdg.android.userstories.authorized.brinorex.current.presentation.injectCurrentScreen
import app.account.branch.CurrentViewModel
import app.features.products.cards.catalog.navigation.event.*
import ru.teltarel.mbdg.android.userstories.authorized.operations.repeat.presentation.view.retryDialogViews
import app.core.common.base.features.ext.view.fragment.utils.hideKeyboard
import viewutil.inflateView
import viewutil.appendWithSpan
import ru.teltarel.mbdg.android.utils.applyErrorStyle
import ru.teltarel.mbdg.android.utils.applyRetryStyle
import viewutil.drawable
import app.resources.LayoutIds
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme
import lib.ui.kit.widget.binding.setDesign

/**
 * Зоны ответственности:
 *
 * - Кастомизировать тулбар
 * - Обеспечить наличие нужных байндеров и холдеров
 * - Обеспечить подписку на стримы обновлений из вью модели
 */
class CurrentScreen : BaseFragment() {

    @Inject
    lateinit var model: CurrentViewModel
    @Inject
    lateinit var source: StringAndAssetsSource

    private lateinit var branchBinder: BranchBinder
    private lateinit var currencyBinder: CurrencyBinder
    private lateinit var typeBinder: CardTypeBinder
    private lateinit var footerBinder: FooterBinder

    private lateinit var holder: CurrentScreenHolder

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without a parent container no view is created and the fragment has no UI.
        val containerContext = container?.context ?: return null
        // Assigned inside the layout builder block and read after it, which is why a nullable var
        // and a lateinit local are used.
        var toolbar: NavigationToolBar? = null
        lateinit var recycler: RecyclerView
        val layout = containerContext.verticalLayout {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // attr(...).data yields the resolved theme colour integer for the background.
            backgroundColor = context.attr(R.attr.backgroundColorWhite).data

            val bar = context.inflateView(LayoutIds.navigationtoolbar) as NavigationToolBar
            bar.setBackButtonDrawable(bar.drawable(R.drawable.ic_navigation_primary_left))
            bar.setDesign(LightColorScheme())
            addView(bar)
            toolbar = bar

            recycler = RecyclerView(context)
            recycler.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            addView(recycler)
            recycler.overScrollMode = View.OVER_SCROLL_NEVER
        }
        // toolbar!! relies on the builder block above having already assigned bar, otherwise it
        // throws.
        val screenHolder = CurrentScreenHolder(
            layout,
            ProgressDialogHolder(layout.context),
            toolbar!!,
            recycler
        )
        holder = screenHolder
        // Must run before source or model is read below; the lateinit fields would otherwise throw
        // UninitializedPropertyAccessException. The holder is set just before this call.
        injectCurrentScreen(this)

        with(screenHolder.toolbar) {
            setTitle(source.screenTitle)
            setOnBackButtonClickListener { activity?.onBackPressed() }
        }
        val adapter = SectionAdapter()
        branchBinder = BranchBinder(adapter, source.branchTitle, source.branchHint)
        currencyBinder = CurrencyBinder(adapter, source.currencyTitle)
        typeBinder = CardTypeBinder(adapter, source.cardTypeTitle, source.cardTypeHint)
        footerBinder = FooterBinder(adapter, source.footerText)
        adapter.addBinder(branchBinder)
        adapter.addBinder(typeBinder)
        adapter.addBinder(currencyBinder)
        adapter.addBinder(footerBinder)

        branchBinder.onSelected = { model.openBranchMap() }
        // A currency tap opens a bottom sheet with the tapped currency preselected, and the item
        // picked there goes to model.onCurrencySelected.
        currencyBinder.onCurrencySelected = { currency ->
            showSelectionDialog(currency) { model.onCurrencySelected(it) }
        }
        typeBinder.onSelected = { type -> model.onCardTypeSelected(type) }
        footerBinder.onClick = { model.onFooterSelected() }

        screenHolder.recycler.layoutManager = LinearLayoutManager(context)
        screenHolder.recycler.adapter = adapter
        screenHolder.progress.hide()

        // Observers are tied to viewLifecycleOwner, so they stop delivering once this view is
        // destroyed and are registered again for each new view.
        model.getBranchState().observe(
            viewLifecycleOwner,
            ::renderState
        )
        model.commissionPresent.observe(
            viewLifecycleOwner,
            ::renderFooter
        )
        // The model is started every time the view is created, not from the fragment's own
        // onResume.
        model.onResume()
        return screenHolder.view
    }

    /**
     * Only ShowLoading updates the binders; the other events change the progress dialog or show a
     * dialog. Refresh timing per event: ErrorState, RetryError and ShowLoading post a refresh at 0
     * ms, HideLoading posts one at 500 ms, and None and ShowMessage post none.
     */
    private fun renderState(update: ScreenUpdate) {
        with(update) {
            when (eventState) {
                CurrentEvent.None -> {
                    // the event was played: its progress goes
                    holder.progress.hide()
                }
                is CurrentEvent.ShowMessage -> {
                    // The progress dialog is hidden, given the new text and shown again, so a
                    // message that arrives while one is visible goes through the same cycle.
                    eventState.message.also {
                        holder.progress.hide()
                        holder.progress.setMessage(it)
                        holder.progress.show()
                    }
                }
                is CurrentEvent.ErrorState -> {
                    // Even at 0 ms the refresh runs only after this handler returns, because
                    // postDelayed queues it on the looper.
                    scheduleRefresh(0)
                    val title = eventState.title
                    val description = eventState.description
                    val context = requireContext()
                    val views = errorDialogViews(requireContext())
                    // The dialog is not cancelable, so it is left only through the bottom button,
                    // which dismisses it and navigates back. The subtitle tap and the call-to-bank
                    // row act without dismissing it.
                    val dialog = FullscreenDialog(context, R.style.Teltarel_Fullscreen)
                    views.title.text = title
                    views.subtitle.text = description
                    views.subtitle.setOnClickListener { model.openBranchMap() }
                    views.image.setImageDrawable(context.drawable(R.drawable.ic_cancelled_bubble))
                    views.callToBank.setTitle(source.callToBankTitle)
                    views.callToBank.setSubTitle(source.callToBankSubtitle)
                    views.callToBank.visibility = View.VISIBLE
                    views.callToBank.setOnClickListener { model.callBank(context) }
                    views.topButton.visibility = View.GONE
                    views.bottomButton.visibility = View.VISIBLE
                    views.bottomButton.setTitle(source.closeButtonTitle)
                    views.bottomButton.setOnClickListener {
                        dialog.dismiss()
                        activity?.onBackPressed()
                    }
                    dialog.setContentView(views.root)
                    dialog.setCancelable(false)
                    dialog.show()
                    dialog.applyErrorStyle()
                }
                is CurrentEvent.RetryError -> {
                    scheduleRefresh(0)
                    val failure = eventState.failure
                    // If the fragment has no context the retry dialog is skipped, although the
                    // refresh above is already posted.
                    context?.let { dialogContext ->
                        val views = retryDialogViews(dialogContext)
                        views.title.text = source.retryTitle
                        views.text.text = source.retryText
                        val builder = SpannableStringBuilder()
                        // The link text reads as the prefix, a line break, then the link text with
                        // an underline.
                        builder.append(source.retryLinkPrefix).appendLine()
                        builder.appendWithSpan(source.retryLinkText, UnderlineSpan())
                        views.link.text = builder
                        val dialog = FullscreenActionDialog(dialogContext, R.style.Teltarel_Fullscreen)
                        views.retryButton.iconColor = dialogContext.attr(R.attr.uiColorOnDark).data
                        views.retryButton.setIconDrawable(dialogContext.drawable(R.drawable.ic_repeat_operation_24))
                        // Both buttons dismiss first and then hand the same failure object to the
                        // model, either to retry or to cancel.
                        views.retryButton.setOnClickListener {
                            dialog.dismiss()
                            model.retry(failure)
                        }
                        views.cancelButton.setOnClickListener {
                            dialog.dismiss()
                            model.cancel(failure)
                        }
                        dialog.setContentView(views.root)
                        dialog.setCancelable(false)
                        dialog.show()
                        dialog.applyRetryStyle()
                    }
                }
                CurrentEvent.HideLoading -> {
                    // No progress change happens here; the screen only asks the model to refresh
                    // again after half a second.
                    scheduleRefresh(500)
                }
                CurrentEvent.ShowLoading -> {
                    scheduleRefresh(0)
                    // Each section is shown or hidden independently from its own state in the same
                    // update. For example, CurrencyState.Loaded sets the selection from
                    // model.getCurrency() before the list, then makes the section visible.
                    when (branchState) {
                        BranchState.Hidden -> {
                            branchBinder.setVisible(false)
                        }
                        is BranchState.Shown -> {
                            branchState.branch.also { branch ->
                                branchBinder.setEntry(branch)
                                branchBinder.setVisible(true)
                            }
                        }
                    }
                    when (currencyState) {
                        CurrencyState.Hidden -> {
                            currencyBinder.setVisible(false)
                        }
                        is CurrencyState.Loaded -> {
                            currencyState.currencies.also { currencies ->
                                currencyBinder.setSelected(model.getCurrency())
                                currencyBinder.setCurrencies(currencies)
                                currencyBinder.setVisible(true)
                            }
                        }
                    }
                    when (cardType) {
                        CardTypeState.Hidden -> {
                            typeBinder.setVisible(false)
                        }
                        is CardTypeState.Loaded -> {
                            cardType.types.also { types ->
                                typeBinder.selectedType = model.getCardType()
                                typeBinder.setItems(types)
                                typeBinder.setVisible(true)
                            }
                        }
                    }
                }
            }
            // Ending the with block in Unit keeps the when from being the block's result value.
            Unit
        }
    }

    private fun renderFooter(update: FooterUpdate) {
        with(update) {
            when (viewState) {
                // The footer is visible only while commissionPresent reports Loading and hidden
                // when Idle.
                ViewState.Idle -> {
                    footerBinder.setVisible(false)
                }
                ViewState.Loading -> {
                    footerBinder.setVisible(true)
                }
            }
        }
    }

    /**
     * Handler() binds to the calling thread's looper, which here is the main thread via observers
     * and onCreateView. Every call posts its own refresh and none is cancelled, so events that
     * arrive close together each queue a refresh.
     */
    private fun scheduleRefresh(delay: Long) {
        Handler().postDelayed({
            with(model) {
                refresh()
            }
        }, delay)
    }

    /**
     * The sheet is shown before the adapter is filled. The selection is set before the items from
     * model.selectionItems, and tapping an item dismisses the sheet and then passes the item to
     * onSelected.
     */
    private fun showSelectionDialog(selected: String, onSelected: (String) -> Unit) {
        val views = selectionDialogViews(holder.view.context)
        views.title.text = source.selectionDialogTitle
        val adapter = SelectionAdapter()
        views.list.adapter = adapter
        val sheet = holder.view.context.showBottomSheet(views.root)
        adapter.setSelected(selected)
        adapter.setItems(model.selectionItems)
        adapter.setOnItemClick { item ->
            sheet.dismiss()
            onSelected(item)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // With no activity attached the call is skipped by the safe call.
        activity?.hideKeyboard()
    }
}
