package app.utils

/** The extra naming the screen that opened AuthActivity to unlock the session. */
const val EXTRA_FROM = "from"
