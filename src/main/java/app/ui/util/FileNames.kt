package app.ui.util

/** The extension of a file name: what follows its last dot, or "" when it has none. */
fun String.getFileExtension(): String = substringAfterLast('.', "")
