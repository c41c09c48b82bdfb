/*
 * Drives the notifications screen: it loads stored notifications, maps them to row models and
 * writes the view state into LiveData. Every change goes through reduce, except the error and
 * empty paths, which copy the state directly. Navigation goes out as commands posted on the
 * router, which must be a NotificationsRouterImpl. Ids of NEW notifications that have been
 * scrolled past collect in a buffer, and a loader job sends them to the interactor. A new loader
 * starts only when the previous one has finished.
 */
package app.notifications

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.config.ScreenSource
import app.base.BaseViewModel
import app.ui.util.ViewUtils
import app.fragment.FragmentAware
import app.config.liveevent.EventArgs
import app.livedata.LiveEvent
import audit.AuditLogger
import domain.NotificationsInteractor
import app.notifications.data.model.StoredNotification
import app.notifications.data.model.NotificationStatus
import app.payments.search.domain.PaymentsInteractor
import app.payments.search.mapper.SearchDataMapper
import common.extensions.postEvent
import java.util.Collections
import kotlinx.coroutines.CoroutineExceptionHandler

class NotificationsViewModel(
    internal val source: ScreenSource,
    internal val interactor: NotificationsInteractor,
    internal val paymentsInteractor: PaymentsInteractor,
    internal val router: NotificationsRouter,
    private val modelMapper: NotificationModelMapper,
    internal val searchDataMapper: SearchDataMapper,
    internal val audit: AuditLogger
) : BaseViewModel(), FragmentAware<Fragment> {

    /**
     * Starts at EmptyState with NoneClearState, so the null checks around writes always pass.
     */
    private val state = MutableLiveData(NotificationsViewState())
    private val events = LiveEvent<EventArgs<Unit>>()
    /**
     * Read-only view handed out by getEvents.
     */
    private val eventsLiveData: LiveData<EventArgs<Unit>> = events
    internal val exceptionHandler: CoroutineExceptionHandler = NotificationsExceptionHandler(CoroutineExceptionHandler)
    /**
     * Ids waiting for a mark-as-read call; each add, remove and contains locks the collection.
     */
    internal val readNotifyBuffer: MutableCollection<String> =
        Collections.synchronizedCollection(ArrayList<String>())
    /**
     * Must stay below exceptionHandler, which launchLoader passes at once; with an empty buffer
     * this first loader makes no interactor call.
     */
    private var loadJob = launchLoader()
    /**
     * -1 means no position has been read yet; updateReadPosition scans from here.
     */
    private var lastReadPosition = -1
    /**
     * Working copy of the stored notifications; removals apply to it, and every re-render maps
     * from it.
     */
    internal var notifications: MutableList<StoredNotification> = ArrayList()
    /**
     * May be null; each audit call below is then skipped.
     */
    internal var notificationKey = audit.getKey("notification")

    init {
        // Shows loading, fetches the stored notifications, keeps a mutable copy and renders it.
        launch(exceptionHandler()) {
            reduce(LoadingAction)
            notifications = interactor.getNotifications().toMutableList()
            showNotifications(notifications)
        }
    }

    override fun handleError(throwable: Throwable) {
        // Formatted message of the innermost cause; null when that cause has no message.
        val error = ViewUtils.rootCause(throwable).message?.let { ViewUtils.formatMessage(it) }
        notificationKey?.let { audit.setError(it, error) }
        // Empties the list but keeps the clear state, then posts the failed-screen command; the
        // cast throws for any other router type.
        state.value?.let { state.value = it.copy(screenState = NotificationsState.EmptyState) }
        (router as NotificationsRouterImpl).navigationCommands
            .postEvent(NavigateToFailedScreen(source.failedScreenMessage))
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels only the current mark-as-read loader.
        loadJob.cancel()
    }

    fun getEvents() = eventsLiveData

    fun getState() = state

    fun flushReadNotifications() {
        // Passes a snapshot of the buffered ids, or null when there are none, to the scheduler;
        // the buffer itself is not cleared here.
        notificationKey?.let { audit.markRead(it) }
        val readNotifiers = if (readNotifyBuffer.isNotEmpty()) readNotifyBuffer.toList() else null
        ViewUtils.scheduleReadNotifications(readNotifiers)
    }

    fun reload() {
        // Only sets the clear state to Shown; nothing is fetched.
        reduce(ClearNotificationsAction)
    }

    fun startLoading() {
        launch(exceptionHandler) {
            // Deletes from storage first, then the local list, then resets the view to its
            // defaults.
            interactor.clearAll()
            notifications.clear()
            reduce(ResetAction)
        }
    }

    fun launchLoader() = launch(exceptionHandler) {
        if (readNotifyBuffer.isNotEmpty()) {
            // Marks and removes only this snapshot, so ids added during the call wait for the next
            // loader.
            val ids = readNotifyBuffer.toList()
            interactor.markAsRead(ids)
            readNotifyBuffer.removeAll(ids)
        }
    }

    fun setNotificationOpen(item: NotificationModel, isOpen: Boolean) {
        // Re-renders the whole list; only when isOpen is true is the item's id addressed.
        showNotifications(notifications, if (isOpen) item.id else null)
    }

    override fun attach(context: Fragment) {
        // Only a router that accepts a fragment receives it.
        if (router is FragmentAware<*>) {
            (router as FragmentAware<Fragment>).attach(context)
        }
    }

    fun openNotification(model: NotificationModel) {
        launch(exceptionHandler()) {
            // Maps the subscription's payment search data to arguments for the by-parameters
            // screen.
            val arguments = searchDataMapper.map(paymentsInteractor.getSearchData(model.subscriptionId))
            (router as NotificationsRouterImpl).navigationCommands
                .postEvent(NavigateToPaymentsByParameters(arguments))
        }
    }

    fun removeNotificationAt(model: NotificationModel, position: Int) {
        // The delete runs in a coroutine while the row is removed locally and the list is redrawn
        // at once; position must index model's entry in notifications.
        launch(exceptionHandler) { deleteNotificationCoroutine(model) }
        notifications.removeAt(position)
        showNotifications(notifications, null)
    }

    // Collects ids of new notifications up to the given position for marking them as read
    fun updateReadPosition(position: Int) {
        // Positions already covered are skipped.
        if (lastReadPosition >= position) return
        // Inclusive range from the last position: a first call with 3 checks 0..3 (skipping -1),
        // and a later call with 5 checks 3..5.
        for (i in lastReadPosition..position) {
            if (i >= 0) {
                val id = notifications[i].id
                // Only NEW notifications, and each id only once.
                if (notifications[i].status == NotificationStatus.NEW && id !in readNotifyBuffer) {
                    readNotifyBuffer.add(id)
                }
            }
        }
        lastReadPosition = position
        // A running loader leaves new ids in the buffer; the loader that takes over picks them up
        // on a later call.
        if (readNotifyBuffer.isNotEmpty() && loadJob.isActive.not()) {
            loadJob = launchLoader()
        }
    }

    fun showNotifications(
        list: List<StoredNotification>,
        addressedNotification: String? = null
    ) {
        val listItems = modelMapper.map(list)
            .map {
                it.also {
                    // Marks the matching mapped row open in place; a null address marks none.
                    if (addressedNotification != null && addressedNotification == it.id) {
                        it.isOpen = true
                    }
                }
            }

        // Tests the source list rather than the mapped rows; empty means ErrorState with
        // NoneClearState.
        if (list.isEmpty()) {
            state.value?.let {
                state.value = it.copy(
                    screenState = NotificationsState.ErrorState,
                    clearState = ClearState.NoneClearState
                )
            }
        } else {

            reduce(Loaded(listItems))
        }
    }

    internal fun reduce(action: ViewStateReducer) {
        // Each reducer maps the current state to the next.
        state.value?.let { state.value = action.reduce(it) }

    }
}
