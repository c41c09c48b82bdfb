/*
 * TabLayoutMediator strategy that leaves every tab as created, setting no text or icon.
 */
package app.loyalty.cashback.ui

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

object NoOpTabListener : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) = Unit
}
