/*
 * Holds the views GarraLixBuilder creates, so the screen can reach them after building.
 */
package garralix.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

class GarraLixViews(
    val view: View,
    val navigationBar: NavigationToolBar,
    val recycler: RecyclerView,
    val emptyProducts: View
)
