/*
 * Maps server error codes to ScreenSource messages by exact string match.
 */
package auth

import app.config.ScreenSource

class ErrorMessageSourceImpl(
    private val source: ScreenSource
) : ErrorMessageSource {

    override fun getErrorMessage(code: String?): CharSequence {
        // Several codes share one message. For example, OTPA.01003 and OTPA.01004 both give
        // acceptTimeErrorMessage, and CLNT.02012 and CLNT.02013 give errorMessage, the same text
        // as the default.
        return when (code) {
            "CLNT.01099" -> source.tokenErrorSecondMessage
            "OTPA.01003" -> source.acceptTimeErrorMessage
            "OTPA.01004" -> source.acceptTimeErrorMessage
            "OTPA.01005" -> source.acceptErrorMessage
            "CLNT.01014" -> source.tokenErrorSecondMessage
            "CLNT.01015" -> source.tokenErrorSecondMessage
            "CLNT.01016" -> source.tokenErrorSecondMessage
            "CLNT.01002" -> source.tokenErrorSecondMessage
            "CLNT.01008" -> source.tokenErrorSecondMessage
            "CLNT.01009" -> source.tokenErrorSecondMessage
            "CLNT.01010" -> source.tokenErrorSecondMessage
            "CLNT.01018" -> source.badRequestErrorMessage
            "CLNT.01003" -> source.badRequestErrorMessage
            "UPRF.01013" -> source.badRequestErrorMessage
            "CRDS.02001" -> source.badRequestErrorMessage
            "CLNT.01019" -> source.badRequestErrorMessage
            "CLNT.02012" -> source.errorMessage
            "CLNT.01021" -> source.cardNotFoundErrorMessage
            "CLNT.01004" -> source.cardNotFoundErrorMessage
            "CLNT.01005" -> source.cardNotFoundErrorMessage
            "CLNT.01006" -> source.cardNotFoundErrorMessage
            "CLNT.01007" -> source.cardNotFoundErrorMessage
            "CLNT.02013" -> source.errorMessage

            else -> {
                // Reached for null and any code not listed above, so a new code shows the generic
                // message until it is added.
                source.errorMessage
            }
        }
    }

    override fun isOtpError(code: String?): Boolean {
        // True only for OTPA.01005, the one code that getErrorMessage maps to acceptErrorMessage;
        // a null code gives false.
        return code == "OTPA.01005"
    }
}
