package ru.teltarel.mbdg.android.userstories.authorized.mainstory.notifications

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost

/** The notifications centre, opened from home, the bank stand-in answering from src/test/resources/history. */
@RunWith(RobolectricTestRunner::class)
class NotificationsScreenTest {

    private val host = ProductsHost("history")

    @After
    fun stop() = host.stop()

    /** The bank's notifications, stored by NotificationsWork, show; the one shown is marked read at the bank. */
    @Test
    fun showsTheStoredNotificationsAndMarksTheShownOneRead() {
        val main = host.login()
        host.waitFor { main.findViewById<View>(R.id.main_notifications) }.performClick()
        val list = host.waitFor { main.findViewById<RecyclerView>(R.id.notifications_list)?.takeIf { it.childCount == 1 } }
        assertEquals("Новое начисление", (list.getChildAt(0) as TextView).text.toString())
        val read = host.waitFor { host.server.requests.firstOrNull { it.path == "/notification/read" } }
        assertEquals("""{"notificationIds":["N1","N2"]}""", read.body)
    }
}
