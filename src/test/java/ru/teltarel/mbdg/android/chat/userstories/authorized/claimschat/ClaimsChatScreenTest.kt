package ru.teltarel.mbdg.android.chat.userstories.authorized.claimschat

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap
import ru.teltarel.mbdg.rbmk.components.chatlistview.ChatlistView

@RunWith(RobolectricTestRunner::class)
class ClaimsChatScreenTest {

    private val host = ProductsHost("chat")

    @After
    fun stop() = host.stop()

    /** A claim tapped in the dialogs tab opens its chat: the day's header, then its messages and files oldest first. */
    @Test
    fun claimFromTheListShowsItsMessagesOldestFirst() {
        val activity = host.login()
        activity.findViewById<BottomNavigationView>(R.id.bottomBarId)!!.selectedItemId = R.id.chat_graph
        host.waitFor { host.findAll(activity.window.decorView, ChatlistView::class.java).filter { it.isShown }.takeIf { it.size == 3 } }[1].tap()

        val chat = host.waitFor { host.findAll(activity.window.decorView, RecyclerView::class.java).firstOrNull { it.id == R.id.recyclerViewId && it.isShown && it.childCount == 4 } }
        val rows = (0 until 4).map { (chat.getChildAt(it) as TextView).text.toString().substringBefore('\n') }
        assertEquals(listOf("14.05.2020", "Верните деньги", "Приложите чек", "check.pdf"), rows)
        assertEquals("/dialog/chat/ISS2/details?page=0&size=20", host.server.requests.last { it.path.startsWith("/dialog") }.path)
    }
}
