package mobile.client.core.app.dialog

/** The app's full-screen dialog, under the name the scanner uses. */
typealias FullscreenDialog = ru.teltarel.mbdg.android.dialogs.FullscreenDialog
