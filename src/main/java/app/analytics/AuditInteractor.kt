package app.analytics

import card.model.P2pTransferKind
import java.math.BigDecimal
import ru.teltarel.mbdg.android.audit.model.Event

/**
 * Reports audit events and metered operations: a start and a finish queue metrics, the matching
 * flush adds the duration and sends them; single metrics go at once.
 */
interface AuditInteractor {

    fun trackEvent(event: Event)

    fun clickTetrisBanner(eventId: String, userId: String?, value: BigDecimal)

    fun clickTetrisBannerCode(eventId: String, userId: String?, value: BigDecimal)

    fun clickTetrisContents(eventId: String, userId: String?, value: BigDecimal)

    fun clickTetrisFeed(eventId: String, userId: String?, value: BigDecimal)

    fun finishChargeMeter(username: String?, result: BigDecimal, chargeType: String?)

    fun finishPaymentChargeMeter(username: String?, success: Boolean, chargeType: String?)

    fun flushChargeMeter(eventId: String, username: String?, duration: BigDecimal)

    fun startChargeMeter(value: BigDecimal)

    fun flushChargeMeterTrimmed(eventId: String, username: String?, duration: BigDecimal)

    fun startLoanMeter(value: BigDecimal)

    fun finishLoanMeter(type: String?, success: Boolean)

    fun flushLoanMeter(eventId: String, username: String?, duration: BigDecimal)

    fun startPaymentChargeMeter(value: BigDecimal, chargeType: String?)

    fun startInstantMeter(value: BigDecimal)

    fun finishInstantMeter(success: Boolean, chargeType: String?)

    fun finishInstantFee(hasFee: Boolean, type: String?)

    fun flushInstantMeter(eventId: String, username: String?, duration: BigDecimal)

    fun flushPaymentChargeMeter(eventId: String, username: String?, duration: BigDecimal)

    fun startLoyaltyMeter(value: BigDecimal)

    fun finishLoyaltyMeterViewResult(eventId: String, username: String?, viewType: String?, success: Boolean)

    fun flushLoyaltyMeter(eventId: String, username: String?, duration: BigDecimal)

    fun startExchangeMeter(value: BigDecimal)

    fun finishExchangeMeter(type: String?, success: Boolean)

    fun flushExchangeMeter(eventId: String, username: String?, duration: BigDecimal)

    fun startP2pMeter(type: P2pTransferKind?)

    fun finishCardMeter(type: String?, isFailed: Boolean)

    fun flushCardMeter(eventId: String, username: String?, duration: BigDecimal)

    fun startVendorMeter(username: String?)

    fun finishVendorMeter(username: String?, result: BigDecimal, chargeType: String?)

    fun flushVendorMeter(eventId: String, username: String?, duration: BigDecimal)

    fun startInternalMeter(mode: String?)

    fun finishInternalMeter(type: String?, success: Boolean)

    fun startVendorCodeMeter(username: String?, code: BigDecimal?)

    fun startLimitChangeMeter(value: BigDecimal)

    fun finishLimitChangeMeter(type: String?, success: Boolean)

    fun startCategoryMeter(value: BigDecimal, category: String)

    fun startCategoryOperationMeter(value: BigDecimal, category: String)

    fun finishCategoryMeter(type: String?, success: Boolean, category: String)

    fun finishCategoryOperationMeter(type: String?, success: Boolean, category: String)

    fun flushCategoryMeter(eventId: String, username: String?, value: BigDecimal, category: String)

    fun flushCategoryOperationMeter(eventId: String, username: String?, value: BigDecimal, category: String)

    fun trackCategoryOpen(eventId: String, category: String)

    fun startNalogViewMeter(eventId: String, categoryCode: Int)

    fun finishNalogViewMeter(eventId: String, success: Boolean)

    fun flushNalogViewMeter(eventId: String, duration: Long)

    fun startNalogDetailMeter(eventId: String, categoryCode: Int)

    fun finishNalogDetailMeter(eventId: String, success: Boolean)

    fun flushNalogDetailMeter(eventId: String, duration: Long)

    fun startNalogDeeplinkMeter(eventId: String, categoryCode: Int)

    fun finishNalogDeeplinkMeter(eventId: String, success: Boolean)

    fun flushNalogDeeplinkMeter(eventId: String, duration: Long)

    fun startQrRecognizeMeter(eventId: String, categoryCode: Int)

    fun finishQrRecognizeMeter(eventId: String, value: BigDecimal, chargeType: String?)

    fun startQrPaymentMeter(eventId: String, categoryCode: Long)

    fun finishQrPaymentMeter(eventId: String, value: BigDecimal, chargeType: String?)

    fun startShowReviewDialogMeter(eventId: String, username: String?)

    fun finishShowReviewDialogMeter(eventId: String, username: String?, categoryCode: Int)

    fun finishShowReviewFormMeter(eventId: String, username: String?, categoryCode: Int)
}
