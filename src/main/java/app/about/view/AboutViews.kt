/*
 * Groups the about screen's views: the root, the toolbar, name, version and description text, and
 * the document list.
 */
package app.about.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

class AboutViews(
    val root: View,
    val navBar: NavigationToolBar,
    val nameView: TextView,
    val versionView: TextView,
    val descriptionView: TextView,
    val recyclerView: RecyclerView
)
