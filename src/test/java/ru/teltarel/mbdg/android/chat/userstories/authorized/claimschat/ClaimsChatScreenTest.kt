package ru.teltarel.mbdg.android.chat.userstories.authorized.claimschat

import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost

@RunWith(RobolectricTestRunner::class)
class ClaimsChatScreenTest {

    private val host = ProductsHost("chat")

    @After
    fun stop() = host.stop()

    /** A claim tapped in the dialogs tab opens its chat: the day's header, then its messages and files oldest first. */
    @Test
    fun claimFromTheListShowsItsMessagesOldestFirst() {
        val activity = host.start()
        activity.supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, NavHostFragment.create(R.navigation.chat_graph)).commitNow()
        val content = activity.findViewById<View>(android.R.id.content)!!
        host.waitFor { host.find(content, RecyclerView::class.java)?.takeIf { it.childCount == 3 } }!!.getChildAt(1).performClick()

        val chat = host.waitFor { activity.findViewById<RecyclerView>(R.id.recyclerViewId)?.takeIf { it.childCount == 4 } }
        val rows = (0 until 4).map { (chat.getChildAt(it) as TextView).text.toString().substringBefore('\n') }
        assertEquals(listOf("14.05.2020", "Верните деньги", "Приложите чек", "check.pdf"), rows)
        assertEquals("/dialog/chat/ISS2/details?page=0&size=20", host.server.requests.last().path)
    }
}
