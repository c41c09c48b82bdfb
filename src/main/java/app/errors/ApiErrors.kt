package app.errors

/** The deepest cause of a failed call: the bank's or the transport's own error. */
fun Throwable.asApiError(): Throwable {
    var error: Throwable = this
    while (error.cause != null && error.cause !== error) error = error.cause!!
    return error
}

/** An error's message as the audit records it: its first line, trimmed. */
fun formatMessage(message: String): String = message.lineSequence().first().trim()
