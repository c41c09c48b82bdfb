package ru.teltarel.mbdg.android.userstories.authorized.mainstory.notifications.presentation

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.MediatorLiveData
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.notifications.ClearState
import app.notifications.ItemCheckedAction
import app.notifications.ItemPositionAction
import app.notifications.MarkReadObserver
import app.notifications.NotificationItemDecoration
import app.notifications.NotificationModel
import app.notifications.NotificationsDiffCallback
import app.notifications.NotificationsEventObserver
import app.notifications.NotificationsRouter
import app.notifications.NotificationsRouterImpl
import app.notifications.NotificationsScreenViews
import app.notifications.NotificationsScrollListener
import app.notifications.NotificationsState
import app.notifications.NotificationsViewModel
import app.notifications.NotificationsViewState
import app.notifications.ProgressDismissRunnable
import app.notifications.data.model.NotificationStatus
import app.notifications.loadNotificationsCoroutine
import app.notifications.onNotificationPressed
import app.config.events.NotificationReadFlag
import app.ui.util.ViewUtils
import androidx.work.WorkInfo
import androidx.work.WorkManager
import notifications.NotificationsScreenBinder
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.base.BaseFragment

/**
 * The bank's notifications centre, opened from home: the stored notifications, in their order and
 * newest first. Those shown are marked read, a swipe deletes one, "clear" and its confirmation
 * delete all; a tap opens one, and a tap on an opened charge marks it informed and opens its
 * payments. Opening and leaving the screen queue NotificationsWork, which sends the read marks and
 * fetches the notifications anew.
 */
class NotificationsScreen : BaseFragment(R.layout.notifications_screen) {

    lateinit var viewModel: NotificationsViewModel

    private lateinit var views: NotificationsScreenViews

    private val adapter = NotificationsAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views = NotificationsScreenViews(view, view.findViewById(R.id.notifications_title), view.findViewById(R.id.notifications_list),
            view.findViewById(R.id.notifications_empty), view.findViewById(R.id.notifications_clear),
            view.findViewById(R.id.notifications_clear_confirm), view.findViewById(R.id.notifications_progress))
        NotificationsScreenBinder.bind(this)
        // Lists the notifications anew each time NotificationsWork has stored them; opening the
        // screen asks the bank for them.
        val works = WorkManager.getInstance(requireContext()).getWorkInfosForUniqueWorkLiveData(ViewUtils.NOTIFICATIONS_WORK)
        MediatorLiveData<NotificationReadFlag>().apply {
            addSource(works) { if (it.any { work -> work.state == WorkInfo.State.SUCCEEDED }) value = NotificationReadFlag() }
        }.observe(viewLifecycleOwner, MarkReadObserver(this))
        if (savedInstanceState == null) ViewUtils.scheduleReadNotifications(null)
    }

    /** Lists the stored notifications anew. */
    fun refresh() {
        viewModel.launch {
            viewModel.notifications.clear()
            viewModel.loadNotificationsCoroutine()
        }
    }

    fun bindViewModel(viewModel: NotificationsViewModel) {
        this.viewModel = viewModel
        val layoutManager = LinearLayoutManager(requireContext())
        views.notifications.layoutManager = layoutManager
        views.notifications.adapter = adapter
        views.notifications.addItemDecoration(NotificationItemDecoration())
        // Also called after each layout that changes the shown items, so those shown count as read.
        views.notifications.addOnScrollListener(NotificationsScrollListener(this, layoutManager))
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
            override fun onMove(view: RecyclerView, holder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

            override fun onSwiped(holder: RecyclerView.ViewHolder, direction: Int) {
                ItemPositionAction(this@NotificationsScreen)(adapter.items[holder.adapterPosition], holder.adapterPosition)
            }
        }).attachToRecyclerView(views.notifications)
        views.firstCancelButton.setOnClickListener { viewModel.reload() }
        views.secondCancelButton.setOnClickListener { viewModel.startLoading() }
        viewModel.getState().observe(viewLifecycleOwner, NotificationsEventObserver(this))
    }

    fun bindComponent(router: NotificationsRouter) {
        (router as NotificationsRouterImpl).navigationCommands.observe(viewLifecycleOwner) { it(findNavController()) }
    }

    override fun onStop() {
        viewModel.flushReadNotifications()
        super.onStop()
    }

    private inner class NotificationsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items = emptyList<NotificationModel>()
            set(value) {
                val diff = DiffUtil.calculateDiff(NotificationsDiffCallback(field, value))
                field = value
                diff.dispatchUpdatesTo(this)
            }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setPadding(0, 24, 0, 24)
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            (holder.itemView as TextView).apply {
                text = if (item.isOpen) listOfNotNull(item.communication, item.timestamp).joinToString("\n") else item.communication
                setTypeface(null, if (item.status == NotificationStatus.NEW) Typeface.BOLD else Typeface.NORMAL)
                setOnClickListener {
                    if (item.isOpen) viewModel.launch(viewModel.exceptionHandler()) { onNotificationPressed(viewModel, item) }
                    else ItemCheckedAction(this@NotificationsScreen)(item, true)
                }
            }
        }
    }

    companion object {
        internal fun getViews(screen: NotificationsScreen) = screen.views

        fun renderState(screen: NotificationsScreen, state: NotificationsViewState) {
            val views = screen.views
            val screenState = state.screenState
            if (screenState == NotificationsState.LoadingState) views.progress.visibility = View.VISIBLE
            else views.progress.post(ProgressDismissRunnable(screen))
            views.emptyText.visibility = if (screenState == NotificationsState.ErrorState || screenState == NotificationsState.EmptyState) View.VISIBLE else View.GONE
            screen.adapter.items = (screenState as? NotificationsState.Loaded)?.notifications.orEmpty()
            views.firstCancelButton.visibility = if (state.clearState == ClearState.EmptyClearState) View.VISIBLE else View.GONE
            views.secondCancelButton.visibility = if (state.clearState == ClearState.ShownClearState) View.VISIBLE else View.GONE
        }
    }
}
