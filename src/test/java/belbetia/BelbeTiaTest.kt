package belbetia

import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import belbetia.domain.BelbeTiaRepositoryImpl
import belbetia.domain.mapper.AuthMethodMapper
import belbetia.domain.mapper.AuthorizationMapper
import belbetia.domain.mapper.OtpInfoMapper
import belbetia.domain.mapper.ResponseMapper
import belbetia.domain.mapper.ResultMapper
import belbetia.presentation.viewmodel.BelbeTiaViewModel
import belbetia.state.ViewStateContent
import belbetia.wiring.BelbeTiaNavigator
import org.junit.After
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

/** The card's full number and CVV: the bank asks for a code sent by SMS, the code opens them. */
@RunWith(RobolectricTestRunner::class)
class BelbeTiaTest {

    private val host = ProductsHost("cards")

    @After
    fun stop() = host.stop()

    @Test
    fun requisitesOpenWithTheCodeFromTheSms() {
        host.start()
        val component = RuntimeEnvironment.getApplication().getKoin().get<AppComponent>() as AppComponentImpl
        val mapper = ResultMapper(ResponseMapper(AuthorizationMapper(OtpInfoMapper(), AuthMethodMapper())))
        val model = BelbeTiaViewModel(
            component.stringResources, BelbeTiaRepositoryImpl(component.billboardClient.cardService, mapper),
            BelbeTiaNavigator(ScreenNavigationContext()), "C1"
        )
        model.viewState().observeForever { }

        model.load()
        host.waitFor { (model.state.value?.viewState == ViewStateContent.Hidden).takeIf { it } }
        assertEquals("+79000000000", model.phone)
        assertEquals("12345", model.events().details().value?.code)

        model.navigator.code = "12345"
        model.executeWithRequest()
        host.waitFor { (model.state.value?.viewState is ViewStateContent.Success).takeIf { it } }

        val requisites = (model.state.value?.viewState as ViewStateContent.Success).belbeTia
        assertEquals("4276 1234 1234 1234", requisites.fullCardNumber)
        assertEquals("123", requisites.cvv)
        val confirmed = host.server.requests.filter { it.path == "/card/C1/requisites" }.last().body
        assertTrue(confirmed.contains("\"authorizationId\":\"A1\"") && confirmed.contains("\"authorizationCode\":\"12345\""))
    }
}
