package ru.teltarel.mbdg.android.userstories.authorized.brinorex.catalog

import android.view.View
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.brinorex.current.presentation.view.CurrentScreen
import ru.teltarel.mbdg.android.userstories.authorized.brinorex.withText
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap
import ru.teltarel.mbdg.android.userstories.authorized.productcatalogstory.selectdeposit.presentation.view.SelectDepositScreen

@RunWith(RobolectricTestRunner::class)
class CatalogScreenTest {

    private val host = ProductsHost("catalog")

    @After
    fun stop() = host.stop()

    /** From home the user opens the catalog: the bank's banners are shown, and the current account's opens its order. */
    @Test
    fun catalogBannerOpensTheCurrentAccountOrder() {
        val activity = host.login()
        val content = activity.window.decorView
        host.waitFor { activity.findViewById<View>(R.id.main_catalog) }.tap()

        host.waitFor { content.withText("Накопительный счёт до 8%") }
        host.waitFor { content.withText("Текущий счёт без комиссии") }.tap()

        host.waitFor { host.screenOf<CurrentScreen>(activity) }
        host.waitFor { content.withText("MIR  ✓") }
        val paths = host.server.requests.map { it.path }
        assertTrue(paths.toString(), paths.containsAll(listOf("/productcatalog/feed", "/productcatalog/style", "/current/openAccountInfo")))
    }

    /** The deposit's banner opens the deposits' catalog, as all products does: the bank's offering is shown. */
    @Test
    fun catalogBannerOpensTheDepositCatalog() {
        val activity = host.login()
        val content = activity.window.decorView
        host.waitFor { activity.findViewById<View>(R.id.main_catalog) }.tap()

        host.waitFor { content.withText("Вклад «Доходный» до 7,5%") }.tap()

        host.waitFor { host.screenOf<SelectDepositScreen>(activity) }
        host.waitFor { content.withText("Ставка до 7,5 %") }
        assertTrue(host.server.requests.any { it.method == "POST" && it.path == "/saving/deposit/issue" })
    }
}
