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
import ru.teltarel.android.beta.R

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
