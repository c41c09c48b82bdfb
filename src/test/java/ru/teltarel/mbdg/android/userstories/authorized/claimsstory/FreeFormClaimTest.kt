package ru.teltarel.mbdg.android.userstories.authorized.claimsstory

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.TextView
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
import org.robolectric.shadows.ShadowDialog
import ru.teltarel.mbdg.android.MainActivity
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap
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
        val activity = openForm()
        val comment = activity.findViewById<CounterInputView>(R.id.commentId)!!
        assertEquals("Я, Иван Петров, прошу рассмотреть обращение", comment.text.toString())
        pick(activity, "check.pdf")
        // Uploaded: the file's row is in and adding is offered again (it is hidden while the upload runs).
        host.waitFor { activity.findViewById<RecyclerView>(R.id.fileListId)?.takeIf { it.isShown && it.childCount == 1 && activity.findViewById<ContourButtonView>(R.id.addFileButtonId)!!.isShown } }

        comment.inputView.setText("Кассир не выдал сдачу")
        host.waitFor { activity.findViewById<ButtonView>(R.id.sendButtonId)?.takeIf { it.isEnabled } }.tap()
        val sent = host.waitFor { host.server.requests.firstOrNull { it.method == "PATCH" && it.path == "/claims/issue/ISS3/executed" } }
        assertTrue(sent.body, sent.body.contains("\"description\":\"Кассир не выдал сдачу\"") && sent.body.contains("\"id\":\"F1\""))
        host.waitFor { true.takeIf { activity.findNavController().currentDestination?.id == R.id.transfer_success_screen } }

        activity.onBackPressed()
        host.waitFor { host.findAll(activity.window.decorView, ChatlistView::class.java).filter { it.isShown }.takeIf { it.size == 4 } }
    }

    /** A file of another kind than JPEG, PNG or PDF is refused with the format's dialog, and nothing is uploaded. */
    @Test
    fun aFileOfAnotherKindIsRefused() {
        val activity = openForm()
        pick(activity, "notes.txt")
        val dialog = host.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.window != null } }
        assertTrue(host.findAll(dialog.window!!.decorView, TextView::class.java).any { it.text.toString() == "Формат не подходит" })
        assertTrue(host.server.requests.none { it.path == "/file" })
    }

    /** The user logs in, opens the dialogs tab and taps its new claim: the form, once the bank opened the claim's issue. */
    private fun openForm(): MainActivity {
        val activity = host.login()
        activity.findViewById<BottomNavigationView>(R.id.bottomBarId)!!.selectedItemId = R.id.chat_graph
        host.waitFor { host.findAll(activity.window.decorView, ButtonView::class.java).firstOrNull { it.isShown && it.title == "Новое обращение" } }.tap()
        host.waitFor { activity.findViewById<CounterInputView>(R.id.commentId)?.takeIf { it.text?.isNotEmpty() == true } }
        return activity
    }

    /** The user adds the file [name] picked on the device. */
    private fun pick(activity: MainActivity, name: String) {
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        activity.findViewById<ContourButtonView>(R.id.addFileButtonId)!!.tap()
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        val file = File(activity.cacheDir, name).apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }
}
