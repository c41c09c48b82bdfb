package app.core

/** A payload handed on once, from a view model to its screen. */
open class Event<out T>(val content: T)
