package ru.teltarel.mbdg.android.userstories.presentation

import android.widget.EditText
import app.lordalio.openChargesHub
import app.lordalio.tab
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap
import ru.teltarel.mbdg.android.userstories.presentation.view.SomethingScreen
import ru.teltarel.mbdg.rbmk.components.actionslider.ActionSliderView

@RunWith(RobolectricTestRunner::class)
class SomethingWentWrongTest {

    private val host = ProductsHost("start/something")

    @After
    fun stop() = host.stop()

    /** The bank fails a search of charges by UIN (500): the "something went wrong" notice opens over the tab. */
    @Test
    fun aFailedSearchShowsSomethingWentWrong() {
        host.openChargesHub()
        host.waitFor { host.find(host.tab, ActionSliderView::class.java)?.takeIf { it.recyclerView.adapter?.itemCount == 6 } }.onClick!!.invoke(3)
        host.waitFor { host.find(host.tab, EditText::class.java).takeIf { host.navigation.currentDestination?.id == R.id.payments_by_uin_search } }!!
            .setText("18810177200000000001")
        host.waitFor { host.tab.findViewById<android.view.View>(R.id.button)?.takeIf { it.isEnabled } }.tap()

        host.waitFor { (host.navHost.childFragmentManager.fragments.lastOrNull() as? SomethingScreen)?.takeIf { it.isResumed } }
    }
}
