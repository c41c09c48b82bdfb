package app.unblock.audit

import app.analytics.AuditEventBuilder
import java.math.BigDecimal
import java.util.Date
import ru.teltarel.mbdg.android.audit.model.LabelEnum

/** Tracks one unblocking order from its start to its result, for the audit. */
interface UnblockAuditTracker {
    fun newEventId(): String
    fun reportSuccess(eventId: String, extended: Boolean)
    fun reportFailure(eventId: String, extended: Boolean)
    fun reportResult(eventId: String, result: UnblockResult)
    fun reportFile(eventId: String, fileName: String, cardSettings: Boolean)
    fun reportPending(eventId: String, offered: Boolean)
    fun completeEvent(eventId: String)
}

/** One step of an unblocking order, written into the order's audit event when it completes. */
abstract class UnblockListener(private val action: String, private val label: LabelEnum, private val time: Date) {

    protected abstract val value: BigDecimal

    fun onEvent(event: AuditEventBuilder) {
        event.addEntry(AuditEventBuilder.create(CATEGORY, action, label.value, value, time))
    }

    private companion object {
        const val CATEGORY = "unblocking"
    }
}

private fun flag(value: Boolean) = if (value) BigDecimal.ONE else BigDecimal.ZERO

/** A step went through; [extended] when it needed the longer way. */
class SuccessListener(extended: Boolean, time: Date) : UnblockListener("order.success", LabelEnum.TYPE, time) {
    override val value = flag(extended)
}

class FailureListener(extended: Boolean, time: Date) : UnblockListener("order.failure", LabelEnum.TYPE, time) {
    override val value = flag(extended)
}

/** The bank's answer to the order. */
class ResultListener(result: UnblockResult, time: Date) : UnblockListener("order.result", LabelEnum.RESULT, time) {
    override val value: BigDecimal = UnblockResultConverter.convert(result)
}

/** A picture was added to the order ([cardSettings]: taken after the camera was allowed in the settings). */
class FileListener(cardSettings: Boolean, fileName: String, time: Date) : UnblockListener("order.file.$fileName", LabelEnum.METHOD, time) {
    override val value = flag(cardSettings)
}

/** Whether waiting for an order already at the bank was offered. */
class PendingListener(offered: Boolean, time: Date) : UnblockListener("order.pending", LabelEnum.TYPE, time) {
    override val value = flag(offered)
}
