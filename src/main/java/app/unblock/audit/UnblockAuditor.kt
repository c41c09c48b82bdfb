/*
 * Collects audit data for unblocking attempts by id. newEventId opens an EventEntry under a random
 * UUID, and the report methods attach timestamped listeners to it. completeEvent then removes the
 * entry, replays the listeners into a child audit event and launches its sending. Reports for an
 * id that was never opened, or was already completed, are dropped silently, so newEventId must
 * come first and completeEvent last.
 */
package app.unblock.audit

import app.analytics.AuditClock
import app.analytics.AuditEventBuilder
import app.analytics.AuditInteractor
import app.analytics.OperationStore
import ru.teltarel.mbdg.android.audit.model.LabelEnum
import java.math.BigDecimal
import java.util.UUID

/**
 * Handles multiple audit event types during unblocking
 */
class UnblockAuditor(val auditInteractor: AuditInteractor) : UnblockAuditTracker {

    private val eventStore = OperationStore<EventEntry>()

    override fun newEventId(): String = UUID.randomUUID().toString().also {
        eventStore.put(it, EventEntry())
    }

    override fun reportSuccess(eventId: String, extended: Boolean) {
        addListener(
            eventId,
            SuccessListener(extended, AuditClock.now())
        )
    }

    override fun reportFailure(eventId: String, extended: Boolean) {
        addListener(
            eventId,
            FailureListener(extended, AuditClock.now())
        )
    }

    override fun reportResult(eventId: String, result: UnblockResult) {
        addListener(
            eventId,
            ResultListener(result, AuditClock.now())
        )
    }

    override fun reportFile(eventId: String, fileName: String, cardSettings: Boolean) {
        addListener(
            eventId,
            FileListener(cardSettings, fileName, AuditClock.now())
        )
    }

    override fun reportPending(eventId: String, offered: Boolean) {
        addListener(
            eventId,
            PendingListener(offered, AuditClock.now())
        )
    }

    /**
     * Unknown ids return early, so reports that arrive after completeEvent are discarded; the
     * entry's copy-on-write list lets adds happen while completeEvent iterates.
     */
    fun addListener(eventId: String, listener: UnblockListener) {
        (eventStore[eventId] ?: return).listeners += listener
    }

    override fun completeEvent(eventId: String) {

        // Remove the event from the store
        val entry = eventStore.remove(eventId) ?: return

        // Create child event builder
        val childId = UUID.randomUUID().toString()
        val childEvent = AuditEventBuilder().also {
            it.parentId = eventId
            it.setId(childId)
        }

        // Add required events if needed
        val pending = entry.listeners.count { it is PendingListener }
        // A PendingListener with offered set to false is added when none was reported, so each
        // completed child event carries a pending value.
        if (pending == 0) {
            entry.listeners += PendingListener(false, AuditClock.now())
        }

        // Apply all event changes to builder
        entry.listeners.forEach { it.onEvent(childEvent) }

        // Define duration event
        AuditClock.elapsedSince(entry.startTime).also { duration ->
            val details = AuditEventBuilder.createDetails(
                category = "unblocking",
                action = "order.complete",
                label = LabelEnum.DURATION.value,
                value = BigDecimal.valueOf(duration),
                clock = AuditClock.now()
            )
            // The duration comes from AuditClock.elapsedSince of the entry's creation time, and
            // these details are set after all listeners have run.
            childEvent.setDetails(details)
        }

        // Launch the event
        AuditClock.launch(
            LogAuditEventAction(
                childEvent,
                this,
                eventId
            )
        )
    }
}
