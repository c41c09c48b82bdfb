/*
 * Turns a result into its BigDecimal code from codes; for example, SUCCESS gives 1.
 */
package app.unblock.audit

import common.convert.Converter
import java.math.BigDecimal

object UnblockResultConverter : Converter<UnblockResult, BigDecimal> {

    /** Numeric codes of the unblocking results */
    val codes = mapOf(
        UnblockResult.FAILED to 0,
        UnblockResult.SUCCESS to 1,
        UnblockResult.IN_PROGRESS to 2
    )
    override fun convert(input: UnblockResult): BigDecimal {
        // Every current constant has a code, so this check fails only for a constant that lacks an
        // entry.
        val code = checkNotNull(codes[input]) { "Unsupported unblock type '$input'" }
        return BigDecimal(code)
    }
}
