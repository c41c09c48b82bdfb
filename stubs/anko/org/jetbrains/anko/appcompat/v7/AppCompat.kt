// Stand-in for Anko's appcompat-v7 DSL (org.jetbrains.anko.appcompat.v7), which no registry serves: switchCompat
// and themedAppCompatTextView build the real androidx widgets and add them to the receiver.
package org.jetbrains.anko.appcompat.v7

import android.view.ViewManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import org.jetbrains.anko.custom.ankoView

inline fun ViewManager.switchCompat(init: SwitchCompat.() -> Unit = {}): SwitchCompat =
    ankoView({ SwitchCompat(it) }, 0, init)

inline fun ViewManager.themedAppCompatTextView(theme: Int, init: AppCompatTextView.() -> Unit = {}): AppCompatTextView =
    ankoView({ AppCompatTextView(it) }, theme, init)
