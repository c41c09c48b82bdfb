package fenbevik.data

/** The SMS code the user entered for the bank's authorization [authorizationId]. */
data class OtpRequest(val method: String?, val authorizationId: String?, val code: String?)
