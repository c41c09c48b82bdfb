package app.config.util

import android.widget.TextView
import androidx.core.view.isVisible

/** Shows [text] in this view, or hides the view when there is no text. */
fun TextView.showTextIfNotEmpty(text: CharSequence?) {
    this.text = text
    isVisible = !text.isNullOrEmpty()
}
