package core.ui.common.util

import ru.teltarel.mbdg.android.widgets.ProgressDialogHolder

/** A card number as the result shows it: a bullet and its last [visible] - 1 characters. */
fun formatMasked(number: String, visible: Int): String = "•" + number.takeLast(visible - 1)

/** Shows or hides the progress. */
fun ProgressDialogHolder.setProgressVisible(visible: Boolean) = if (visible) show() else hide()
