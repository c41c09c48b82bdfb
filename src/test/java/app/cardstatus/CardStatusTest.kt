package app.cardstatus

import app.card.state.CardStatusUseCase
import app.card.state.CardStatusRouterImpl
import app.card.state.action.CardStatusState
import app.cardstatus.viewmodel.CardStatusViewModel
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import android.widget.TextView
import org.junit.After
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.teltarel.mbdg.android.client_sdk.dto.card.StatusCard
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.cardstatus.view.CardStatusScreen
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

/** Blocking a card from its page: the status goes to the bank and the screen shows the outcome. */
@RunWith(RobolectricTestRunner::class)
class CardStatusTest {

    private val host = ProductsHost("cards")

    @After
    fun stop() = host.stop()

    private fun model(): CardStatusViewModel {
        host.start()
        val component = RuntimeEnvironment.getApplication().getKoin().get<AppComponent>() as AppComponentImpl
        return CardStatusViewModel(
            component.stringResources,
            CardStatusUseCase(component.billboardClient.cardService),
            CardStatusRouterImpl(ScreenNavigationContext())
        )
    }

    private fun states(model: CardStatusViewModel) = mutableListOf<CardStatusState>().also { states ->
        model.state.observeForever { states += it.state }
    }

    /** From the card's page: "Block", then the screen's button; the bank blocks the card and the screen says so. */
    @Test
    fun blockingFromTheCardPageSendsTheNewStatus() {
        val main = host.tapCardAction("Block")
        val screen = host.waitFor { host.screenOf<CardStatusScreen>(main)?.view }
        host.find(screen, ButtonView::class.java)!!.tap()

        host.waitFor { host.findAll(screen, TextView::class.java).firstOrNull { it.text == "Blocked top hint" } }
        val request = host.server.requests.single { it.path == "/card/C1/status" }
        assertEquals("PATCH", request.method)
        assertTrue(request.body.contains("\"status\":\"BLOCK\""))
    }

    /** A refusal ends in failure; it does not stop the next change, which reaches the bank and ends in success. */
    @Test
    fun aRefusalEndsInFailureAndTheNextChangeSucceeds() {
        val model = model()
        val states = states(model)

        model.setCardStatus("C2", StatusCard.UNBLOCK)
        host.waitFor { (CardStatusState.Failure in states).takeIf { it } }

        assertTrue(CardStatusState.Success !in states)
        model.setCardStatus("C1", StatusCard.BLOCK)

        host.waitFor { (CardStatusState.Success in states).takeIf { it } }
    }
}
