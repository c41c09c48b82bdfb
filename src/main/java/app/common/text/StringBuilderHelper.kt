package app.common.text

/** The string building the amount checks make: a builder started with a text, and a value appended to one. */
object StringBuilderHelper {

    fun newStringBuilder(start: String): StringBuilder = StringBuilder(start)

    /** [builder] with [value] appended, as text; [origin] names the call it stands for. */
    @Suppress("UNUSED_PARAMETER")
    fun appendToBuilder(value: Any?, builder: StringBuilder, origin: String): String = builder.append(value ?: "").toString()
}
