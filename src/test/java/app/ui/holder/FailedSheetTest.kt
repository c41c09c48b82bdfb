package app.ui.holder

import android.widget.TextView
import app.config.StringResources
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

/**
 * The kit's failed screen (ViewHolders' failedHolder) as the templates' list shows it when the bank fails the list's
 * load after the hub had the templates (src/test/resources/recurring/failed).
 */
@RunWith(RobolectricTestRunner::class)
class FailedSheetTest {

    private val host = ProductsHost("recurring/failed")

    @After
    fun stop() = host.stop()

    /** A failed load of the templates opens the failed sheet with the list's error title; its retry asks the bank again. */
    @Test
    fun aFailedTemplatesLoadShowsTheFailedSheetWhoseRetryLoadsAgain() {
        val activity = host.login()
        host.openTemplates(activity)
        val sheet = host.waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.takeIf { host.findAll(it, ButtonView::class.java).size == 2 } }
        assertEquals(StringResources(activity).loadErrorTitle, host.findAll(sheet, TextView::class.java).first().text.toString())
        val (retry, back) = host.findAll(sheet, ButtonView::class.java)
        assertEquals(listOf("Повторить", "Вернуться"), listOf(retry.title, back.title).map { it.toString() })

        val loads = host.server.requests.count { it.path.startsWith("/template") }
        retry.tap()
        host.waitFor { host.server.requests.takeIf { calls -> calls.count { it.path.startsWith("/template") } > loads } }
    }
}
