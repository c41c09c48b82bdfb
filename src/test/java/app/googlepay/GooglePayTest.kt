package app.googlepay

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.config.googlepay.support.BetweenMyAccountsViewModel
import app.config.googlepay.support.CardSource
import app.bank.wallet.tokenize.callback.TokenInfo
import app.bank.wallet.tokenize.callback.TokenizeCallback
import app.bank.wallet.tokenize.callback.TokenizeError
import app.cardinfo.viewmodel.ActionsListener
import app.cardinfo.viewmodel.GooglePayTokenizer
import app.finance.model.Card
import ru.teltarel.mbdg.android.datasource.models.CardStatus
import ru.teltarel.mbdg.android.datasource.models.CardType
import ru.teltarel.mbdg.android.datasource.models.PaymentSystem as CardPaymentSystem
import app.fragment.FragmentAware
import app.googlepay.model.PaymentCard
import app.googlepay.model.PaymentSystem
import com.core.activity.result.ActivityResultRegistry
import com.core.activity.result.ActivitySessionContext
import com.google.android.gms.tapandpay.TapAndPay
import googlepay.card.CardProvider
import org.junit.After
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Adding a card to Google Pay from its sheet: the bank gives the card's OPC, Google Pay takes the card. */
@RunWith(RobolectricTestRunner::class)
class GooglePayTest {

    /** The activity that hosts the card screens, as MainActivity does: it holds the Google Pay manager. */
    class Host : FragmentActivity(), CardProvider {
        private val registry = ActivityResultRegistry(object : ActivitySessionContext {
            override fun startActivityForResult(intent: Intent, requestCode: Int) = this@Host.startActivityForResult(intent, requestCode)
        })
        override lateinit var card: GooglePayManager

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            card = (getKoin().get<AppComponent>() as AppComponentImpl).googlePayManagerFactory.createManager(this, null)
            card.register(registry)
        }

        @Deprecated("Deprecated in Java")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            registry.handleActivityResult(requestCode, resultCode, data)
        }
    }

    private val host = ProductsHost("cards")

    @After
    fun stop() = host.stop()

    @Test
    fun aCardGoesToGooglePayWithTheOpcFromTheBank() {
        val app = RuntimeEnvironment.getApplication()
        // The Play services version the manifest merger adds on a real build, which the Google Pay client checks.
        app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA).let { info ->
            shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData =
                (info.metaData ?: Bundle()).apply { putInt("com.google.android.gms.version", 12451000) }
        }
        host.start()
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        val component = app.getKoin().get<AppComponent>() as AppComponentImpl
        @Suppress("UNCHECKED_CAST")
        (component.googlePayWallet as FragmentAware<Host>).attach(activity)
        val model = BetweenMyAccountsViewModel(PaymentCard("C1", PaymentSystem.VISA), component.googlePayWallet, component.cardTokenizer)
        model.attach(activity)
        model.sheetState().observeForever { }

        model.addToGooglePay()
        // Google Pay's own screens (creating the wallet, taking the card) answer OK, as the user would.
        host.waitFor {
            shadowOf(activity).nextStartedActivityForResult?.let { started ->
                val token = started.intent.getStringExtra(TapAndPay.EXTRA_ISSUER_TOKEN_ID)
                shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra(TapAndPay.EXTRA_ISSUER_TOKEN_ID, token))
            }
            model.sheetState().value?.takeIf { it.status == CardSource.Success }
        }

        assertTrue(model.sheetState().value?.status == CardSource.Success)
        assertTrue(host.server.requests.single { it.path.startsWith("/cardtoken/") }.path.startsWith("/cardtoken/googlepay/C1?"))
        // The addition is audited: its start, result and duration.
        host.waitFor { component.auditRepository.pendingEvents().firstOrNull { event -> event.metrics.orEmpty().any { it.category == "pay.google.card.add" } } }
    }

    /**
     * The card page's Google Pay check: the bank's tokens of the card are looked up in the wallet, which holds none
     * of them here; when the bank does not answer, the card's actions are shown without an offer.
     */
    @Test
    fun theCardPageLooksUpTheCardsTokensInTheWallet() {
        host.start()
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        val component = RuntimeEnvironment.getApplication().getKoin().get<AppComponent>() as AppComponentImpl
        @Suppress("UNCHECKED_CAST")
        (component.googlePayWallet as FragmentAware<Host>).attach(activity)
        val outcomes = mutableListOf<String>()
        val callback = object : TokenizeCallback {
            override fun onSuccess(card: TokenInfo?) { outcomes += "token ${card?.id}" }
            override fun onError(error: TokenizeError) { outcomes += "error $error" }
        }
        val actions = object : ActionsListener { override fun onAction() { outcomes += "actions" } }
        fun card(id: String) = Card("4276 **** **** 1234", "12/30", id, "Visa", CardPaymentSystem.Visa, "", CardStatus.ACTIVE, CardType.DEBIT, false)

        GooglePayTokenizer(card("C1"), component.googlePayApi, actions, component.googlePayWallet, callback).start()
        host.waitFor { outcomes.takeIf { it.isNotEmpty() } }
        GooglePayTokenizer(card("C9"), component.googlePayApi, actions, component.googlePayWallet, callback).start()
        host.waitFor { outcomes.takeIf { it.size == 2 } }

        assertEquals(listOf("token null", "actions"), outcomes)
        assertTrue(host.server.requests.any { it.path == "/cardtoken/C1" })
    }
}
