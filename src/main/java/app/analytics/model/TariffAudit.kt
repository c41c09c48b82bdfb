package app.analytics.model

import java.math.BigDecimal

/** The kinds of operation the audit names by number. */
object AuditSource {
    /** The user's tariffs were asked for. */
    val TARIFF: BigDecimal = BigDecimal.ONE

    /** A tariff's receipt (PDF) was asked for. */
    val TARIFF_PDF: BigDecimal = BigDecimal.valueOf(2)
}

/** What the bank's answer to the tariffs told, as the audit counts it. */
enum class ReceiptStatus(val code: BigDecimal) {
    NOT_RECEIVED(BigDecimal.ZERO),
    RECEIVED_SINGLE_OR_MULTI_TARIFFS(BigDecimal.ONE),
    RECEIVED_ALL_TARIFFS_IRRELEVANT(BigDecimal.valueOf(2)),
    RECEIVED_ALL_TARIFFS_UNKNOWN(BigDecimal.valueOf(3)),
}
