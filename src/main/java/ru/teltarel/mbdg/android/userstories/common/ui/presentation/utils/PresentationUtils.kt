package ru.teltarel.mbdg.android.userstories.common.ui.presentation.utils

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

/** Enables or disables this view and every view in it. */
fun View.setViewEnabled(enabled: Boolean) {
    isEnabled = enabled
    (this as? ViewGroup)?.children?.forEach { it.setViewEnabled(enabled) }
}

/** This text with [args] put in its placeholders. */
fun String.formatArgs(vararg args: Any?): String = format(*args)
