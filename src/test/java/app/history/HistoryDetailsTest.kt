package app.history

import android.os.Looper
import android.preference.PreferenceManager
import app.chronology.details.flow.FragmentShareDelegate
import app.chronology.details.flow.state.ViewState
import app.client.di.AppComponent2
import app.history.details.presentation.HistoryDetailsViewModel
import app.store.BillboardClient
import bankserver.BankServer
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.android.ext.android.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

/** An operation's details from the bank, then its receipt downloaded and saved on the device. */
@RunWith(RobolectricTestRunner::class)
class HistoryDetailsTest {

    @get:Rule
    val data = TemporaryFolder()

    private val server by lazy { BankServer(data.root) }

    @After
    fun stop() = server.shutdown()

    private fun model(uid: String): HistoryDetailsViewModel {
        val app = RuntimeEnvironment.getApplication()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(BillboardClient.BASE_URL, server.start()).commit()
        val history = app.getKoin().get<AppComponent2>().appComponent
        return HistoryDetailsViewModel(history.chronologyInteractor, FragmentShareDelegate(), uid, ScreenNavigationContext())
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        error("not done in time")
    }

    @Test
    fun showsTheOperationAndSavesItsReceipt() {
        File(data.newFolder("GET", "chronology"), "U1.json").writeText(
            """{"result":{"status":200,"code":"CHRN.00000"},"data":{"uid":"U1","icon":"food","name":"Кофейня",""" +
                """"date":"2026-12-10T09:15:00.000","sum":150.5,"currency":"RUB","hold":false,"direction":"OUT",""" +
                """"info":[{"name":"Карта","value":"•• 1234"}],"action":[{"id":"SEND_RECEIPT"}]}}"""
        )
        File(data.newFolder("GET", "chronology", "receipt"), "U1.json").writeText("%PDF-receipt")
        val model = model("U1")

        model.showDetails()
        waitFor { model.state.value?.viewState is ViewState.Loaded }
        val details = (model.state.value?.viewState as ViewState.Loaded).model
        assertEquals("Кофейня", details.header.name.toString())
        assertEquals("−150,50 ₽", details.header.amount.toString())
        assertEquals("•• 1234", details.info.single().value.toString())

        model.loadReceipt()
        val receipt = File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "U1.pdf")
        waitFor { receipt.isFile }
        assertEquals("/chronology/receipt/U1", server.requests.last().path)
        assertTrue(receipt.readText().contains("%PDF-receipt"))
    }
}
