/*
 * Turns app actions into audit metrics and passes them to AuditRepository.sendMetric, either one
 * at a time or in batches. The tetris, category-open, nalog, QR, review and record* calls each
 * build one metric and send it at once. Meter calls share one queue, metrics. Start* and finish*
 * calls append to it, and a flush* call (or finishLoyaltyMeterViewResult) appends its last metric,
 * sends everything queued under that call's eventId and username, then empties the queue, so the
 * expected order is start, finish, flush. Every metric is built through the private
 * AuditMetricsDto factory at the end, which stamps the creation time and the current session id.
 */
package app.analytics

import app.data.audit.AuditRepository
import card.model.P2pTransferKind
import app.transfer.interactor.model.SelectorMode
import audit.AuditDefaults
import java.math.BigDecimal
import ru.teltarel.mbdg.android.audit.model.Event
import ru.teltarel.mbdg.android.audit.model.LabelEnum
import ru.teltarel.mbdg.android.client_sdk.dto.audit.AuditMetricsDto

/**
 * Implements AuditInteractor. The repository is a public var, so it can be replaced after
 * construction, and every later send goes to the new one.
 */
class AuditMetricsTracker(
    var repository: AuditRepository
) : AuditInteractor {

    /**
     * The queue is shared by every meter family and nothing in it is keyed by category. A flush
     * therefore sends whatever any start* or finish* call left there: a loan start followed by an
     * exchange flush goes out as one batch under the exchange flush's eventId.
     */
    private var metrics = mutableListOf<AuditMetricsDto>()
    /**
     * Written by finishChargeMeter and finishPaymentChargeMeter, and read only by
     * flushChargeMeterTrimmed. Nothing resets it, so it keeps the last value written until one of
     * those two runs again.
     */
    private var hasZeroResult: Boolean = false

    private companion object {
        /**
         * Numeric type codes sent as the value of operation.start metrics. The two sets overlap: 2
         * is both INTERNAL_DEFAULT_CODE and FROM_ANOTHER_CARD_CODE, and 4 is both
         * INTERNAL_BY_PHONE_CODE and RB_CUSTOMER_TRANSFER_CODE. They are told apart only by
         * category, payment.internal versus payment.card.
         */
        val INTERNAL_TRANSFER_CODE = BigDecimal(1)
        val INTERNAL_DEFAULT_CODE = BigDecimal(2)
        val INTERNAL_BY_CARD_CODE = BigDecimal(3)
        val INTERNAL_BY_PHONE_CODE = BigDecimal(4)
        val FROM_ANOTHER_CARD_CODE = BigDecimal(2)
        val TO_ANOTHER_CARD_CODE = BigDecimal(3)
        val RB_CUSTOMER_TRANSFER_CODE = BigDecimal(4)
    }

    /**
     * Read again for each metric rather than cached. If AuditClock.sessionId() starts returning a
     * new value, metrics built after that carry it as their ref, even when they sit in the same
     * queue as older ones.
     */
    fun currentSessionId(): String {
        return AuditClock.sessionId().toString()
    }

    /**
     * The event is converted by EventMapper.convert and sent as a list of one; the metric queue is
     * not touched.
     */
    override fun trackEvent(event: Event) {
        repository.sendEvents(listOf(EventMapper.convert(event)))
    }

    /**
     * Sent at once without touching the queue, so it can be called mid-meter without changing what
     * a later flush sends. The metric is named banner.show, while clickTetrisBannerCode sends
     * banner.click.
     */
    override fun clickTetrisBanner(eventId: String, userId: String?, value: BigDecimal) {
        val metric = AuditMetricsDto(
            category = "tetris",
            name = "banner.show",
            label = LabelEnum.CODE.value,
            value = value,
            sessionId = currentSessionId()
        )
        repository.sendMetric(eventId, userId, metric)
    }

    override fun clickTetrisBannerCode(eventId: String, userId: String?, value: BigDecimal) {
        val metric = AuditMetricsDto(
            category = "tetris",
            name = "banner.click",
            label = LabelEnum.CODE.value,
            value = value,
            sessionId = currentSessionId()
        )
        repository.sendMetric(eventId, userId, metric)
    }

    /**
     * Uses the same immediate path as the banner methods, under catalog.contents. clickTetrisFeed
     * differs only by category and name.
     */
    override fun clickTetrisContents(eventId: String, userId: String?, value: BigDecimal) {
        val metric = AuditMetricsDto(
            category = "catalog.contents",
            name = "contents.click",
            label = LabelEnum.CODE.value,
            value = value,
            sessionId = currentSessionId()
        )
        repository.sendMetric(eventId, userId, metric)
    }

    override fun clickTetrisFeed(eventId: String, userId: String?, value: BigDecimal) {
        val metric = AuditMetricsDto(
            category = "catalog.feed",
            name = "feed.click",
            label = LabelEnum.CODE.value,
            value = value,
            sessionId = currentSessionId()
        )
        repository.sendMetric(eventId, userId, metric)
    }

    /**
     * Queues the charge result with both username and chargeType. The factory keeps only one of
     * them in inline, chargeType whenever it is non-null, so the username is dropped in that case.
     */
    override fun finishChargeMeter(username: String?, result: BigDecimal, chargeType: String?) {
        metrics.add(AuditMetricsDto(
            category = "charge",
            name = "operation.complete",
            label = LabelEnum.RESULT.value,
            value = result,
            username = username,
            sessionId = currentSessionId(),
            chargeType = chargeType))
        // BigDecimal equality also compares scale. A result of 0 sets the flag, but 0.00 (scale 2)
        // does not, although compareTo would treat the two as equal.
        hasZeroResult = result == BigDecimal.ZERO
    }

    /**
     * Success is turned into the value: true queues 0 and false queues 1.
     */
    override fun finishPaymentChargeMeter(username: String?, success: Boolean, chargeType: String?) {
        metrics.add(AuditMetricsDto(
            category = "payment.charge",
            name = "operation.complete",
            label = LabelEnum.RESULT.value,
            value = if (success) BigDecimal.ZERO else BigDecimal.ONE,
            username = username,
            sessionId = currentSessionId(),
            chargeType = chargeType))
        // Here the flag follows success directly, so it agrees with the 0 queued above.
        // finishChargeMeter writes the same flag, and whichever of the two runs later decides it.
        hasZeroResult = success
    }

    /**
     * The duration metric is appended last, so it is sent after any queued start and result
     * metrics. All of them go out under this call's eventId and username, not the username given
     * to finishChargeMeter.
     */
    override fun flushChargeMeter(eventId: String, username: String?, duration: BigDecimal) {
        metrics.add(AuditMetricsDto(
            category = "charge",
            name = "operation.complete",
            label = LabelEnum.DURATION.value,
            value = duration,
            sessionId = currentSessionId()))
        // Metrics are sent in queue order. If sendMetric throws partway through, the clear below
        // is skipped, and the next flush sends these metrics again along with its own.
        for (metric in metrics) {
            repository.sendMetric(eventId, username, metric)
        }
        // Clearing after the loop keeps the next meter from sending these metrics again.
        metrics.clear()
    }

    /**
     * Only appends. Nothing is sent until a flush; if no charge flush follows, this start goes out
     * with the next flush of any family.
     */
    override fun startChargeMeter(value: BigDecimal) {
        metrics.add(AuditMetricsDto(
            category = "charge",
            name = "operation.start",
            label = LabelEnum.TYPE.value,
            value = value,
            sessionId = currentSessionId()))
    }

    /**
     * Works like flushChargeMeter, except that the duration metric is filed under payment.charge,
     * matching startPaymentChargeMeter, and the way the queue is emptied depends on hasZeroResult.
     */
    override fun flushChargeMeterTrimmed(eventId: String, username: String?, duration: BigDecimal) {
        metrics.add(AuditMetricsDto(
            category = "payment.charge",
            name = "operation.complete",
            label = LabelEnum.DURATION.value,
            value = duration,
            sessionId = currentSessionId()))
        for (metric in metrics) {
            repository.sendMetric(eventId, username, metric)
        }
        // After a zero/successful charge result the queue is replaced with a new, empty list.
        if (hasZeroResult) {
            // Every queued metric was sent above, so none is kept for the next flush.
            metrics = mutableListOf()
        } else {
            // Either branch leaves metrics empty. The other branch assigns a new list object
            // instead, and since metrics is private and never handed out, nothing else holds the
            // old list.
            metrics.clear()
        }
    }

    /**
     * The loan meter runs in three steps: this start queues a type value, finishLoanMeter queues
     * the outcome, and flushLoanMeter queues the duration and sends the batch.
     */
    override fun startLoanMeter(value: BigDecimal) {
        metrics.add(AuditMetricsDto(
            category = "payment.loan",
            name = "operation.start",
            label = LabelEnum.TYPE.value,
            value = value,
            sessionId = currentSessionId()))
    }

    /**
     * The type argument is passed as username, so it lands in the metric's inline field. Success
     * true queues 0 and false queues 1.
     */
    override fun finishLoanMeter(type: String?, success: Boolean) {
        metrics.add(AuditMetricsDto(
            category = "payment.loan",
            name = "operation.complete",
            label = LabelEnum.RESULT.value,
            value = if (success) BigDecimal.ZERO else BigDecimal.ONE,
            username = type,
            sessionId = currentSessionId()))
    }

    /**
     * The duration is filed under payment.loan operation.complete, the same category and name as
     * the result metric, so only the DURATION label tells them apart.
     */
    override fun flushLoanMeter(eventId: String, username: String?, duration: BigDecimal) {
        metrics.add(AuditMetricsDto(
            category = "payment.loan",
            name = "operation.complete",
            label = LabelEnum.DURATION.value,
            value = duration,
            sessionId = currentSessionId()))
        for (metric in metrics) {
            repository.sendMetric(eventId, username, metric)
        }
        metrics.clear()
    }

    /**
     * chargeType is carried into inline. If chargeType is null, inline stays null, because no
     * username is passed.
     */
    override fun startPaymentChargeMeter(value: BigDecimal, chargeType: String?) {
        metrics.add(AuditMetricsDto(
            category = "payment.charge",
            name = "operation.start",
            label = LabelEnum.TYPE.value,
            value = value,
            sessionId = currentSessionId(),
            chargeType = chargeType))
    }

    override fun startInstantMeter(value: BigDecimal) {
        metrics.add(AuditMetricsDto(
            category = "payment.instant",
            name = "operation.start",
            label = LabelEnum.TYPE.value,
            value = value,
            sessionId = currentSessionId()))
    }

    /**
     * Queues the outcome, 0 for success and 1 for failure, with chargeType in inline.
     */
    override fun finishInstantMeter(success: Boolean, chargeType: String?) {
        metrics.add(AuditMetricsDto(
            category = "payment.instant",
            name = "operation.complete",
            label = LabelEnum.RESULT.value,
            value = if (success) BigDecimal.ZERO else BigDecimal.ONE,
            sessionId = currentSessionId(),
            chargeType = chargeType))
    }

    /**
     * Filed as operation.fee with the RESULT label. hasFee true queues 0 and false queues 1, the
     * same mapping the success-based finishers use.
     */
    override fun finishInstantFee(hasFee: Boolean, type: String?) {
        metrics.add(AuditMetricsDto(
            category = "payment.instant",
            name = "operation.fee",
            label = LabelEnum.RESULT.value,
            value = if (hasFee) BigDecimal.ZERO else BigDecimal.ONE,
            sessionId = currentSessionId(),
            chargeType = type))
    }

    /**
     * Closes the instant meter. Any start, result and fee metrics still queued are sent with this
     * duration under one eventId.
     */
    override fun flushInstantMeter(eventId: String, username: String?, duration: BigDecimal) {
        metrics.add(AuditMetricsDto(
            category = "payment.instant",
            name = "operation.complete",
            label = LabelEnum.DURATION.value,
            value = duration,
            sessionId = currentSessionId()))
        for (metric in metrics) {
            repository.sendMetric(eventId, username, metric)
        }
        metrics.clear()
    }

    /**
     * The counterpart of startPaymentChargeMeter and finishPaymentChargeMeter. Unlike
     * flushChargeMeterTrimmed, it ignores hasZeroResult and always clears the same list.
     */
    override fun flushPaymentChargeMeter(eventId: String, username: String?, duration: BigDecimal) {
        metrics.add(AuditMetricsDto(
            category = "payment.charge",
            name = "operation.complete",
            label = LabelEnum.DURATION.value,
            value = duration,
            sessionId = currentSessionId()))
        for (metric in metrics) {
            repository.sendMetric(eventId, username, metric)
        }
        metrics.clear()
    }

    /**
     * The category is spelled loyality in all three loyalty methods, so any query across them
     * needs that exact string.
     */
    override fun startLoyaltyMeter(value: BigDecimal) {
        metrics.add(AuditMetricsDto(
            category = "loyality",
            name = "view.start",
            label = LabelEnum.TYPE.value,
            value = value,
            sessionId = currentSessionId()))
    }

    /**
     * Sends the batch itself, with no duration metric. A later flushLoyaltyMeter then sends its
     * duration together with only what was queued after this call. viewType goes to inline, while
     * username is passed only to sendMetric.
     */
    override fun finishLoyaltyMeterViewResult(eventId: String, username: String?, viewType: String?, success: Boolean) {
        metrics.add(AuditMetricsDto(
            category = "loyality",
            name = "view.complete",
            label = LabelEnum.RESULT.value,
            value = if (success) BigDecimal.ZERO else BigDecimal.ONE,
            username = viewType,
            sessionId = currentSessionId()))
        for (metric in metrics) {
            repository.sendMetric(eventId, username, metric)
        }
        metrics.clear()
    }

    /**
     * Its duration metric is named operation.complete, not view.complete as in
     * finishLoyaltyMeterViewResult, so the two share a category but not a name.
     */
    override fun flushLoyaltyMeter(eventId: String, username: String?, duration: BigDecimal) {
        metrics.add(AuditMetricsDto(
            category = "loyality",
            name = "operation.complete",
            label = LabelEnum.DURATION.value,
            value = duration,
            sessionId = currentSessionId()))
        for (metric in metrics) {
            repository.sendMetric(eventId, username, metric)
        }
        metrics.clear()
    }

    override fun startExchangeMeter(value: BigDecimal) {
        metrics.add(AuditMetricsDto(
            category = "payment.exchange",
            name = "operation.start",
            label = LabelEnum.TYPE.value,
            value = value,
            sessionId = currentSessionId()))
    }

    /**
     * As with the loan meter, type goes to inline through the username parameter; success true
     * queues 0 and false queues 1.
     */
    override fun finishExchangeMeter(type: String?, success: Boolean) {
        metrics.add(AuditMetricsDto(
            category = "payment.exchange",
            name = "operation.complete",
            label = LabelEnum.RESULT.value,
            value = if (success) BigDecimal.ZERO else BigDecimal.ONE,
            username = type,
            sessionId = currentSessionId()))
    }

    /**
     * Sends the exchange batch in queue order, with the duration last.
     */
    override fun flushExchangeMeter(eventId: String, username: String?, duration: BigDecimal) {
        metrics.add(AuditMetricsDto(
            category = "payment.exchange",
            name = "operation.complete",
            label = LabelEnum.DURATION.value,
            value = duration,
            sessionId = currentSessionId()))
        for (metric in metrics) {
            repository.sendMetric(eventId, username, metric)
        }
        metrics.clear()
    }

    /**
     * This is a when on a nullable enum: a null kind, or any kind not listed, falls to else and
     * queues 0. For example, TO_ANOTHER_CARD_P2P queues 3 under payment.card.
     */
    override fun startP2pMeter(type: P2pTransferKind?) {
        val transferType = when (type) {
            // The P2P meter reuses INTERNAL_TRANSFER_CODE, value 1, under payment.card;
            // startInternalMeter never queues 1.
            P2pTransferKind.INTERNAL_TRANSFER_P2P -> INTERNAL_TRANSFER_CODE
            P2pTransferKind.FROM_ANOTHER_CARD_P2P -> FROM_ANOTHER_CARD_CODE
            P2pTransferKind.TO_ANOTHER_CARD_P2P -> TO_ANOTHER_CARD_CODE
            P2pTransferKind.RB_CUSTOMER_TRANSFER_P2P -> RB_CUSTOMER_TRANSFER_CODE
            else -> BigDecimal.ZERO
        }
        metrics.add(AuditMetricsDto(
            category = "payment.card",
            name = "operation.start",
            label = LabelEnum.TYPE.value,
            value = transferType,
            sessionId = currentSessionId()))
    }

    /**
     * type goes to inline. A successful operation (isFailed false) queues 0, the same value the
     * success-based finishers give for a success.
     */
    override fun finishCardMeter(type: String?, isFailed: Boolean) {
        // Unlike the other result metrics, true is reported as ONE here.
        metrics.add(AuditMetricsDto(
            category = "payment.card",
            name = "operation.complete",
            label = LabelEnum.RESULT.value,
            value = if (!isFailed) BigDecimal.ZERO else BigDecimal.ONE,
            username = type,
            sessionId = currentSessionId()))
    }

    /**
     * Sends the card batch started by startP2pMeter, with the duration last.
     */
    override fun flushCardMeter(eventId: String, username: String?, duration: BigDecimal) {
        metrics.add(AuditMetricsDto(
            category = "payment.card",
            name = "operation.complete",
            label = LabelEnum.DURATION.value,
            value = duration,
            sessionId = currentSessionId()))
        for (metric in metrics) {
            repository.sendMetric(eventId, username, metric)
        }
        metrics.clear()
    }

    /**
     * The vendor start carries AuditDefaults.zero as its value and the username in inline.
     */
    override fun startVendorMeter(username: String?) {
        metrics.add(AuditMetricsDto(
            category = "payment.vendor",
            name = "operation.start",
            label = LabelEnum.TYPE.value,
            value = AuditDefaults.zero,
            username = username,
            sessionId = currentSessionId()))
    }

    /**
     * The result value is passed through unchanged. When chargeType is non-null it replaces the
     * username in inline.
     */
    override fun finishVendorMeter(username: String?, result: BigDecimal, chargeType: String?) {
        metrics.add(AuditMetricsDto(
            category = "payment.vendor",
            name = "operation.complete",
            label = LabelEnum.RESULT.value,
            value = result,
            username = username,
            sessionId = currentSessionId(),
            chargeType = chargeType))
    }

    /**
     * Also sends any metric queued by startVendorCodeMeter, since both vendor starts share this
     * queue.
     */
    override fun flushVendorMeter(eventId: String, username: String?, duration: BigDecimal) {
        metrics.add(AuditMetricsDto(
            category = "payment.vendor",
            name = "operation.complete",
            label = LabelEnum.DURATION.value,
            value = duration,
            sessionId = currentSessionId()))
        for (metric in metrics) {
            repository.sendMetric(eventId, username, metric)
        }
        metrics.clear()
    }

    /**
     * mode is compared as a string with the enum constant names, so the match is exact and
     * case-sensitive. INTERNAL_BY_PHONE queues 4 and INTERNAL_BY_CARD queues 3; null or any other
     * string, including lowercase forms, queues 2.
     */
    override fun startInternalMeter(mode: String?) {
        val type = when (mode) {
            SelectorMode.INTERNAL_BY_PHONE.name -> INTERNAL_BY_PHONE_CODE
            SelectorMode.INTERNAL_BY_CARD.name -> INTERNAL_BY_CARD_CODE
            else -> INTERNAL_DEFAULT_CODE
        }
        metrics.add(AuditMetricsDto(
            category = "payment.internal",
            name = "operation.start",
            label = LabelEnum.TYPE.value,
            value = type,
            sessionId = currentSessionId()))
    }

    /**
     * Queued like the other finishers. Only a flush* call or finishLoyaltyMeterViewResult empties
     * the queue, so this metric goes out with the next of those, under that call's eventId.
     */
    override fun finishInternalMeter(type: String?, success: Boolean) {
        metrics.add(AuditMetricsDto(
            category = "payment.internal",
            name = "operation.complete",
            label = LabelEnum.RESULT.value,
            value = if (success) BigDecimal.ZERO else BigDecimal.ONE,
            username = type,
            sessionId = currentSessionId()))
    }

    /**
     * A null code falls back to AuditDefaults.zero. The label here is CODE, unlike
     * startVendorMeter's TYPE, so both starts can share payment.vendor operation.start and still
     * be told apart by label.
     */
    override fun startVendorCodeMeter(username: String?, code: BigDecimal?) {
        metrics.add(AuditMetricsDto(
            category = "payment.vendor",
            name = "operation.start",
            label = LabelEnum.CODE.value,
            value = code ?: AuditDefaults.zero,
            username = username,
            sessionId = currentSessionId()))
    }

    override fun startLimitChangeMeter(value: BigDecimal) {
        metrics.add(AuditMetricsDto(
            category = "limit.change",
            name = "operation.start",
            label = LabelEnum.TYPE.value,
            value = value,
            sessionId = currentSessionId()))
    }

    /**
     * Same result mapping as the other finishers, with type in inline. Like the internal finisher,
     * it depends on a flush of some family to be sent.
     */
    override fun finishLimitChangeMeter(type: String?, success: Boolean) {
        metrics.add(AuditMetricsDto(
            category = "limit.change",
            name = "operation.complete",
            label = LabelEnum.RESULT.value,
            value = if (success) BigDecimal.ZERO else BigDecimal.ONE,
            username = type,
            sessionId = currentSessionId()))
    }

    /**
     * The caller supplies the category string. startCategoryOperationMeter builds an identical
     * metric, so the two queue exactly the same thing.
     */
    override fun startCategoryMeter(value: BigDecimal, category: String) {
        metrics.add(AuditMetricsDto(
            category = category,
            name = "operation.start",
            label = LabelEnum.TYPE.value,
            value = value,
            sessionId = currentSessionId()))
    }

    override fun startCategoryOperationMeter(value: BigDecimal, category: String) {
        metrics.add(AuditMetricsDto(
            category = category,
            name = "operation.start",
            label = LabelEnum.TYPE.value,
            value = value,
            sessionId = currentSessionId()))
    }

    /**
     * Identical to finishCategoryOperationMeter: success true queues 0, false queues 1, and type
     * goes to inline.
     */
    override fun finishCategoryMeter(type: String?, success: Boolean, category: String) {
        metrics.add(AuditMetricsDto(
            category = category,
            name = "operation.complete",
            label = LabelEnum.RESULT.value,
            value = if (success) BigDecimal.ZERO else BigDecimal.ONE,
            username = type,
            sessionId = currentSessionId()))
    }

    override fun finishCategoryOperationMeter(type: String?, success: Boolean, category: String) {
        metrics.add(AuditMetricsDto(
            category = category,
            name = "operation.complete",
            label = LabelEnum.RESULT.value,
            value = if (success) BigDecimal.ZERO else BigDecimal.ONE,
            username = type,
            sessionId = currentSessionId()))
    }

    /**
     * value is the duration. It is filed under the caller's category, but every queued metric is
     * sent whatever its own category.
     */
    override fun flushCategoryMeter(eventId: String, username: String?, value: BigDecimal, category: String) {
        metrics.add(AuditMetricsDto(
            category = category,
            name = "operation.complete",
            label = LabelEnum.DURATION.value,
            value = value,
            sessionId = currentSessionId()))
        for (metric in metrics) {
            repository.sendMetric(eventId, username, metric)
        }
        metrics.clear()
    }

    override fun flushCategoryOperationMeter(eventId: String, username: String?, value: BigDecimal, category: String) {
        metrics.add(AuditMetricsDto(
            category = category,
            name = "operation.complete",
            label = LabelEnum.DURATION.value,
            value = value,
            sessionId = currentSessionId()))
        for (metric in metrics) {
            repository.sendMetric(eventId, username, metric)
        }
        metrics.clear()
    }

    /**
     * Sent at once with a fixed value of 1 under the RESULT label. No user is passed to
     * sendMetric.
     */
    override fun trackCategoryOpen(eventId: String, category: String) {
        val metric = AuditMetricsDto(
            category = category,
            name = "operation.open",
            label = LabelEnum.RESULT.value,
            value = BigDecimal.ONE,
            sessionId = currentSessionId()
        )
        repository.sendMetric(eventId, null, metric)
    }

    /**
     * The nalog meters skip the queue: each step is sent as soon as it is called. Start, finish
     * and flush may therefore carry different eventIds, and the code imposes no order between
     * them.
     */
    override fun startNalogViewMeter(eventId: String, categoryCode: Int) {
        val metric = AuditMetricsDto(
            category = "nalog.view",
            name = "operation.start",
            label = LabelEnum.TYPE.value,
            value = categoryCode.toBigDecimal(),
            sessionId = currentSessionId()
        )
        repository.sendMetric(eventId, null, metric)
    }

    /**
     * Success true sends 0 and false sends 1. username is given as null, the same as the factory
     * default.
     */
    override fun finishNalogViewMeter(eventId: String, success: Boolean) {
        val metric = AuditMetricsDto(
            category = "nalog.view",
            name = "operation.complete",
            label = LabelEnum.RESULT.value,
            value = if (success) BigDecimal.ZERO else BigDecimal.ONE,
            username = null,
            sessionId = currentSessionId()
        )
        repository.sendMetric(eventId, null, metric)
    }

    /**
     * The Long duration is converted exactly by toBigDecimal: 1500 becomes 1500 with scale 0.
     */
    override fun flushNalogViewMeter(eventId: String, duration: Long) {
        val metric = AuditMetricsDto(
            category = "nalog.view",
            name = "operation.complete",
            label = LabelEnum.DURATION.value,
            value = duration.toBigDecimal(),
            sessionId = currentSessionId()
        )
        repository.sendMetric(eventId, null, metric)
    }

    /**
     * Same immediate pattern as the view meter, under nalog.detail, with categoryCode as the start
     * value.
     */
    override fun startNalogDetailMeter(eventId: String, categoryCode: Int) {
        val metric = AuditMetricsDto(
            category = "nalog.detail",
            name = "operation.start",
            label = LabelEnum.TYPE.value,
            value = categoryCode.toBigDecimal(),
            sessionId = currentSessionId()
        )
        repository.sendMetric(eventId, null, metric)
    }

    override fun finishNalogDetailMeter(eventId: String, success: Boolean) {
        val metric = AuditMetricsDto(
            category = "nalog.detail",
            name = "operation.complete",
            label = LabelEnum.RESULT.value,
            value = if (success) BigDecimal.ZERO else BigDecimal.ONE,
            username = null,
            sessionId = currentSessionId()
        )
        repository.sendMetric(eventId, null, metric)
    }

    override fun flushNalogDetailMeter(eventId: String, duration: Long) {
        val metric = AuditMetricsDto(
            category = "nalog.detail",
            name = "operation.complete",
            label = LabelEnum.DURATION.value,
            value = duration.toBigDecimal(),
            sessionId = currentSessionId()
        )
        repository.sendMetric(eventId, null, metric)
    }

    /**
     * Same immediate pattern under nalog.deeplink; its finish and flush methods below mirror the
     * view pair.
     */
    override fun startNalogDeeplinkMeter(eventId: String, categoryCode: Int) {
        val metric = AuditMetricsDto(
            category = "nalog.deeplink",
            name = "operation.start",
            label = LabelEnum.TYPE.value,
            value = categoryCode.toBigDecimal(),
            sessionId = currentSessionId()
        )
        repository.sendMetric(eventId, null, metric)
    }

    override fun finishNalogDeeplinkMeter(eventId: String, success: Boolean) {
        val metric = AuditMetricsDto(
            category = "nalog.deeplink",
            name = "operation.complete",
            label = LabelEnum.RESULT.value,
            value = if (success) BigDecimal.ZERO else BigDecimal.ONE,
            username = null,
            sessionId = currentSessionId()
        )
        repository.sendMetric(eventId, null, metric)
    }

    override fun flushNalogDeeplinkMeter(eventId: String, duration: Long) {
        val metric = AuditMetricsDto(
            category = "nalog.deeplink",
            name = "operation.complete",
            label = LabelEnum.DURATION.value,
            value = duration.toBigDecimal(),
            sessionId = currentSessionId()
        )
        repository.sendMetric(eventId, null, metric)
    }

    /**
     * The category QRRecognize.created is written in mixed case, unlike the lowercase categories
     * elsewhere, so matching on it must use this exact case.
     */
    override fun startQrRecognizeMeter(eventId: String, categoryCode: Int) {
        val metric = AuditMetricsDto(
            category = "QRRecognize.created",
            name = "operation.start",
            label = LabelEnum.TYPE.value,
            value = categoryCode.toBigDecimal(),
            sessionId = currentSessionId()
        )
        repository.sendMetric(eventId, null, metric)
    }

    /**
     * value is passed through unchanged. chargeType fills inline, because username is null.
     */
    override fun finishQrRecognizeMeter(eventId: String, value: BigDecimal, chargeType: String?) {
        val metric = AuditMetricsDto(
            category = "QRRecognize.created",
            name = "operation.complete",
            label = LabelEnum.RESULT.value,
            value = value,
            username = null,
            sessionId = currentSessionId(),
            chargeType = chargeType
        )
        repository.sendMetric(eventId, null, metric)
    }

    /**
     * This sends an operation.complete metric with the DURATION label and categoryCode as its
     * value, immediately.
     */
    override fun startQrPaymentMeter(eventId: String, categoryCode: Long) {
        val metric = AuditMetricsDto(
            category = "QR.payment",
            name = "operation.complete",
            label = LabelEnum.DURATION.value,
            value = categoryCode.toBigDecimal(),
            sessionId = currentSessionId()
        )
        repository.sendMetric(eventId, null, metric)
    }

    override fun finishQrPaymentMeter(eventId: String, value: BigDecimal, chargeType: String?) {
        val metric = AuditMetricsDto(
            category = "QR.payment",
            name = "operation.complete",
            label = LabelEnum.RESULT.value,
            value = value,
            username = null,
            sessionId = currentSessionId(),
            chargeType = chargeType
        )
        repository.sendMetric(eventId, null, metric)
    }

    /**
     * The DTO's username is null, so inline stays empty; the username is passed only to
     * sendMetric. The value is fixed at 0.
     */
    override fun startShowReviewDialogMeter(eventId: String, username: String?) {
        val metric = AuditMetricsDto(
            category = "review",
            name = "operation.start",
            label = LabelEnum.TYPE.value,
            value = BigDecimal.ZERO,
            username = null,
            sessionId = currentSessionId()
        )
        repository.sendMetric(eventId, username, metric)
    }

    /**
     * categoryCode is sent under the RATING label as an exact BigDecimal: 5 goes out as value 5.
     */
    override fun finishShowReviewDialogMeter(eventId: String, username: String?, categoryCode: Int) {
        val metric = AuditMetricsDto(
            category = "review",
            name = "operation.complete",
            label = LabelEnum.RATING.value,
            value = categoryCode.toBigDecimal(),
            username = null,
            sessionId = currentSessionId()
        )
        repository.sendMetric(eventId, username, metric)
    }

    /**
     * Same as finishShowReviewDialogMeter but with the RESULT label, so the two share category and
     * name and differ only by label.
     */
    override fun finishShowReviewFormMeter(eventId: String, username: String?, categoryCode: Int) {
        val metric = AuditMetricsDto(
            category = "review",
            name = "operation.complete",
            label = LabelEnum.RESULT.value,
            value = categoryCode.toBigDecimal(),
            username = null,
            sessionId = currentSessionId()
        )
        repository.sendMetric(eventId, username, metric)
    }


    /** The taxes' loads, the list's and the deeplink's: their duration (zero at the start) and whether they failed, each sent at once. */
    fun recordNalogViewDuration(eventId: String, duration: Long) = sendNalogMetric(eventId, "view.duration", LabelEnum.DURATION.value, BigDecimal(duration))

    /**
     * failed true sends 1 and false sends 0, giving the same value per outcome as the
     * success-based methods. The metric is filed under category nalog, apart from nalog.view.
     */
    fun recordNalogViewResult(eventId: String, failed: Boolean) = sendNalogMetric(eventId, "view.complete", LabelEnum.RESULT.value, if (failed) BigDecimal.ONE else BigDecimal.ZERO)

    /**
     * Named deeplink.duration under category nalog, while flushNalogDeeplinkMeter files its
     * duration under category nalog.deeplink.
     */
    fun recordDeeplinkDuration(eventId: String, duration: Long) = sendNalogMetric(eventId, "deeplink.duration", LabelEnum.DURATION.value, BigDecimal(duration))

    fun recordNalogDeeplinkResult(eventId: String, failed: Boolean) = sendNalogMetric(eventId, "deeplink.complete", LabelEnum.RESULT.value, if (failed) BigDecimal.ONE else BigDecimal.ZERO)

    /**
     * Shared by the four record* methods: the category is fixed to nalog, no user is passed, and
     * the metric is sent at once. BigDecimal(duration) uses the Long constructor, so the value is
     * exact.
     */
    private fun sendNalogMetric(eventId: String, name: String, label: String, value: BigDecimal) =
        repository.sendMetric(eventId, null, AuditMetricsDto(category = "nalog", name = name, label = label, value = value, sessionId = currentSessionId()))
}

/**
 * A metric as the tracker names its parts: the step is the action, the session id the reference,
 * and the user or the charge type goes inline; it is stamped now.
 */
private fun AuditMetricsDto(
    category: String,
    name: String,
    label: String,
    value: BigDecimal,
    sessionId: String,
    username: String? = null,
    chargeType: String? = null
) = AuditMetricsDto(
    category = category,
    action = name,
    label = label,
    value = value,
    ref = sessionId,
    timestamp = EventMapper.timestamp(AuditClock.now()),
    inline = chargeType ?: username
)
