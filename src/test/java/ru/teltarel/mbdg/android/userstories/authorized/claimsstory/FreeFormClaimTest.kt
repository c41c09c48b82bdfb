package ru.teltarel.mbdg.android.userstories.authorized.claimsstory

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.chatlistview.ChatlistView
import ru.teltarel.mbdg.rbmk.components.contourbuttonview.ContourButtonView
import ru.teltarel.mbdg.rbmk.components.counterinputview.CounterInputView

/** The free-form claim from the dialogs tab, with the bank stand-in answering from src/test/resources/chat-claim. */
@RunWith(RobolectricTestRunner::class)
class FreeFormClaimTest {

    private val host = ProductsHost("chat-claim")

    @After
    fun stop() = host.stop()

    /** The user writes a claim with a file from the chat list; once sent, its chat is in the list. */
    @Test
    fun theClaimSentWithAFileShowsInTheChatList() {
        val activity = host.login()
        activity.findViewById<BottomNavigationView>(R.id.bottomBarId)!!.selectedItemId = R.id.chat_graph
        host.waitFor { host.findAll(activity.window.decorView, ButtonView::class.java).firstOrNull { it.isShown && it.title == "Новое обращение" } }.performClick()

        val comment = host.waitFor { activity.findViewById<CounterInputView>(R.id.commentId)?.takeIf { it.text?.isNotEmpty() == true } }
        assertEquals("Я, Иван Петров, прошу рассмотреть обращение", comment.text.toString())
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        activity.findViewById<ContourButtonView>(R.id.addFileButtonId)!!.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        val check = File(activity.cacheDir, "check.pdf").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(check)))
        host.waitFor { activity.findViewById<RecyclerView>(R.id.fileListId)?.takeIf { it.isShown && it.childCount == 1 } }

        comment.inputView.setText("Кассир не выдал сдачу")
        host.waitFor { activity.findViewById<ButtonView>(R.id.sendButtonId)?.takeIf { it.isEnabled } }.performClick()
        val sent = host.waitFor { host.server.requests.firstOrNull { it.method == "PATCH" && it.path == "/claims/issue/ISS3/executed" } }
        assertTrue(sent.body, sent.body.contains("\"description\":\"Кассир не выдал сдачу\"") && sent.body.contains("\"id\":\"F1\""))
        host.waitFor { true.takeIf { activity.findNavController().currentDestination?.id == R.id.transfer_success_screen } }

        activity.onBackPressed()
        host.waitFor { host.findAll(activity.window.decorView, ChatlistView::class.java).filter { it.isShown }.takeIf { it.size == 4 } }
    }
}
