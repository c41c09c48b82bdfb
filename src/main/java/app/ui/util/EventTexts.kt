package app.ui.util

/** [text] as an audit event's description carries it: on one line, at most 255 characters. */
fun toEventText(text: String): String = text.replace(Regex("\\s+"), " ").trim().take(255)
