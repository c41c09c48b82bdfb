package ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.details

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.details.presentation.view.DetailsSheetScreen
import ru.teltarel.mbdg.rbmk.components.titledescription.TitleDescriptionView

@RunWith(RobolectricTestRunner::class)
class DetailsSheetScreenTest {

    private val host = ProductsHost()

    @After
    fun stop() = host.stop()

    /** A long press on an account in the products list opens its details sheet with the requisites the bank sent. */
    @Test
    fun longPressOnAnAccountShowsItsRequisites() {
        val activity = host.login()
        host.waitFor { activity.findViewById<RecyclerView>(R.id.main_products)?.takeIf { it.childCount == 3 && "/actions" in host.server.requests.map { it.path } } }
        val list = host.productsList(3)

        list.getChildAt(0).performLongClick()
        val details = host.waitFor {
            (host.navHost.childFragmentManager.fragments.lastOrNull() as? DetailsSheetScreen)?.view
                ?.findViewById<RecyclerView>(R.id.recyclerViewId)?.takeIf { it.adapter?.itemCount == 2 }
        }
        // The sheet's window is not laid out under Robolectric: lay the list out as the sheet would.
        details.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        details.layout(0, 0, 1080, details.measuredHeight)
        assertEquals("Номер счёта", (details.getChildAt(0) as TitleDescriptionView).title.toString())
        assertEquals("40817810000000000001", (details.getChildAt(0) as TitleDescriptionView).description.toString())
        assertEquals("/finance/savings/4081781000000000001", host.server.requests.map { it.path }.last { it.startsWith("/finance/") })
    }

}
