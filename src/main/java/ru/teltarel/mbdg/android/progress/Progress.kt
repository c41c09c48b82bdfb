package ru.teltarel.mbdg.android.progress

import android.content.Context
import ru.teltarel.mbdg.android.dialogs.ProgressView

/** A full-screen progress, hidden until shown. */
fun Context.createProgressView(): ProgressView = ProgressView(this)
