package app.config.loading

import android.content.Context
import app.bottomsheet.BottomSheetFactory
import app.config.progress.ProgressView2

/** A progress with no text, hidden until shown. */
fun createProgressView(context: Context): ProgressView2 = BottomSheetFactory.createProgressView(context, null)
