package ru.teltarel.mbdg.android.utils

import android.app.Dialog
import app.cards.mapping.SystemBarStyles

/** An error dialog's bars: light, as the dialog. */
fun Dialog.applyErrorStyle() = SystemBarStyles.applyLightBars(this)

/** A retry dialog's bars: dark, as the dialog. */
fun Dialog.applyRetryStyle() = SystemBarStyles.applyDarkBars(this)

/** A full-screen dialog's bars: dark. */
fun Dialog.applyDarkBars() = SystemBarStyles.applyDarkBars(this)
