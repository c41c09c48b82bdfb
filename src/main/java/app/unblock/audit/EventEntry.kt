package app.unblock.audit

import app.analytics.AuditClock
import java.util.concurrent.CopyOnWriteArrayList

/**
 * To compute the total duration and number of handled pending events
 */
internal class EventEntry
{
    /** Time of creation, in millis */
    val startTime: Long = AuditClock.nowMillis()

    /** Currently registered listeners of different types */
    val listeners: MutableList<UnblockListener> = CopyOnWriteArrayList()
}
