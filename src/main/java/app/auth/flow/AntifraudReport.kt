package app.auth.flow

/** The anti-fraud report that the login answer's "session" cookie carries (Base64 JSON). */
data class AntifraudReport(val id: String)
