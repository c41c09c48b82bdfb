package app.productinfo.binders

import app.config.ModuleMarker
import app.config.StringResources

// Maps an error code to its message text and a flag; unknown codes give no text.
fun getSourceValueByCode(source: ModuleMarker, errorCode: String?): Pair<String?, Boolean> =
    when (errorCode) {
        "CURR.01001", "CURR.02001", "OTPA.01003", "OTPA.01005" -> source.errorCurrencyText to true
        "INTP.01014" -> source.errorIntp01014Text to false
        "INTP.01015" -> source.errorIntp01015Text to false
        "INTP.01033" -> source.errorIntp01033Text to false
        "INTP.01035", "INTP.01036" -> source.errorIntp01035Text to false
        "INTP.02001", "INTP.02017", "INTP.02018" -> source.errorIntp02001Text to true
        "INTP.02021", "INTP.02022" -> source.errorIntp02001Text to false
        "INTP.02023" -> source.errorIntp01035Text to true
        "EXCP.02001", "EXCP.02017", "EXCP.02018", "EXCP.02021", "EXCP.02022", "EXCP.02023" -> source.errorIntp02001Text to true
        "ACCP.02060" -> source.errorIntp02001Text to true
        "SMSS.01003", "SMSS.02003" -> source.errorIntp01035Text to true
        "OTPA.01004" -> source.errorOtpa01004Text to true
        "ACCN.01004", "ACCN.02005", "ACCN.02006" -> source.errorAccn01004Text to false
        "ACCN.01014", "ACCN.01015", "ACCN.01017", "ACCN.01025" -> source.errorAccn01014Text to true
        "ACCN.01020", "ACCN.01021", "ACCN.01026" -> source.errorAccn01020Text to true
        else -> null to false
    }

/**
 * A null code, an unknown code, or a mapped code whose text is null all fall back to this message.
 * A null code gives "Unknown error by code: null".
 */
fun ModuleMarker.buildError(errorCode: String?): String {
    return (getSourceValueByCode(this, errorCode).first ?: "Unknown error by code: $errorCode")
}

/** The text of the bank's error [code], or the generic one when it has none. */
fun getErrorMessage(source: ModuleMarker, code: String?): String = source.buildError(code)

// The texts of the bank's error codes, read from the app's strings.
private fun ModuleMarker.text(key: String) = (this as StringResources).text(key)

val ModuleMarker.errorCurrencyText get() = text("error_code_currency")
val ModuleMarker.errorIntp01014Text get() = text("error_code_intp_01014")
val ModuleMarker.errorIntp01015Text get() = text("error_code_intp_01015")
val ModuleMarker.errorIntp01033Text get() = text("error_code_intp_01033")
val ModuleMarker.errorIntp01035Text get() = text("error_code_intp_01035")
val ModuleMarker.errorIntp02001Text get() = text("error_code_intp_02001")
val ModuleMarker.errorOtpa01004Text get() = text("error_code_otpa_01004")
val ModuleMarker.errorAccn01004Text get() = text("error_code_accn_01004")
val ModuleMarker.errorAccn01014Text get() = text("error_code_accn_01014")
val ModuleMarker.errorAccn01020Text get() = text("error_code_accn_01020")
