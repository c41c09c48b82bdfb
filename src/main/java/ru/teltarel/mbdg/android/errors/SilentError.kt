package ru.teltarel.mbdg.android.errors

import app.bottomsheet.BottomSheetFactory

/** Whether this error code is one that the app-wide handlers take, so its screen stays silent. */
fun String?.isSilentError(): Boolean = BottomSheetFactory.isSilentError(this)
