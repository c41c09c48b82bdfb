package app.cookie

/**
 * A cookie that the bank's server set on an answer (Set-Cookie), as the API layer hands it on.
 */
data class CookieSource(val name: String, val value: String)
