package ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.tortelin

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.client.di.AppComponent
import app.config.StringResources
import org.koin.android.ext.android.getKoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.productinfo.presentation.view.ProductInfoScreen
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.tortelin.view.RenameScreen

@RunWith(RobolectricTestRunner::class)
class RenameScreenTest {

    private val host = ProductsHost()

    @After
    fun stop() = host.stop()

    /** The account page's rename action sends the new name to the bank, stores it and goes back to the page. */
    @Test
    fun renameFromTheAccountPageSendsTheNewName() {
        val activity = host.login()
        host.tapAccountAction(StringResources(activity).operationRenameTitle)

        val screen = host.waitFor { host.navHost.childFragmentManager.primaryNavigationFragment as? RenameScreen }
        screen.inputView.setText("Зарплатный")
        screen.inputView.rightView.tap()

        val call = host.waitFor { host.server.requests.firstOrNull { it.method == "PATCH" } }
        assertEquals("/finance/4081781000000000001", call.path)
        assertEquals("Зарплатный", com.google.gson.JsonParser.parseString(call.body).asJsonObject["name"].asString)
        host.waitFor { host.navHost.childFragmentManager.primaryNavigationFragment as? ProductInfoScreen }
        val stored = activity.application.getKoin().get<AppComponent>().financeRepository.findSaving("4081781000000000001")
        assertEquals("Зарплатный", stored!!.name)
    }
}
