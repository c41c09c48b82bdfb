package ru.teltarel.mbdg.android.userstories.authorized.profilestory

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import org.junit.After
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.contourbuttonview.ContourButtonView
import ru.teltarel.mbdg.rbmk.components.counterinputview.CounterInputView

/** The personal-data claim, opened by a link, with the bank stand-in answering from src/test/resources/profile. */
@RunWith(RobolectricTestRunner::class)
class ChangePersonalDataTest {

    @get:Rule val temp = TemporaryFolder()

    private var host = ProductsHost("profile")

    @After
    fun stop() = host.stop()

    /** The link opens the bank's issue after the login; the user attaches a photo, comments and sends the change. */
    @Test
    fun theUserSendsTheChangeWithAFile() {
        val activity = host.login("app://OPEN_CHANGE_PERSONAL_DATA_SCREEN")
        val addFile = host.waitFor { activity.findViewById<ContourButtonView>(R.id.change_data_add_file)?.takeIf { it.isEnabled } }
        val text = activity.findViewById<CounterInputView>(R.id.change_data_comment)!!
        assertEquals("Приложите фото нового паспорта", text.text.toString())

        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        addFile.tap()
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        val photo = File(activity.cacheDir, "passport.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        host.waitFor { activity.findViewById<RecyclerView>(R.id.change_data_files)?.takeIf { it.childCount == 1 } }

        text.inputView.setText("Новый паспорт")
        host.waitFor { activity.findViewById<ButtonView>(R.id.change_data_send)?.takeIf { it.isEnabled } }.tap()
        val sent = host.waitFor { host.server.requests.firstOrNull { it.method == "PUT" && it.path == "/claims/issue/I1" } }
        assertTrue(sent.body, sent.body.contains("\"comment\":\"Новый паспорт\"") && sent.body.contains("\"id\":\"F1\""))
        host.waitFor { true.takeIf { activity.findNavController().currentDestination?.id == R.id.transfer_success_screen } }
    }

    /** A file of a format the bank does not take is refused; once the user closes the notice, another file can be added. */
    @Test
    fun afterAFileOfAnotherFormatAnotherCanBeAdded() {
        val activity = host.login("app://OPEN_CHANGE_PERSONAL_DATA_SCREEN")
        val addFile = host.waitFor { activity.findViewById<ContourButtonView>(R.id.change_data_add_file)?.takeIf { it.isEnabled } }
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        fun pick(name: String) {
            addFile.tap()
            val pick = shadowOf(activity).nextStartedActivityForResult.intent
            val file = File(activity.cacheDir, name).apply { writeBytes(byteArrayOf(1, 2, 3)) }
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        }

        pick("passport.txt")
        val notice = host.waitFor { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.window?.decorView }
        host.waitFor { host.findAll(notice, ButtonView::class.java).firstOrNull { it.title?.toString() == "Отмена" } }.tap()
        host.waitFor { addFile.takeIf { it.isEnabled } }
        pick("passport.jpg")
        host.waitFor { activity.findViewById<RecyclerView>(R.id.change_data_files)?.takeIf { it.childCount == 1 } }
    }

    /** The bank takes the change but its answer has no result: the user is told that the claim was not sent. */
    @Test
    fun anAnswerWithoutAResultShowsTheClaimAsNotSent() {
        val data = temp.newFolder().also { File("src/test/resources/profile").copyRecursively(it) }
        File(data, "PUT/claims/issue/I1.json").writeText("""{"data":{"comment":"Заявка I1 принята"}}""")
        host = ProductsHost(folder = data)
        val activity = host.login("app://OPEN_CHANGE_PERSONAL_DATA_SCREEN")
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        host.waitFor { activity.findViewById<ContourButtonView>(R.id.change_data_add_file)?.takeIf { it.isEnabled } }.tap()
        val photo = File(activity.cacheDir, "passport.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        host.waitFor { activity.findViewById<ButtonView>(R.id.change_data_send)?.takeIf { it.isEnabled } }.tap()

        host.waitFor { ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { host.findAll(it.window!!.decorView, TextView::class.java) }
            .firstOrNull { it.isShown && it.text == "Claim not sent" } }
    }
}
