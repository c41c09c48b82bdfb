package ru.teltarel.mbdg.android.deeplink

import android.content.Intent
import android.net.Uri
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.AuthActivity
import ru.teltarel.mbdg.android.MainActivity
import ru.teltarel.mbdg.android.deeplink.activity.DeeplinkActivty
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost

@RunWith(RobolectricTestRunner::class)
class DeeplinkTest {

    private val host = ProductsHost("start/deeplink")

    @After
    fun stop() = host.stop()

    /**
     * A tapped push opens the login while no one is signed in, the app once signed in; the bank's short link the app was
     * opened with is resolved by the bank (deeplink/short) into the deposits' catalog.
     */
    @Test
    fun pushAndShortLinkOpenTheirScreens() {
        fun nextFromPush() = shadowOf(Robolectric.buildActivity(DeeplinkActivty::class.java).setup().get()).nextStartedActivity.component!!.className
        assertEquals(AuthActivity::class.java.name, nextFromPush())

        val activity = host.login("https://www.company.example/l/DEP1")
        assertEquals(R.id.catalog_deposit_graph, host.waitFor { activity.findNavController().currentDestination?.parent?.id?.takeIf { it == R.id.catalog_deposit_graph } })
        assertEquals(MainActivity::class.java.name, nextFromPush())
    }

    /** The bank's long link opens the app on the product whose type it names, as the bank resolves it (deeplink/long). */
    @Test
    fun aLongLinkOpensItsProduct() {
        val activity = host.login("https://www.company.example/app/dst/?productType=DEP")
        assertEquals(R.id.catalog_deposit_graph, host.waitFor { activity.findNavController().currentDestination?.parent?.id?.takeIf { it == R.id.catalog_deposit_graph } })
    }

    /** A push tapped in a new process asks a user who logged in before for the passcode, then opens the app. */
    @Test
    fun aPushInANewProcessOpensThroughThePasscode() {
        val main = host.unlock(start = {
            shadowOf(Robolectric.buildActivity(DeeplinkActivty::class.java).setup().get()).nextStartedActivity
                .also { assertEquals(AuthActivity::class.java.name, it.component!!.className) }
        })
        assertEquals(MainActivity::class.java.name, main.component!!.className)
    }

    /**
     * The bank's web links (short, long) open the app, which hands the link on through the passcode; the app's store
     * page, which the app itself opens outside, is not the app's.
     */
    @Test
    fun theBanksWebLinksOpenTheApp() {
        val links = listOf("https://www.company.example/l/DEP1", "https://www.company.example/app/dst/?productType=DEP", "http://www.company.example/app")
            .map { Intent(Intent.ACTION_VIEW, Uri.parse(it)).addCategory(Intent.CATEGORY_BROWSABLE) }
        val app = RuntimeEnvironment.getApplication()
        assertEquals(listOf(AuthActivity::class.java.name, AuthActivity::class.java.name, null), links.map { app.packageManager.resolveActivity(it, 0)?.activityInfo?.name })

        val main = host.unlock(start = { links[0] })
        assertEquals("https://www.company.example/l/DEP1", main.getStringExtra("DEEPLINK_URI"))
    }
}
