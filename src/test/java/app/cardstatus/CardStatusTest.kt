package app.cardstatus

import android.os.Looper
import android.preference.PreferenceManager
import app.card.state.CardStatusUseCase
import app.card.state.LoyaltyManageViewModel
import app.card.state.action.CardStatusState
import app.cardstatus.viewmodel.CardStatusViewModel
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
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
import ru.teltarel.mbdg.android.client_sdk.dto.card.StatusCard
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

/** Blocking a card from its page: the status goes to the bank and the screen shows the outcome. */
@RunWith(RobolectricTestRunner::class)
class CardStatusTest {

    @get:Rule
    val data = TemporaryFolder()

    private val server by lazy { BankServer(data.root) }

    @After
    fun stop() = server.shutdown()

    private fun model(): CardStatusViewModel {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString(BillboardClient.BASE_URL, server.start()).commit()
        val component = RuntimeEnvironment.getApplication().getKoin().get<AppComponent>() as AppComponentImpl
        return CardStatusViewModel(
            component.stringResources,
            CardStatusUseCase(component.billboardClient.cardService),
            LoyaltyManageViewModel(ScreenNavigationContext())
        )
    }

    private fun states(model: CardStatusViewModel) = mutableListOf<CardStatusState>().also { states ->
        model.state.observeForever { states += it.state }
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
    fun blockingSendsTheNewStatusAndEndsInSuccess() {
        File(data.newFolder("PATCH", "card", "C1"), "status.json")
            .writeText("""{"result":{"status":200,"code":"CRDX.00000"},"data":{"id":"C1"}}""")
        val model = model()
        val states = states(model)

        model.setCardStatus("C1", StatusCard.BLOCK)
        waitFor { CardStatusState.Success in states }

        val request = server.requests.single { it.path == "/card/C1/status" }
        assertEquals("PATCH", request.method)
        assertTrue(request.body.contains("\"status\":\"BLOCK\""))
        assertEquals(CardStatusState.Idle, states.last())
    }

    @Test
    fun aRefusalEndsInFailure() {
        File(data.newFolder("PATCH", "card", "C1"), "status.json")
            .writeText("""{"code":"CRDS.01001","message":"Card is closed","status":400}""")
        val model = model()
        val states = states(model)

        model.setCardStatus("C1", StatusCard.UNBLOCK)
        waitFor { CardStatusState.Failure in states }

        assertTrue(CardStatusState.Success !in states)
    }
}
