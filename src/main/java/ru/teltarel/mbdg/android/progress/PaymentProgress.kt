package ru.teltarel.mbdg.android.progress

import android.content.Context
import app.bottomsheet.BottomSheetFactory
import app.config.progress.ProgressView2

/** A payment's progress sheet that shows [title]. */
fun Context.progressView(title: CharSequence?): ProgressView2 = BottomSheetFactory.createProgressView(this, title)
