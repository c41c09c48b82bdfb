package app.boarding

import android.net.Uri
import android.os.Looper
import android.preference.PreferenceManager
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.AuthActivity

@RunWith(RobolectricTestRunner::class)
class BoardingTest {

    /** The first start from the launcher (opened by a link) shows the boarding: its last page ends it for good and opens the login with the link. */
    @Test
    fun lastPageOpensTheLoginWithTheLink() {
        val link = "companyapp://payments/fns/123"
        val app = RuntimeEnvironment.getApplication()
        val launcher = Robolectric.buildActivity(AuthActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)!!.setData(Uri.parse(link))).setup().get()
        val boarding = shadowOf(launcher).nextStartedActivity
        assertEquals(BoardingActivity::class.java.name, boarding.component!!.className)
        val activity = Robolectric.buildActivity(BoardingActivity::class.java, boarding).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.boardingPagerId)!!
        assertEquals(7, pager.adapter!!.itemCount)

        pager.setCurrentItem(6, false)
        shadowOf(Looper.getMainLooper()).idle()

        val login = shadowOf(activity).nextStartedActivity
        assertEquals(AuthActivity::class.java.name, login.component!!.className)
        assertEquals(link, login.getStringExtra("DEEPLINK_URI"))
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("IS_BOARDING", true))
        assertTrue(activity.isFinishing)
    }
}
