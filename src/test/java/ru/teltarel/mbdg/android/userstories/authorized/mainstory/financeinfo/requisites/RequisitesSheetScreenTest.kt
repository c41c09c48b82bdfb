package ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.requisites

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config.StringResources
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.productinfo.presentation.view.ProductInfoScreen
import ru.teltarel.mbdg.rbmk.components.titledescription.TitleDescriptionView

@RunWith(RobolectricTestRunner::class)
class RequisitesSheetScreenTest {

    private val host = ProductsHost()

    @After
    fun stop() = host.stop()

    /** The account page's requisites action opens the sheet with the requisites the bank sent for the account. */
    @Test
    fun requisitesActionShowsTheAccountsRequisites() {
        val activity = host.login()
        host.tapAccountAction(StringResources(activity).operationRequisitesTitle)

        val list = host.waitFor {
            (host.navHost.childFragmentManager.fragments.lastOrNull() as? BottomSheetDialogFragment)?.view
                ?.findViewById<RecyclerView>(R.id.recyclerViewId)?.takeIf { it.adapter?.itemCount == 3 }
        }
        // The sheet's window is not laid out under Robolectric: lay the list out as the sheet would.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        assertEquals("БИК", (list.getChildAt(1) as TitleDescriptionView).title.toString())
        assertEquals("044525000", (list.getChildAt(1) as TitleDescriptionView).description.toString())
        assertEquals("/finance/current/4081781000000000001", host.server.requests.map { it.path }.last { it.startsWith("/finance/") })
    }
}
