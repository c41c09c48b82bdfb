/*
 * Builds and drives a history search screen whose layout is inflated in onCreateView, where the
 * view references are gathered into one ScreenHolder before bindHistorySearch runs and the model
 * is loaded with the card and account arguments. onViewCreated then configures those views, wires
 * listener objects that receive the fragment, and attaches the list adapter. Only after that does
 * it observe the model's LiveData streams. Observed states come back through applyState, which
 * sets visibility and text from two independent parts of ViewState. A local broadcast receiver is
 * registered in onResume and removed in onPause.
 */
package ru.teltarel.mbdg.android.userstories.authorized.mainstory.history.search.presentation.view

import android.content.BroadcastReceiver
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import ru.teltarel.mbdg.android.base.BaseFragment
import app.cards.mapping.getDrawable
import app.mobile.client.core.utils.setRightDrawableIntrinsic
import app.common.util.ViewUtils as HistoryViewUtils
import app.config.ModuleMarker
import app.history.details.adapter.createHistoryDivider
import app.history.header.CompositeBinderAdapter
import app.history.header.HistoryListAdapter
import app.history.header.HistoryStickyHeaderDecoration
import app.history.navigation.viewmodel.DatePickerModel
import app.history.navigation.screen.ClickListener
import app.history.navigation.screen.BackClickListener
import app.history.navigation.screen.CalendarClickListener
import app.history.navigation.screen.ClearFiltersAction
import app.history.navigation.screen.DividerDecoration
import app.history.navigation.screen.EventObserver
import app.history.navigation.screen.HintObserver
import app.history.navigation.screen.HintState
import app.history.navigation.screen.HistoryUpdateReceiver
import app.history.navigation.screen.ItemClickAction
import app.history.navigation.screen.OnDateClickAction
import app.history.navigation.screen.PageState
import app.history.navigation.screen.PreloaderRunnable
import app.history.navigation.screen.ScreenHolder
import app.history.navigation.screen.SearchTextChangedListener
import app.history.navigation.screen.ViewState
import app.history.navigation.screen.ViewStateObserver
import app.history.navigation.bindHistorySearch
import app.ui.input.colors.LightErrorInputColors
import app.ui.input.colors.LightInputColors
import app.ui.util.ViewUtils
import com.bumptech.glide.Glide
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import ru.teltarel.android.beta.R
import ui.formatters.CustomFilterFormatter
import ui.theme.ViewUtils as LibViewUtils

class HistorySearchScreen : BaseFragment() {
    lateinit var holder: ScreenHolder

    lateinit var historyBinder: HistoryListAdapter

    lateinit var model: DatePickerModel

    /**
     * Matches only broadcasts whose action is exactly "history"; the same filter object is reused
     * on every onResume.
     */
    private val historyFilter = IntentFilter("history")
    /**
     * Created once per fragment instance and reused for every register/unregister pair, so one
     * instance is never registered twice at the same time.
     */
    private val historyReceiver: BroadcastReceiver = HistoryUpdateReceiver(this)

    /**
     * Two separate when blocks apply the state: pageState decides between preloader, list and info
     * text, and hintState decides search field colors, hint, date header and button. For example,
     * Message("a") with Error("b") hides the list, shows "a" in info, shows "b" in the date header
     * and makes the button visible.
     */
    fun applyState(state: ViewState) {
        when (val pages = state.pageState) {
            is PageState.Content -> {
                holder.preloader.visibility = View.GONE
                holder.preloader.cancelAnimation()

                holder.recycler.visibility = View.VISIBLE
                holder.info.visibility = View.GONE
            }

            is PageState.Loading -> {
                holder.info.visibility = View.GONE
                holder.preloader.visibility = View.VISIBLE
                // The runnable is posted to the preloader's message queue, so it runs after the
                // current pass rather than inside applyState.
                holder.preloader.post(PreloaderRunnable(this))
            }

            is PageState.Idle -> {
                holder.info.visibility = View.GONE
                holder.recycler.visibility = View.VISIBLE
                holder.preloader.visibility = View.GONE
                holder.preloader.cancelAnimation()
            }

            is PageState.Message -> {
                val buf = pages.text
                holder.preloader.visibility = View.GONE
                holder.preloader.cancelAnimation()

                holder.recycler.visibility = View.GONE
                holder.info.visibility = View.VISIBLE
                holder.info.text = buf
            }
        }

        when (val pages = state.hintState) {
            is HintState.Hint -> {
                // Hint is the only case that switches the field to error colors and shows text as
                // the field hint; the other three cases clear the hint to "".
                holder.searchField.design = LightErrorInputColors()
                holder.searchField.hint = pages.text
                holder.headerDate.visibility = View.GONE
                holder.button.visibility = View.GONE
            }

            HintState.Empty -> {
                holder.searchField.design = LightInputColors()
                holder.searchField.hint = ""
                holder.headerDate.visibility = View.GONE
                holder.button.visibility = View.GONE
            }

            is HintState.Visible -> {
                holder.searchField.design = LightInputColors()
                holder.searchField.hint = ""
                holder.headerDate.visibility = View.VISIBLE
                holder.button.visibility = View.GONE
                holder.headerDate.text = pages.text
            }

            is HintState.Error -> {
                holder.searchField.design = LightInputColors()
                holder.searchField.hint = ""
                holder.headerDate.visibility = View.VISIBLE
                holder.button.visibility = View.VISIBLE
                holder.headerDate.text = pages.text
            }
        }
    }

    // Stop taking the history updates once the screen is left
    override fun onPause() {
        super.onPause()
        // Unregisters through the application-context manager, which is the same instance used for
        // registration in onResume.
        LocalBroadcastManager.getInstance(requireActivity().applicationContext).unregisterReceiver(historyReceiver)
    }

    // While shown, a CHRONOLOGY_UPDATED push (broadcast "history") reloads the list
    override fun onResume() {
        super.onResume()
        LocalBroadcastManager.getInstance(requireActivity().applicationContext).registerReceiver(historyReceiver, historyFilter)
    }

    override
    fun onDestroyView() {
        super.onDestroyView()
        activity?.let { HistoryViewUtils.unbindRouter(it) }
        // Reads holder, which is only assigned in onCreateView; this call relies on that having
        // run.
        HistoryViewUtils.releaseSearchField(holder.searchField)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        val result = inflater.inflate(R.layout.history_search_layout, container, false)

        val all = result.findViewById<ExtendedFloatingActionButton>(R.id.allFiltersId)
        all.setBackgroundColor(LibViewUtils.getColorFromAttr(result.context, R.attr.backgroundColorBlack))
        all.setTextColor(LibViewUtils.getColorFromAttr(result.context, R.attr.textColorWhite))
        val icon = all.getDrawable(R.drawable.ic_cross)
        all.setRightDrawableIntrinsic(icon)

        val date = result.findViewById<TextView>(R.id.headerDateViewId)
        date.setRightDrawableIntrinsic(date.getDrawable(R.drawable.ic_cross))

        // Every view lookup is stored here once, so later code goes through holder instead of
        // calling findViewById again.
        holder = ScreenHolder(result,
            result.findViewById(R.id.navigationBarId),
            result.findViewById(R.id.preloaderViewId),
            result.findViewById(R.id.searchFieldViewId),
            result.findViewById(R.id.headerDateViewId),
            result.findViewById(R.id.infoViewId),
            result.findViewById(R.id.recyclerViewId),
            all
        )

        // model is read on the next line and is lateinit, so it must be assigned by this point; an
        // unassigned read throws UninitializedPropertyAccessException.
        bindHistorySearch(this)
        // Both values are null when the fragment has no arguments or lacks the key; they are set
        // before load() so the load can see them.
        model.cardId = arguments?.getString("card_id")
        model.accountCode = arguments?.getString("account_code")
        model.load()
        return result
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The holder assigned in onCreateView is used here, so this method must run after it, as
        // the fragment lifecycle guarantees.
        ViewUtils.setupToolbar(holder.bar)
        // Set back button
        holder.bar.backButtonDrawable = holder.view.getDrawable(R.drawable.ic_navigation_primary_left)

        // Set title
        holder.bar.title = "Поиск в истории операций"

        // Set listeners
        holder.bar.onBackButtonClickListener = BackClickListener(this)

        holder.searchField.placeholder = "Что хотите найти?"

        holder.searchField.watcher = CustomFilterFormatter()
        // Setting rightIconSearch to null leaves only the clear and calendar icons set below.
        holder.searchField.rightIconSearch = null

        // Clear button ("Крестик")
        holder.searchField.rightIconClear = holder.view.getDrawable(R.drawable.ic_clear_white)

        // Calendar button ("Календарь")
        holder.searchField.rightIconCalendar = holder.view.getDrawable(R.drawable.ic_calendare)
        holder.searchField.design = LightInputColors()

        holder.preloader.style = 3

        val title = holder.preloader.titleView
        title.setTextColor(LibViewUtils.getColorFromAttr(holder.view.context, R.attr.textColorPrimary))

        holder.searchField.onCalendarClick = CalendarClickListener(this)
        holder.preloader.setTitleText("Ищем в истории")

        // Bind header
        holder.headerDate.setOnClickListener(ClickListener(OnDateClickAction(this)))

        holder.info.text = "По вашему запросу ничего не найдено"
        holder.button.text = "Снять фильтры"
        holder.button.setOnClickListener(ClickListener(ClearFiltersAction(this)))

        // Registered after the placeholder, watcher and icons are set up.
        holder.searchField.afterTextChanged = SearchTextChangedListener(this)

        // The composite adapter is set on the recycler, and historyBinder is added to it as one
        // binder; the sticky header decoration gets that same historyBinder instance.
        val binder = CompositeBinderAdapter()
        historyBinder = HistoryListAdapter(binder, Glide.with(this))

        binder.addBinder(historyBinder)
        holder.recycler.adapter = binder
        val decoration = DividerDecoration()
        decoration.divider = view.context.createHistoryDivider()
        // Item decorations are drawn in the order they are added, so the dividers come before the
        // sticky header.
        holder.recycler.addItemDecoration(decoration)
        holder.recycler.addItemDecoration(HistoryStickyHeaderDecoration(holder.view.context, historyBinder, 0))

        // Assigned before the observers are registered below, so rows bound from the first
        // observed state already have the click action.
        historyBinder.onItemClick = ItemClickAction(this)

        // Observing with viewLifecycleOwner ties each observer to the view's lifetime, so it is
        // removed when the view is destroyed and added again on recreation.
        model.viewState.observe(viewLifecycleOwner, ViewStateObserver(this))
        model.hintState.observe(viewLifecycleOwner, HintObserver(this))
        model.events.observe(viewLifecycleOwner, EventObserver(this))
    }

    /**
     * Declared lateinit, so any read before assignment throws.
     */
    lateinit var router: ModuleMarker
}
