package belbetia

import android.os.Looper
import android.preference.PreferenceManager
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.store.BillboardClient
import bankserver.BankServer
import belbetia.domain.BelbeTiaRepositoryImpl
import belbetia.domain.mapper.AuthMethodMapper
import belbetia.domain.mapper.AuthorizationMapper
import belbetia.domain.mapper.OtpInfoMapper
import belbetia.domain.mapper.ResponseMapper
import belbetia.domain.mapper.ResultMapper
import belbetia.presentation.viewmodel.BelbeTiaViewModel
import belbetia.state.ViewStateContent
import belbetia.wiring.BelbeTiaNavigator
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

/** The card's full number and CVV: the bank asks for a code sent by SMS, the code opens them. */
@RunWith(RobolectricTestRunner::class)
class BelbeTiaTest {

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
    fun requisitesOpenWithTheCodeFromTheSms() {
        val answer = File(data.newFolder("POST", "card", "C1"), "requisites.json")
        answer.writeText(
            """{"result":{"status":200,"code":"CRDS.01023"},"data":{"authorization":{"authorizationId":"A1","createTime":"t",
            |"method":"OTP","timeout":60,"info":[{"type":"otp","value":"12345"},{"type":"phone","value":"+79000000000"}]}}}""".trimMargin()
        )
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString(BillboardClient.BASE_URL, server.start()).commit()
        val component = RuntimeEnvironment.getApplication().getKoin().get<AppComponent>() as AppComponentImpl
        val mapper = ResultMapper(ResponseMapper(AuthorizationMapper(OtpInfoMapper(), AuthMethodMapper())))
        val model = BelbeTiaViewModel(
            component.stringResources, BelbeTiaRepositoryImpl(component.billboardClient.cardService, mapper),
            BelbeTiaNavigator(ScreenNavigationContext()), "C1"
        )
        model.viewState().observeForever { }

        model.load()
        waitFor { model.state.value?.viewState == ViewStateContent.Hidden }
        assertEquals("+79000000000", model.phone)
        assertEquals("12345", model.events().details().value?.code)

        answer.writeText(
            """{"result":{"status":200,"code":"CRDX.00000"},"data":{"cvv":"123","fullCardNumber":"4276123412341234","cardHolder":"IVAN IVANOV"}}"""
        )
        model.navigator.code = "12345"
        model.executeWithRequest()
        waitFor { model.state.value?.viewState is ViewStateContent.Success }

        val requisites = (model.state.value?.viewState as ViewStateContent.Success).belbeTia
        assertEquals("4276 1234 1234 1234", requisites.fullCardNumber)
        assertEquals("123", requisites.cvv)
        val confirmed = server.requests.filter { it.path == "/card/C1/requisites" }.last().body
        assertTrue(confirmed.contains("\"authorizationId\":\"A1\"") && confirmed.contains("\"authorizationCode\":\"12345\""))
    }
}
