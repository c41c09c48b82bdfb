package app.analytics

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ru.teltarel.mbdg.android.audit.model.Device
import ru.teltarel.mbdg.android.audit.model.Event
import ru.teltarel.mbdg.android.audit.model.Metric
import ru.teltarel.mbdg.android.client_sdk.dto.audit.AuditChannel
import ru.teltarel.mbdg.android.client_sdk.dto.audit.AuditMetricsDto
import ru.teltarel.mbdg.android.client_sdk.dto.audit.AuditPlatform
import ru.teltarel.mbdg.android.client_sdk.dto.audit.DeviceDto
import ru.teltarel.mbdg.android.client_sdk.dto.audit.EventDto

/**
 * Turns an audit [Event] into the body that the audit service takes.
 */
object EventMapper {

    /** The wire form of a date: ISO 8601 with the zone offset. */
    fun timestamp(date: Date): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(date)

    fun convert(event: Event) = EventDto(
        id = event.id,
        channel = AuditChannel.MOBILE,
        version = event.version,
        requestId = event.requestId,
        device = convert(event.device),
        metrics = event.metrics.map(::convert)
    )

    fun convert(metric: Metric) = AuditMetricsDto(
        category = metric.category,
        action = metric.action,
        label = metric.label,
        value = metric.value,
        ref = metric.ref,
        timestamp = timestamp(metric.timestamp),
        inline = metric.inline
    )

    fun convert(device: Device) = DeviceDto(
        uid = device.uid,
        imei = device.imei,
        imsi = device.imsi,
        latitude = device.latitude?.toString(),
        longitude = device.longitude?.toString(),
        ip = device.ip,
        brand = device.brand,
        model = device.model,
        os = device.os,
        platform = AuditPlatform.ANDROID,
        country = device.country,
        region = device.region,
        timezone = device.timezone
    )
}
