package ru.teltarel.mbdg.android.chat.userstories.authorized.chatlist

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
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

    /** The dialogs tab shows the chat with an operator first, then the bank's claims' chats, newest first. */
    @Test
    fun dialogsTabListsTheOperatorChatThenTheClaimsNewestFirst() {
        val activity = host.start()
        activity.supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, NavHostFragment.create(R.navigation.chat_graph)).commitNow()

        val list = host.waitFor { host.find(activity.findViewById<View>(android.R.id.content)!!, RecyclerView::class.java)?.takeIf { it.childCount == 3 } }
        val rows = (0 until 3).map { list.getChildAt(it) as ChatlistView }
        assertEquals(listOf("Default chat", "Возврат средств", "Оспаривание операции"), rows.map { it.textTitle })
        assertEquals("2", rows[1].textIndicator)
        assertEquals("/dialog/chat", host.server.requests.last { it.path.startsWith("/dialog") }.path)
    }
}
