/*
 * Gives a TabsView a TabLayout property that runs a findViewById lookup on each access.
 */
package app.ui.tabs

import app.resources.ViewIds
import com.google.android.material.tabs.TabLayout
import ru.teltarel.mbdg.rbmk.components.tabsview.TabsView

val TabsView.tabLayout: TabLayout
get() = findViewById(ViewIds.tabLayoutId)
