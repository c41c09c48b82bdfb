package app.bank.client.core.dialogs

/** A full-screen popup that tells of a failure. */
typealias InfoPopup = ru.teltarel.mbdg.android.dialogs.FullscreenDialog
