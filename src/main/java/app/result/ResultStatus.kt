package app.result

/** The outcome of an auth step, as the auth flow's switch map ([app.auth.flow.AuthStateMap]) numbers it. */
enum class ResultStatus { SUCCESS, CANCELED, FAILED }
