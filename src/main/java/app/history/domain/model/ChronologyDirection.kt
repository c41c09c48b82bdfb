package app.history.domain.model

/** Whether money came in, went out, or moved between the client's own products. */
enum class ChronologyDirection { IN, OUT, INTERNAL }
