package app.config

/** The texts of the service catalogue's rows, as their holder casts its source to read them. */
typealias ConfirmModel = StringResources
