package app.core.mobile.android

/** The texts of the rate dialog, as the dialog casts its source to read them. */
typealias ConfirmModel = app.config.StringResources
