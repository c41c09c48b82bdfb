package app.stories.common.ui.view.util

import android.view.View

/** Takes the focus off [input], so that a screen coming back shows it without the keyboard. */
fun resetInputFocus(input: View) = input.clearFocus()
