package app.mobile.platform.core.userstories.common.ui.view.extensions

/** This text as a format, filled with [args]. */
fun String.formatString(vararg args: Any?): String = String.format(this, *args)
