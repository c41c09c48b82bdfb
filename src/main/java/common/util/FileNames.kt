package common.util

/** The part of a file name after its last dot, or null when it has none. */
val String.extension: String?
    get() = substringAfterLast('.', "").takeIf { it.isNotEmpty() }
