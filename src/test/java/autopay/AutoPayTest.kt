package autopay

import android.os.Looper
import android.preference.PreferenceManager
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.store.BillboardClient
import bankserver.BankServer
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import app.client.di.AppComponent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.koin.android.ext.android.getKoin
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.client_sdk.dto.action.ActionDto
import ru.teltarel.mbdg.android.client_sdk.dto.finance.FinanceDto
import ru.teltarel.mbdg.android.client_sdk.dto.vcc.CardDto
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

/** Mobile top-up autopayments, from the profile's autopayment row, with the bank stand-in answering from src/test/resources/autopay. */
@RunWith(RobolectricTestRunner::class)
class AutoPayTest {

    private val server = BankServer(File("src/test/resources/autopay"))

    @After
    fun stop() = server.shutdown()

    private fun start(): FragmentActivity {
        val app = RuntimeEnvironment.getApplication()
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(BillboardClient.BASE_URL, server.start()).putBoolean("IS_AUTH", true).commit()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, NavHostFragment.create(R.navigation.auto_pay_graph)).commitNow()
        return activity
    }

    @Test
    fun theListShowsTheUsersAutoPayments() {
        val activity = start()
        val list = waitFor { activity.findViewById<RecyclerView>(R.id.recyclerViewId)?.takeIf { it.childCount == 2 } }
        assertEquals(listOf("Mother's phone", "My phone"), (0 until 2).map { title(list.getChildAt(it)) })
        assertEquals("/schedulepay/autopay", server.requests.single().path)
    }

    /** From the list, one autopayment opens with its card and amounts, and is disabled at the bank. */
    @Test
    fun anAutoPaymentIsOpenedAndDisabled() {
        // The user's stored products, as the works keep them: the card C1 paying from its current account.
        val store = RuntimeEnvironment.getApplication().getKoin().get<AppComponent>().financeStore
        val gson = Gson()
        store.updateCards(gson.fromJson("""[{"id":"C1","name":"Debit card","cardNumber":"4276 **** **** 1234","expirationDate":"12/25","paymentSystem":"VISA",
            |"primaryAccountNumber":"40817","status":"ACTIVE","type":"DEBIT","digital":false}]""".trimMargin(), object : TypeToken<List<CardDto>>() {}.type))
        store.updateActions(gson.fromJson("""[{"id":"C1","operations":[{"id":"CARD_TRANSFER_SRC","sequence":1}]}]""", object : TypeToken<List<ActionDto>>() {}.type))
        store.setFinance(gson.fromJson("""{"savings":[{"amount":1500.5,"branch":"001","contractStartDate":"2020-01-15T00:00:00.000","accountCode":"40817",
            |"productId":"CUR1","name":"Current","currency":"RUB","state":"ACTIVE","type":"CURRENT"}],"credits":[]}""".trimMargin(), FinanceDto::class.java))

        val activity = start()
        waitFor { activity.findViewById<RecyclerView>(R.id.recyclerViewId)?.takeIf { it.childCount == 2 } }.getChildAt(0).performClick()
        val phone = waitFor { activity.findViewById<TextView>(R.id.mobilePhoneTextId)?.takeIf { it.text.isNotEmpty() } }
        assertEquals("+79001112233", phone.text.toString())

        activity.findViewById<ButtonView>(R.id.disableButtonId)!!.performClick()
        val dialog = waitFor { ShadowDialog.getLatestDialog() }
        buttons(dialog.window!!.decorView)[1].performClick()
        waitFor { server.requests.firstOrNull { it.method == "DELETE" } }
        assertEquals("/schedulepay/autopay/AP1", server.requests.single { it.method == "DELETE" }.path)
        val header = waitFor { activity.findViewById<TextView>(R.id.header) }
        assertEquals(activity.getString(R.string.successTitle), header.text.toString())
    }

    private fun buttons(view: android.view.View): List<ButtonView> = when (view) {
        is ButtonView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun title(row: android.view.View) = ((row as ViewGroup).getChildAt(1) as ViewGroup).getChildAt(0).let { (it as TextView).text.toString() }

    private fun <T> waitFor(find: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            find()?.let { return it }
            Thread.sleep(25)
        }
        error("not shown in time")
    }
}
