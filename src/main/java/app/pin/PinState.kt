package app.pin

/** Where the user is in typing a passcode: a new one, its repetition, or the one to log in with. */
enum class PinState { New, Enter, Repeat, Error, RepeatError, ValidateError }
