package ru.teltarel.mbdg.android.userstories.authorized.brinorex

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** The shown view under this one whose text is [text]. */
fun View.withText(text: String): View? = when {
    this is TextView && this.text.toString() == text && isShown -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
    else -> null
}
