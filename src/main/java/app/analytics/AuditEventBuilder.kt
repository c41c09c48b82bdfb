package app.analytics

import android.os.Build
import java.math.BigDecimal
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import ru.teltarel.mbdg.android.audit.model.Device
import ru.teltarel.mbdg.android.audit.model.Event
import ru.teltarel.mbdg.android.audit.model.Metric

/**
 * Builds one audit [Event] of this device from its entries. An event without an id or request id
 * gets a random one.
 */
class AuditEventBuilder {

    var eventId: String? = null
    var requestId: String? = null
    private val entries = mutableListOf<Metric>()

    fun withRequestId(id: String): AuditEventBuilder = apply { requestId = id }

    fun addEntry(entry: Metric): AuditEventBuilder = apply { entries += entry }

    fun addEvent(entry: Metric): AuditEventBuilder = addEntry(entry)

    fun add(entry: Metric): AuditEventBuilder = addEntry(entry)

    fun requestId(id: String): AuditEventBuilder = withRequestId(id)

    /** The event this one follows from: it travels as the request id. */
    var parentId: String?
        get() = requestId
        set(value) {
            requestId = value
        }

    fun setId(id: String) {
        eventId = id
    }

    /** The event's summary metric, such as a duration. */
    fun setDetails(details: Metric) {
        addEntry(details)
    }

    fun build(): Event = Event(
        id = eventId ?: UUID.randomUUID().toString(),
        version = VERSION,
        requestId = requestId ?: UUID.randomUUID().toString(),
        device = device(),
        metrics = entries.toList()
    )

    companion object {
        /** The API version that the app's requests name. */
        const val VERSION = "5.1.0"

        fun create(
            category: String,
            eventType: String,
            label: String,
            amount: BigDecimal?,
            eventDate: Date,
            description: String? = null
        ) = Metric(category, eventType, label, amount ?: BigDecimal.ZERO, null, eventDate, description)

        /** An entry as the tariff audits name its parts. */
        fun create(categoryCode: String, actionCode: String, labelCode: String, value: BigDecimal, date: Date) =
            create(categoryCode, actionCode, labelCode, value, date, null)

        /** An entry as the digital card audit names its parts. */
        fun metric(category: String, action: String, label: String, value: BigDecimal, timestamp: Date) =
            create(category, action, label, value, timestamp)

        fun createDetails(category: String, action: String, label: String, value: BigDecimal, clock: Date) =
            create(category, action, label, value, clock)

        fun device(uid: String? = null) = Device(
            uid = uid,
            imei = null,
            imsi = null,
            latitude = null,
            longitude = null,
            ip = null,
            brand = Build.BRAND,
            model = Build.MODEL,
            os = Build.VERSION.RELEASE,
            country = Locale.getDefault().country,
            region = null,
            timezone = TimeZone.getDefault().id
        )
    }
}
