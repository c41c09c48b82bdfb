package ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc

import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.brinorex.withText
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost

@RunWith(RobolectricTestRunner::class)
class VccListCardsTest {

    private val host = ProductsHost("cards")

    @After
    fun stop() = host.stop()

    /**
     * From home's all products the user opens the virtual credit card offer: the bank starts the
     * application for the catalog's product, and the list shows its cards, the first one's
     * advantages from the start and the style, and lets it be ordered.
     */
    @Test
    fun theVirtualCardOfferListsTheBanksCards() {
        val activity = host.login()
        val content = activity.window.decorView
        host.waitFor { activity.findViewById<View>(R.id.main_all_products) }.performClick()
        host.waitFor { content.withText("Карты") }.performClick()
        host.waitFor { content.withText("Виртуальная кредитная карта") }.performClick()

        host.waitFor { content.withText("Можно всё") }
        host.waitFor { content.withText("Кэшбэк 5%") }
        val start = host.server.requests.first { it.path == "/sale/vcc/start" }
        assertEquals("VCC120", start.headers["productCode"])
        assertEquals("202", start.headers["bannerId"])
        assertTrue(host.server.requests.any { it.path == "/sale/static/style" })
        host.waitFor { activity.findViewById<View>(R.id.orderDigitalCardId)?.takeIf { it.isEnabled } }
    }
}
