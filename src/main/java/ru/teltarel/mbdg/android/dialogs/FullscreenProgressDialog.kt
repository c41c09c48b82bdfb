package ru.teltarel.mbdg.android.dialogs

import android.content.Context
import androidx.annotation.StyleRes

/** A full-screen dialog whose content is a progress view, shown while an operation runs. */
class FullscreenProgressDialog(context: Context, @StyleRes themeResId: Int) : FullscreenDialog(context, themeResId)
