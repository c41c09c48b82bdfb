package ru.teltarel.mbdg.android

/** The result screens read their texts from the app's texts under this name. */
typealias ConfirmModel = app.config.StringResources
