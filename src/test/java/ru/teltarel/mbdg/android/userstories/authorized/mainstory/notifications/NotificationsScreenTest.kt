package ru.teltarel.mbdg.android.userstories.authorized.mainstory.notifications

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap

/** The notifications centre, opened from home, the bank stand-in answering from src/test/resources/history. */
@RunWith(RobolectricTestRunner::class)
class NotificationsScreenTest {

    private val host = ProductsHost("history")

    @After
    fun stop() = host.stop()

    /**
     * The bank's notifications, stored by NotificationsWork, show and those shown are marked read at the bank; a
     * swipe deletes one there; a tap opens the other, and a tap on it marks it informed and opens its charge's payment.
     */
    @Test
    fun showsTheNotificationsMarksThemReadDeletesOneAndOpensAnotherAsInformed() {
        val main = host.login()
        host.waitFor { main.findViewById<View>(R.id.main_notifications) }.tap()
        val list = host.waitFor { main.findViewById<RecyclerView>(R.id.notifications_list)?.takeIf { it.childCount == 2 } }
        assertEquals("Новое начисление", (list.getChildAt(0) as TextView).text.toString())
        host.waitFor { host.server.requests.firstOrNull { it.path == "/notification/read" && it.body.contains("\"N1\",\"N2\"") } }

        swipe(list, list.getChildAt(1))
        val deleted = host.waitFor { host.server.requests.firstOrNull { it.path == "/notification/deleted" } }
        assertEquals("""{"notificationIds":["N3"]}""", deleted.body)
        host.waitFor { list.takeIf { it.childCount == 1 } }

        list.getChildAt(0).tap()
        host.waitFor { (list.getChildAt(0) as? TextView)?.takeIf { it.text.contains("2026-12-01") } }!!.tap()
        val informed = host.waitFor { host.server.requests.firstOrNull { it.path == "/notification/informed" } }
        assertEquals("""{"notificationIds":["N1","N2"]}""", informed.body)
        host.waitFor { host.server.requests.firstOrNull { it.path == "/charge/client?subscriptionId=12" } }
        host.waitFor { host.navigation.currentDestination?.takeIf { it.id == R.id.payments_by_parameters } }
    }

    /** A horizontal swipe over [item], the way a finger moves, and the swipe's animation run to its end. */
    private fun swipe(list: RecyclerView, item: View) {
        val start = SystemClock.uptimeMillis()
        val y = item.top + item.height / 2f
        fun send(action: Int, x: Float, time: Long) =
            MotionEvent.obtain(start, start + time, action, x, y, 0).also { list.dispatchTouchEvent(it) }.recycle()
        send(MotionEvent.ACTION_DOWN, 10f, 0)
        listOf(40f, 100f, 180f, 260f).forEachIndexed { i, x -> send(MotionEvent.ACTION_MOVE, x, 10L * (i + 1)) }
        send(MotionEvent.ACTION_UP, 300f, 60)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
