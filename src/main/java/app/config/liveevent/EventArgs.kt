package app.config.liveevent

/** A value handed once from a view model to a screen. */
data class EventArgs<T>(val data: T)
