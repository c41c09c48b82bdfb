package ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc

import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.MainActivity
import ru.teltarel.mbdg.android.userstories.authorized.brinorex.withText
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap
import ru.teltarel.mbdg.rbmk.components.inputview.InputView

@RunWith(RobolectricTestRunner::class)
class VccCardOrderTest {

    private val host = ProductsHost("cards")

    @After
    fun stop() = host.stop()

    /**
     * From home's all products the user opens the virtual credit card offer and orders its first
     * card: the order form sends the started application on to the bank, and the income opens the
     * questionnaire's sections.
     */
    private fun openQuestionnaire(): MainActivity {
        val activity = host.login()
        val content = activity.window.decorView
        host.waitFor { activity.findViewById<View>(R.id.main_all_products) }.tap()
        host.waitFor { content.withText("Карты") }.tap()
        host.waitFor { content.withText("Виртуальная кредитная карта") }.tap()
        host.waitFor { content.withText("Кэшбэк 5%") }
        host.waitFor { activity.findViewById<View>(R.id.orderDigitalCardId)?.takeIf { it.isEnabled } }.tap()

        host.waitFor { content.withText("Можно всё") }
        host.waitFor { activity.findViewById<InputView>(R.id.vcc_order_second_input)?.takeIf { it.isShown } }.setText("50000")
        host.waitFor { activity.findViewById<View>(R.id.vcc_order_submit)?.takeIf { it.isEnabled } }.tap()
        host.waitFor { content.withText("Паспортные данные") }
        return activity
    }

    /** The questionnaire's passport section shows the bank's data. */
    @Test
    fun aVirtualCardIsOrderedThroughItsQuestionnaire() {
        val content = openQuestionnaire().window.decorView
        val start = host.server.requests.first { it.method == "POST" && it.path == "/sale/vcc/start" }
        assertEquals("VCC120", start.headers["productCode"])
        assertTrue(start.body, start.body.contains("\"applicationID\":\"A1\""))

        host.waitFor { content.withText("Паспортные данные") }.tap()
        host.waitFor { content.withText("Иванов Иван Иванович") }
        host.waitFor { content.withText("4510 123456") }
    }

    /** The employer section's button can be tapped once the bank's form is in: it leads back to the sections. */
    @Test
    fun theEmployerSectionLeadsBackToTheSections() {
        val activity = openQuestionnaire()
        host.waitFor { activity.window.decorView.withText("Данные о работодателе") }.tap()
        host.waitFor { activity.findViewById<View>(R.id.issueDigitalCardId)?.takeIf { it.isShown && it.isEnabled } }.tap()
        host.waitFor { activity.findNavController().currentDestination?.takeIf { it.id == R.id.vcc_questionnaire_list_screen } }
    }

    /** The employment date that the bank sends with a text mask shows in the employer section. */
    @Test
    fun theEmployerSectionShowsTheEmploymentDateSentWithItsMask() {
        val activity = openQuestionnaire()
        host.waitFor { activity.window.decorView.withText("Данные о работодателе") }.tap()
        host.waitFor { activity.window.decorView.withText("Дата трудоустройства") }
    }

    /** The family section, once the bank's form is in, is not left under the waiting dialog. */
    @Test
    fun theFamilySectionIsNotCoveredOnceLoaded() {
        val activity = openQuestionnaire()
        host.waitFor { activity.window.decorView.withText("Семейное положение") }.tap()
        host.waitFor { activity.window.decorView.withText("Посмотреть анкету") }
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }
}
