package ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import ru.teltarel.android.beta.R
import ui.common.drawable.tintIcon

/** The check mark of a selectable item, in the colour resource [color]. */
fun Context.selectDrawable(@ColorRes color: Int): Drawable? =
    ContextCompat.getDrawable(this, R.drawable.ic_check)?.tintIcon(ContextCompat.getColor(this, color))
