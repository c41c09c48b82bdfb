package ru.teltarel.mbdg.android.userstories.authorized.productstory.elnorix

import android.view.View
import java.util.concurrent.TimeUnit
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import org.junit.After
import org.koin.android.ext.android.getKoin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.brinorex.withText
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap

@RunWith(RobolectricTestRunner::class)
class DigitalCardOrderTest {

    private val host = ProductsHost("cards")

    @After
    fun stop() = host.stop()

    /** From home's all products the user opens the digital card offer and taps the card [name]: its order, with its only account chosen. */
    private fun openOrder(name: String): View {
        val activity = host.login()
        val content = activity.window.decorView
        host.waitFor { activity.findViewById<View>(R.id.main_all_products) }.tap()
        host.waitFor { content.withText("Карты") }.tap()
        host.waitFor { content.withText("Цифровая карта") }.tap()
        host.waitFor { content.withText(name) }.tap()
        host.waitFor { content.withText("Текущий счёт") }
        return content
    }

    /** The order goes to the bank with the account and the name as typed; the result shows the issued card. */
    @Test
    fun aDigitalCardIsOrderedAndIssued() {
        val content = openOrder("Цифровая Visa\nКэшбэк 1%")
        host.waitFor { content.withText("Order") }.tap()

        val issue = host.waitFor { host.server.requests.firstOrNull { it.method == "PUT" } }
        assertEquals("/card/digital/issue/DC1", issue.path)
        assertTrue(issue.body, issue.body.contains("\"embossedName\":\"IVAN IVANOV\"") && issue.body.contains("\"accountCode\":\"40817810000000000001\""))
        assertEquals("POST", host.server.requests.first { it.path == "/card/digital/issue" }.method)
        // The result asks the bank for the card after a pause.
        host.waitFor { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); content.withText("Digital card order success") }
        // The issue is audited from the chosen card to its result.
        val audit = (RuntimeEnvironment.getApplication().getKoin().get<AppComponent>() as AppComponentImpl).auditRepository
        host.waitFor { audit.pendingEvents().firstOrNull { event -> event.metrics.orEmpty().any { it.category == "issue.card.digital.debit" && it.label == "result" && it.value?.signum() == 1 } } }
    }

    /** On the issued card's result the close button takes the user back home, it does not offer Google Pay. */
    @Test
    fun theIssuedCardsResultIsClosed() {
        val content = openOrder("Цифровая Visa\nКэшбэк 1%")
        host.waitFor { content.withText("Order") }.tap()
        host.waitFor { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); content.withText("Digital card order success") }
        host.waitFor { content.withText("Digital card order close") }.tap()
        host.waitFor { host.activity.findViewById<View>(R.id.main_all_products)?.takeIf { it.isShown } }
    }

    /** The bank declines the issue (DGCR.01010): the decline screen shows its code. */
    @Test
    fun aDeclinedIssueShowsTheDecline() {
        val content = openOrder("Цифровая Мир")
        host.waitFor { content.withText("Order") }.tap()
        host.waitFor { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); content.withText("Default decline (DGCR.01010)") }
    }
}
