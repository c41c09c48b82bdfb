/*
 * Maps backend tariff codes to ReceiptStatus values for the result event that TariffAuditor sends.
 */
package tariff.audit

import app.analytics.model.ReceiptStatus
import common.convert.Converter

internal object ReceiptStatusConverter : Converter<String?, ReceiptStatus> {
    /**
     * Both TARF.00000 and TARF.00001 map to the same status; a null code finds no entry and also
     * yields NOT_RECEIVED.
     */
    private val codeToStatus = mapOf(
        "TARF.02004" to ReceiptStatus.RECEIVED_ALL_TARIFFS_UNKNOWN,

        "TARF.00002" to ReceiptStatus.RECEIVED_ALL_TARIFFS_IRRELEVANT,

        "TARF.00000" to ReceiptStatus.RECEIVED_SINGLE_OR_MULTI_TARIFFS,
        "TARF.00001" to ReceiptStatus.RECEIVED_SINGLE_OR_MULTI_TARIFFS
    )

    // Codes without a mapping count as not received
    override fun convert(code: String?) = codeToStatus[code] ?: ReceiptStatus.NOT_RECEIVED
}
