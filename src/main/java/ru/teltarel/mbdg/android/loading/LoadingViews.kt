package ru.teltarel.mbdg.android.loading

import android.content.Context
import app.config.progress.ProgressView2

/** The bank's preloader with [text] under it, hidden until started. */
fun createLoadingView(context: Context, text: CharSequence?) = ProgressView2(context, text)
