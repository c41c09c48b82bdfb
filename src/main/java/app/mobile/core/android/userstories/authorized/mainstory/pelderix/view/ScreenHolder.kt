package app.mobile.core.android.userstories.authorized.mainstory.pelderix.view

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.components.tabsview.TabsView

/** The early repayment screen's views: its toolbar, the full/partial tabs and their pages. */
class ScreenHolder(val view: View, val toolbar: NavigationToolBar, val tabs: TabsView, val pager: ViewPager2)
