package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.success

import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.core.os.bundleOf
import app.claim.model.ClaimModel
import app.claim.model.TransferStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost

@RunWith(RobolectricTestRunner::class)
class TransferSuccessScreenTest {

    private val host = ProductsHost("transfers")

    @After
    fun stop() = host.stop()

    /** A payment sent from the transfers tab ends on the result screen; its button leads back to the tab. */
    @Test
    fun resultShowsTheOperationAndLeadsBackToTheTransfers() {
        val activity = host.start()
        activity.supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, NavHostFragment.create(R.navigation.operations_graph)).commitNow()
        val navigation = (activity.supportFragmentManager.fragments.first() as NavHostFragment).navController
        navigation.navigate(R.id.transfer_success_screen, bundleOf("KEY_DATA" to ClaimModel(TransferStatus.SUCCESS, "Платёж отправлен", null, null, "1 000,00 ₽", null, false)))

        val header = host.waitFor { activity.findViewById<TextView>(R.id.header) }
        assertEquals("Платёж отправлен", header.text.toString())
        assertEquals("1 000,00 ₽", activity.findViewById<TextView>(R.id.text)!!.text.toString())
        activity.findViewById<android.view.View>(R.id.button)!!.performClick()
        host.waitFor { navigation.currentDestination?.id?.takeIf { it == R.id.operations_screen } }
    }
}
