package app.store

import android.preference.PreferenceManager
import androidx.work.WorkManager
import bankserver.BankServer
import io.realm.Realm
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.teltarel.mbdg.android.network_sdk.ErrorResultException

/** The bank API client against the bank server stand-in. */
@RunWith(RobolectricTestRunner::class)
class BillboardClientTest {

    @get:Rule
    val data = TemporaryFolder()

    private lateinit var server: BankServer
    private lateinit var client: BillboardClient

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        Realm.init(app)
        // The works a test before left running (WorkManager outlives its app) would ask this server too.
        WorkManager.getInstance(app).cancelAllWork().result.get()
        server = BankServer(data.root)
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(BillboardClient.BASE_URL, server.start()).commit()
        client = BillboardClient(app)
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun cardsAnswerComesBackParsed() {
        File(data.newFolder("GET"), "card.json").writeText(
            """{"result":{"status":200,"code":"CRDX.00000"},"data":[{"id":"c1","cardNumber":"4276********0001","digital":false}]}"""
        )

        val answer = runBlocking { client.cardService.getCards() }

        assertEquals("CRDX.00000", answer.data?.result?.code)
        assertEquals("c1", answer.data?.cards?.single()?.id)
        assertEquals("5.1.0", server.requests.single().headers["x-version"])
    }

    @Test
    fun missingAnswerBecomesErrorResultException() {
        val error = assertThrows(ErrorResultException::class.java) { runBlocking { client.cardService.getCards() } }

        assertEquals(404, error.statusCode)
        assertEquals("HTTP.04004", error.errorResult?.error?.code)
    }
}
