package app.elnorix.decline

import android.view.View
import android.widget.TextView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

/**
 * The view argument is not stored; only the three widgets are kept.
 */
class DeclineViews(view: View, val title: TextView, val subTitle: TextView, val button: ButtonView)
// у нас есть все прочие поля, те которые пришли в конструктор
