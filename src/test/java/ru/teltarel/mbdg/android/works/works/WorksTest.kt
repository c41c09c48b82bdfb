package ru.teltarel.mbdg.android.works.works

import android.preference.PreferenceManager
import androidx.fragment.app.FragmentActivity
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.auth.token2.OAuth2AccessToken
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.store.BillboardClient
import audit.AuditTracker
import audit.dispatch.BasicCredentials
import audit.dispatch.EventDispatchImpl
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import androidx.core.app.NotificationCompat
import ru.teltarel.android.beta.R
import android.net.NetworkCapabilities
import org.robolectric.shadows.ShadowNetworkCapabilities
import app.analytics.AuditEventBuilder
import ru.teltarel.mbdg.android.audit.AuditScreenAspect
import ru.teltarel.mbdg.android.new_pojos.SavingsDb
import ru.teltarel.mbdg.android.new_pojos.NotificationDb
import ru.teltarel.mbdg.android.new_pojos.BannerFigureDb
import ru.teltarel.mbdg.android.new_pojos.ElementStyleDb
import ru.teltarel.mbdg.android.new_pojos.FigureStyleDb
import app.ui.util.ViewUtils
import ru.teltarel.mbdg.android.userstories.authorized.rateapp.rate.data.model.RateAppEventDb
import ru.teltarel.mbdg.android.new_pojos.TemplateDb
import ru.teltarel.mbdg.android.new_pojos.TemplateLogoDb
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.instant.data.ClientInfoPhoneDb
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.works.works.finance.RestartableFinancesWork

/** The background works, run by WorkManager in the app, the bank stand-in answering from src/test/resources/works. */
@RunWith(RobolectricTestRunner::class)
class WorksTest {

    private val host = ProductsHost("works")

    private val app = RuntimeEnvironment.getApplication()

    private val component by lazy { app.getKoin().get<AppComponent>() as AppComponentImpl }

    @After
    fun stop() = host.stop()

    /** A signed-in user with the session's token, as the login leaves them, on a working network. */
    private fun signIn() {
        // WorkManager is one for the whole run (one JVM): the works earlier tests left (an audit come due, a unique
        // work of the same name) are cancelled and dropped first.
        WorkManager.getInstance(app).run { cancelAllWork().result.get(); pruneWork().result.get() }
        val network = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) }
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, capabilities)
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(BillboardClient.BASE_URL, host.server.start()).putBoolean("IS_AUTH", true).commit()
        component.tokenInteractor.save(OAuth2AccessToken(3600, "tok", "ref", "Bearer", emptyList()))
    }

    private fun run(request: OneTimeWorkRequest): WorkInfo {
        WorkManager.getInstance(app).enqueue(request)
        return host.waitFor { WorkManager.getInstance(app).getWorkInfoById(request.id).get().takeIf { it.state.isFinished } }
    }

    private fun <T> stored(read: Realm.() -> T): T = Realm.getDefaultInstance().use { it.read() }

    /**
     * A screen's audit aspect queues the audit work (180 s on: WorkManager 2.7 waits on the wall clock, so the
     * run here is the same work started at once), which sends the operations the audit tracker recorded.
     */
    @Test
    fun auditWorkSendsTheTrackedOperations() {
        signIn()
        val tracker = AuditTracker(component.auditInteractor)
        tracker.finishOperation(tracker.startOperation("card.block"))
        host.waitFor { component.auditRepository.pendingEvents().firstOrNull() }
        AuditScreenAspect(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        assertEquals(WorkInfo.State.ENQUEUED, host.waitFor { WorkManager.getInstance(app).getWorkInfosForUniqueWork("audit_work").get().singleOrNull() }.state)

        assertEquals(WorkInfo.State.SUCCEEDED, run(OneTimeWorkRequestBuilder<AuditWork>().build()).state)
        val sent = host.server.requests.single { it.path == "/audit/event" }
        assertEquals("Bearer tok", sent.headers["Authorization"])
        assertTrue(sent.body.contains("card.block") && sent.body.contains("operation.complete"))
        assertTrue(component.auditRepository.pendingEvents().isEmpty())
    }

    /** One audit event handed to the dispatcher goes to the bank in its own work, with the given credentials. */
    @Test
    fun dispatchedEventIsSentWithBasicCredentials() {
        signIn()
        val event = AuditEventBuilder().apply { eventId = "E1" }.build()
        EventDispatchImpl(component.tokenProvider).dispatch(event, BasicCredentials("dXNlcg=="))

        val sent = host.waitFor { host.server.requests.firstOrNull { it.path == "/audit/event" } }
        assertEquals("Basic dXNlcg==", sent.headers["Authorization"])
        assertTrue(sent.body.contains("\"E1\""))
    }

    @Test
    fun clientInfoWorkStoresThePhone() {
        signIn()
        assertEquals(WorkInfo.State.SUCCEEDED, run(OneTimeWorkRequestBuilder<ClientInfoWork>().build()).state)
        assertEquals("+79001234567", stored { where(ClientInfoPhoneDb::class.java).findFirst()?.phone })
    }

    /** A 203 with a delay asks for another run with the new validity key; the finances sent so far are stored. */
    @Test
    fun restartableFinancesWorkAsksForARestart() {
        signIn()
        val input = Data.Builder().putString("validity_key_finances_work", "K1").putBoolean("restartable_finances_work", true).build()
        val info = run(OneTimeWorkRequestBuilder<RestartableFinancesWork>().setInputData(input).build())

        assertEquals(WorkInfo.State.SUCCEEDED, info.state)
        assertTrue(info.outputData.getBoolean("restart_finances_work", false))
        assertEquals(5000L, info.outputData.getLong("response_delay_finances_work", 0))
        assertEquals("K2", info.outputData.getString("validity_key_finances_work"))
        assertTrue(host.server.requests.any { it.path == "/finance?validityKey=K1" })
        assertEquals(listOf("Текущий счёт"), stored { where(SavingsDb::class.java).findAll().map { it.name } })
    }

    /** The payment templates are stored as the bank sent them; a type the app does not know is kept as NONE. */
    @Test
    fun templatesWorkStoresTheTemplates() {
        signIn()
        assertEquals(WorkInfo.State.SUCCEEDED, run(OneTimeWorkRequestBuilder<TemplatesWork>().build()).state)
        assertTrue(host.server.requests.single().path.let { it.startsWith("/template?") && "INTERNAL_OWN_ACCOUNT" in it })
        val templates = stored { where(TemplateDb::class.java).findAll().map { Triple(it.id, it.operationType, it.details?.map { d -> d.value }) } }
        assertEquals(listOf(Triple("T1", "INTERNAL_BY_PHONE", listOf("+79001112233")), Triple("T2", "NONE", emptyList())), templates)
    }

    @Test
    fun templateLogosWorkStoresTheLogos() {
        signIn()
        assertEquals(WorkInfo.State.SUCCEEDED, run(OneTimeWorkRequestBuilder<TemplateLogosWork>().build()).state)
        assertEquals(listOf("https://logo.example/1.png", "https://logo.example/2.png"), stored { where(TemplateLogoDb::class.java).findAll().map { it.url } })
    }

    /** The app's start queues the rate-app check, which hands the stored rate-app answer to the bank as a review. */
    @Test
    fun rateAppWorkFromTheStartSendsTheStoredAnswer() {
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction { it.copyToRealm(RateAppEventDb().apply { eventId = 1; eventName = "Удобно"; eventValue = "5" }) }
        }
        host.login()

        val sent = host.waitFor { host.server.requests.firstOrNull { it.path == "/audit/review" } }
        assertTrue(sent.body.contains("\"rating\":5") && sent.body.contains("Удобно"))
        host.waitFor { stored { where(RateAppEventDb::class.java).count() }.takeIf { it == 0L } }
    }

    /** The bank's charge subscriptions replace the stored ones. */
    @Test
    fun subscriptionsWorkStoresTheSubscriptions() {
        signIn()
        assertEquals(WorkInfo.State.SUCCEEDED, run(OneTimeWorkRequestBuilder<SubscriptionsWork>().build()).state)
        assertEquals(listOf("S1", "S2"), component.financeStore.subscriptions().map { it.name })
    }

    /** A statement is fetched from the bank, saved to the downloads and offered to open in a notification. */
    @Test
    fun fileDownloadWorkSavesTheStatement() {
        signIn()
        val input = Data.Builder().putString(StatementsWorkExtra.STATEMENT_URL, "statement/S1")
            .putString(StatementsWorkExtra.STATEMENT_NAME, "Выписка.pdf").putString(StatementsWorkExtra.STATEMENT_FORMAT, "pdf").build()
        assertEquals(WorkInfo.State.SUCCEEDED, run(OneTimeWorkRequestBuilder<FileDownloadWork>().setInputData(input).build()).state)

        assertEquals("Bearer tok", host.server.requests.single { it.path == "/statement/S1" }.headers["Authorization"])
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Выписка.pdf", shown.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals(app.getString(R.string.openFileNotificationText), shown.extras.getString(NotificationCompat.EXTRA_TEXT))
        // The viewer the tap opens may read the app's own downloads entry.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, shadowOf(shown.contentIntent).savedIntent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    /** The notifications' read marks go to the bank (NotificationsWork as the notifications centre queues it), then the notifications are fetched and stored. */
    @Test
    fun notificationsWorkSendsTheReadMarksAndStoresTheNotifications() {
        signIn()
        ViewUtils.scheduleReadNotifications(listOf("N1"))
        val work = host.waitFor { WorkManager.getInstance(app).getWorkInfosForUniqueWork(ViewUtils.NOTIFICATIONS_WORK).get().singleOrNull()?.takeIf { it.state.isFinished } }
        assertEquals(WorkInfo.State.SUCCEEDED, work.state)
        assertEquals("""{"notificationIds":["N1"]}""", host.server.requests.single { it.path == "/notification/read" }.body)
        assertEquals(listOf("N1,N2" to "NEW"), stored { where(NotificationDb::class.java).findAll().map { it.id to it.subtitle } })
    }

    /** The billboard's banners and their styles from the bank are stored (BillboardWorker; nothing of the first commit queues it). */
    @Test
    fun billboardWorkerStoresTheBannersAndTheirStyles() {
        signIn()
        assertEquals(WorkInfo.State.SUCCEEDED, run(OneTimeWorkRequest.from(BillboardWorker::class.java)).state)
        assertEquals(listOf("B1" to "S1"), stored { where(BannerFigureDb::class.java).findAll().map { it.code to it.figureStyleId } })
        host.waitFor { stored { where(FigureStyleDb::class.java).findAll().map { it.backgroundColor } }.takeIf { it == listOf("#FFE0B2") } }
        host.waitFor { stored { where(ElementStyleDb::class.java).findAll().map { it.getColor() } }.takeIf { it == listOf("#212121") } }
    }
}
