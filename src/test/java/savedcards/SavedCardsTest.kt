package savedcards

import android.os.Looper
import android.preference.PreferenceManager
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.store.BillboardClient
import bankserver.BankServer
import com.example.mobile.android.userstories.authorized.profilestory.savedcards.CardsRepository
import com.example.mobile.android.userstories.authorized.profilestory.savedcards.CardsRouter
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.android.ext.android.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import savedcards.ui.SavedCardsState
import savedcards.viewmodel.SavedCardsViewModel

/** The saved cards of other banks: listed from the bank's card aliases, and one deleted. */
@RunWith(RobolectricTestRunner::class)
class SavedCardsTest {

    @get:Rule
    val data = TemporaryFolder()

    private val server by lazy { BankServer(data.root) }

    @After
    fun stop() = server.shutdown()

    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        error("not done in time")
    }

    @Test
    fun savedCardsAreListedAndOneIsDeleted() {
        File(data.newFolder("GET", "card"), "alias.json").writeText(
            """{"result":{"status":200,"code":"CRDX.00000"},"data":[{"aliasId":"AL1","cardNumber":"5536 **** **** 1111","name":"Salary"},
            |{"aliasId":"AL2","cardNumber":"2200 **** **** 2222"}]}""".trimMargin()
        )
        File(data.newFolder("DELETE", "card", "alias"), "AL2.json").writeText("""{"result":{"status":200,"code":"CRDX.00000"}}""")
        val app = RuntimeEnvironment.getApplication()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(BillboardClient.BASE_URL, server.start()).commit()
        val component = app.getKoin().get<AppComponent>() as AppComponentImpl
        val model = SavedCardsViewModel(CardsRepository(component.billboardClient.aliasService), component.stringResources, CardsRouter(ScreenNavigationContext()))

        model.loadCards()
        waitFor { model.state.value?.state is SavedCardsState.Loaded }
        val cards = (model.state.value?.state as SavedCardsState.Loaded).cards
        assertEquals(listOf("AL1", "AL2"), cards.map { it.aliasId })
        assertEquals("Salary", cards[0].name)

        model.deleteCard("AL2")
        waitFor { server.requests.any { it.method == "DELETE" } }
        assertEquals("/card/alias/AL2", server.requests.single { it.method == "DELETE" }.path)
    }
}
