package app.mobile.core.android.dialogs

/** The full-screen dialog a failure is shown in. */
typealias FailureDialog = ru.teltarel.mbdg.android.dialogs.FullscreenDialog
