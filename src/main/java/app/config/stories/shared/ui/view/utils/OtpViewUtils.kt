package app.config.stories.shared.ui.view.utils

import android.view.View
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.hideKeyboardFrom

/** Hides the keyboard shown for this input. */
fun View.hideSoftKeyboard() = hideKeyboardFrom(this)
