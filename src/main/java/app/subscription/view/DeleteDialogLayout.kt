package app.subscription.view

import android.view.View
import android.widget.TextView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

/**
 * Holds the dialog root and the views that callers fill in and bind.
 */
class DeleteDialogLayout(
    val view: View,
    val title: TextView,
    val text: TextView,
    val positiveButton: ButtonView,
    val negativeButton: ButtonView
) {
    /** The same views, under the names the claim form gives them. */
    val root get() = view
    val description get() = text
    val firstButton get() = positiveButton
    val secondButton get() = negativeButton
}
