package ru.teltarel.mbdg.android.start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.preference.PreferenceManager
import app.store.BillboardClient
import bankserver.BankServer
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start as its host does it, for the README's start command: Robolectric creates App and
 * launches the manifest's launcher activity (and the activities it starts, as the system would) while
 * the bank server stand-in answers on this machine from the data folder -Dbank.data; what shows then is
 * drawn into -Dstart.png.
 *
 *     mvn -B test -Dtest=StartApp -Dbank.data=<folder> [-Dstart.png=target/start.png]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class StartApp {

    @Test
    fun start() {
        val server = BankServer(File(System.getProperty("bank.data")), File("target/bank-requests.log"))
        val app = RuntimeEnvironment.getApplication()
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(BillboardClient.BASE_URL, server.start()).commit()
        try {
            var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            var activity: Activity? = null
            // As the system would, the activity that one starts comes up over it.
            while (intent != null) {
                val shown = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
                activity = Robolectric.buildActivity(shown, intent).setup().get()
                // The screens' calls to the stand-in answer on other threads: let them come back.
                repeat(40) {
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(25)
                }
                intent = shadowOf(activity).nextStartedActivity?.takeIf { it.component?.packageName == app.packageName }
            }
            val screen = activity!!.window.decorView
            val picture = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
            screen.draw(Canvas(picture))
            val png = File(System.getProperty("start.png", "target/start.png"))
            png.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("${activity.javaClass.simpleName} drawn into $png; the stand-in got ${server.requests.size} requests")
        } finally {
            server.shutdown()
        }
    }
}
