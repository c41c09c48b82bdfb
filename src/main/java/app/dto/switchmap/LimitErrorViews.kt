/*
 * Holds the root view and the child views that limitErrorScreenHolder builds, so callers can fill
 * them in.
 */
package app.dto.switchmap

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

class LimitErrorViews(
    val view: View,
    val image: ImageView,
    val title: TextView,
    val text: TextView,
    val button: ButtonView
)
