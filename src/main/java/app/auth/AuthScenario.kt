package app.auth

/** What the passcode screen is opened for: logging in, or creating the passcode after the auth form. */
enum class AuthScenario { LOGIN, PIN_CREATION }
