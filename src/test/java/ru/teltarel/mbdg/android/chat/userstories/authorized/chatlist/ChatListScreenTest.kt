package ru.teltarel.mbdg.android.chat.userstories.authorized.chatlist

import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.rbmk.components.chatlistview.ChatlistView

@RunWith(RobolectricTestRunner::class)
class ChatListScreenTest {

    private val host = ProductsHost("chat")

    @After
    fun stop() = host.stop()

    /** After the login, the dialogs tab shows the chat with an operator first, then the bank's claims' chats, newest first. */
    @Test
    fun dialogsTabListsTheOperatorChatThenTheClaimsNewestFirst() {
        val activity = host.login()
        activity.findViewById<BottomNavigationView>(R.id.bottomBarId)!!.selectedItemId = R.id.chat_graph

        val rows = host.waitFor { host.findAll(activity.window.decorView, ChatlistView::class.java).filter { it.isShown }.takeIf { it.size == 3 } }
        assertEquals(listOf("Default chat", "Возврат средств", "Оспаривание операции"), rows.map { it.textTitle })
        assertEquals("2", rows[1].textIndicator)
        assertEquals("/dialog/chat", host.server.requests.last { it.path.startsWith("/dialog") }.path)
    }

    /** When the bank does not give the list, the tab still offers the chat with an operator. */
    @Test
    fun dialogsTabKeepsTheOperatorChatWhenTheListFails() {
        val failing = ProductsHost("login")
        try {
            val activity = failing.login()
            activity.findViewById<BottomNavigationView>(R.id.bottomBarId)!!.selectedItemId = R.id.chat_graph
            failing.waitFor { failing.server.requests.any { it.path == "/dialog/chat" }.takeIf { it } }
            val rows = failing.waitFor { failing.findAll(activity.window.decorView, ChatlistView::class.java).filter { it.isShown }.takeIf { it.isNotEmpty() } }
            assertEquals(listOf("Default chat"), rows.map { it.textTitle })
        } finally {
            failing.stop()
        }
    }
}
