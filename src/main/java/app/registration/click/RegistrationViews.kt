package app.registration.click

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/**
 * imageView is a plain parameter, not a property, so no instance keeps it.
 */
class RegistrationViews(
    val view: View,
    val navigationBar: NavigationToolBar,
    imageView: ImageView,
    val titleView: TextView,
    val buttonView: ButtonView
)
