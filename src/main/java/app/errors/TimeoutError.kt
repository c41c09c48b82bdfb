package app.errors

/**
 * A 401's code that the bank's gateway gave rather than a service: the session timed out, which
 * the app handles globally by asking to sign in again.
 */
val String?.isTimeoutError: Boolean
    get() = this != null && startsWith("GTWX.")
