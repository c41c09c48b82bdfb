/*
 * Holds the rename screen's root view, navigation toolbar and name input together, so they can be
 * passed as one value.
 */
package app.tortelin.view

import android.view.View
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

class RenameScreenViews(
    val view: View,
    val navigationBar: NavigationToolBar,
    val inputView: InputView
)
