package ru.teltarel.mbdg.android.chat.userstories.authorized.chatstory

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.widget.ImageButton
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.chat.userstories.authorized.chatstory.presentation.view.resource.PreviewScreen
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap
import ru.teltarel.mbdg.rbmk.components.chatlistview.ChatlistView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

@RunWith(RobolectricTestRunner::class)
class PreviewScreenTest {

    private val host = ProductsHost("chat-preview")

    @After
    fun stop() = host.stop()

    /** The operator's picture shows in the chat and opens full screen; its share button saves the file to the downloads, and back closes it. */
    @Test
    fun chatPictureOpensInThePreviewAndDownloads() {
        val activity = host.login()
        activity.findViewById<BottomNavigationView>(R.id.bottomBarId)!!.selectedItemId = R.id.chat_graph
        host.waitFor { host.findAll(activity.window.decorView, ChatlistView::class.java).filter { it.isShown }.takeIf { it.size == 3 } }[0].tap()
        val chat = host.waitFor { host.findAll(activity.window.decorView, RecyclerView::class.java).firstOrNull { it.id == R.id.recyclerViewId && it.isShown && it.childCount > 0 } }

        val thumbnail = chat.getChildAt(0) as ImageView
        host.waitFor { thumbnail.drawable }
        thumbnail.tap()
        val intent = host.waitFor { shadowOf(activity).nextStartedActivity }
        assertEquals(PreviewScreen::class.java.name, intent.component!!.className)

        shadowOf(activity.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val preview = Robolectric.buildActivity(PreviewScreen::class.java, intent).setup().get()
        val toolbar = preview.findViewById<NavigationToolBar>(R.id.navigationBarId)!!
        assertEquals("Чек.png", toolbar.title.toString())
        host.waitFor { preview.findViewById<ImageView>(R.id.source)!!.drawable }
        host.findAll(toolbar, ImageButton::class.java).last().tap()
        val downloads = shadowOf(preview.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertEquals(1, downloads.requestCount)
        assertTrue(shadowOf(downloads.getRequest(0)).uri.toString().endsWith("/chat/files/receipt.png"))
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Чек.png"))

        host.findAll(toolbar, ImageButton::class.java).first().tap()
        assertTrue(preview.isFinishing)
    }
}
