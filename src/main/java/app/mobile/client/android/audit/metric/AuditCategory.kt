package app.mobile.client.android.audit.metric

import java.math.BigDecimal

/** The kinds of product an audit's start names by number. */
object AuditCategory {
    val CARD: BigDecimal = BigDecimal.ONE
}
