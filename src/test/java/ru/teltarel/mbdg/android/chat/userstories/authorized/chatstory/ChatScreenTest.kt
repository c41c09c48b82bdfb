package ru.teltarel.mbdg.android.chat.userstories.authorized.chatstory

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.chat.userstories.authorized.chatstory.presentation.view.AttachmentsView
import ru.teltarel.mbdg.android.chat.userstories.authorized.chatstory.presentation.view.ChatScreen
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap
import ru.teltarel.mbdg.rbmk.components.chatlistview.ChatlistView

@RunWith(RobolectricTestRunner::class)
class ChatScreenTest {

    private val host = ProductsHost("chat")

    @After
    fun stop() = host.stop()

    /** The chat with an operator shows the history; a message sent over the chat's socket shows, and comes back in the history. */
    @Test
    fun operatorChatSendsAMessageAndKeepsItInTheHistory() {
        val activity = host.login()
        activity.findViewById<BottomNavigationView>(R.id.bottomBarId)!!.selectedItemId = R.id.chat_graph
        val openChat = {
            host.waitFor { host.findAll(activity.window.decorView, ChatlistView::class.java).filter { it.isShown }.takeIf { it.size == 3 } }[0].tap()
            host.waitFor { host.findAll(activity.window.decorView, RecyclerView::class.java).firstOrNull { it.id == R.id.recyclerViewId && it.isShown && it.childCount > 0 } }
        }
        val texts = { list: RecyclerView -> (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() } }

        val chat = openChat()
        assertEquals(listOf("Здравствуйте! Чем можем помочь?"), texts(chat))
        // The user touches the field to type, which focuses it; the send button shows while it has focus.
        activity.findViewById<EditText>(R.id.inputViewId)!!.apply { requestFocus() }.setText("Где мой перевод?")
        activity.findViewById<android.view.View>(R.id.sendButtonId)!!.tap()
        host.waitFor { texts(chat).takeIf { it.size == 2 } }
        assertEquals("Где мой перевод?", texts(chat)[1])
        assertTrue(host.server.requests.any { it.method == "WS" && "\"new_msg\"" in it.body && "Где мой перевод?" in it.body })

        activity.onBackPressed()
        val again = openChat()
        host.waitFor { texts(again).takeIf { it.size == 2 } }
        assertEquals(listOf("Здравствуйте! Чем можем помочь?", "Где мой перевод?"), texts(again))
        activity.onBackPressed()
        host.waitFor { host.findAll(activity.window.decorView, ChatlistView::class.java).firstOrNull { it.isShown } }
    }

    /** The operator's chat shows the back arrow on its toolbar; tapping it brings the dialogs list back. */
    @Test
    fun operatorChatBackArrowReturnsToTheDialogs() {
        val activity = host.login()
        val rows = { host.findAll(activity.window.decorView, ChatlistView::class.java).filter { it.isShown }.takeIf { it.size == 3 } }
        activity.findViewById<BottomNavigationView>(R.id.bottomBarId)!!.findViewById<android.view.View>(R.id.chat_graph)!!.tap()
        host.waitFor(rows)[0].tap()
        val chat = host.waitFor { host.screenOf<ChatScreen>(activity)?.takeIf { it.view?.isShown == true } }
        host.findAll(chat.viewHolder().toolbar, ImageButton::class.java).first().tap()
        host.waitFor(rows)
    }

    /** The user attaches a file picked on the device and sends it: the bank gets the upload, and the chat shows the message. */
    @Test
    fun operatorChatSendsAPickedFile() {
        val activity = host.login()
        activity.findViewById<BottomNavigationView>(R.id.bottomBarId)!!.selectedItemId = R.id.chat_graph
        host.waitFor { host.findAll(activity.window.decorView, ChatlistView::class.java).filter { it.isShown }.takeIf { it.size == 3 } }[0].tap()
        val chat = host.waitFor { host.findAll(activity.window.decorView, RecyclerView::class.java).firstOrNull { it.id == R.id.recyclerViewId && it.isShown && it.childCount > 0 } }

        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        activity.findViewById<android.view.View>(R.id.attachButtonId)!!.tap()
        val pick = host.waitFor { shadowOf(activity).nextStartedActivityForResult }.intent
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        val receipt = File(activity.cacheDir, "receipt.pdf").apply { writeText("%PDF-1.4 receipt") }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(receipt)))
        host.waitFor { activity.findViewById<AttachmentsView>(R.id.attachmentsViewId)?.takeIf { it.childCount == 1 && it.isShown } }

        activity.findViewById<android.view.View>(R.id.sendButtonId)!!.tap()
        val upload = host.waitFor { host.server.requests.firstOrNull { it.method == "POST" && it.path == "/chat/upload" } }
        assertTrue(upload.body, "filename=\"receipt.pdf\"" in upload.body && "%PDF-1.4 receipt" in upload.body)
        host.waitFor { chat.takeIf { it.childCount == 2 } }
        assertEquals(0, activity.findViewById<AttachmentsView>(R.id.attachmentsViewId)!!.childCount)
    }
}
