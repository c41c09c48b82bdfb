package ru.teltarel.mbdg.android.userstories.unauthorized.auth

import android.preference.PreferenceManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.store.BillboardClient
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.AuthActivity
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.unauthorized.auth.presentation.view.RevertDialogFragment
import ru.teltarel.mbdg.rbmk.components.inputview.InputView

@RunWith(RobolectricTestRunner::class)
class AuthFormTest {

    private val host = ProductsHost("authform")

    @After
    fun stop() = host.stop()

    /** A user who never logged in opens the login form: by login, the login typed, then the bank's SMS step. */
    @Test
    fun theFormAsksTheBankForTheSmsCode() {
        val app = RuntimeEnvironment.getApplication()
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(BillboardClient.BASE_URL, host.server.start())
            .putBoolean("IS_BOARDING", false)
            .commit()
        val launcher = Robolectric.buildActivity(AuthActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        host.activity = launcher
        host.waitFor { launcher.findViewById<View>(R.id.buttonViewId) }.performClick()

        host.waitFor { form()?.holder?.actionSliderView?.let { host.find(it, RecyclerView::class.java) }?.getChildAt(0) }.performClick()
        val login = input { it.text.isNullOrEmpty() }
        login.text = "ivanovpetr"
        login.rightView.performClick()

        // The bank's SMS step: its message, with the code it sent.
        input { it.text.toString() == "123456" }
        assertTrue(form()!!.holder.authItemView.title.toString().contains("***-45-67"))
        assertTrue(host.server.requests.any { it.path == "/auth/oauth/authorize" && it.body.contains("ivanovpetr") })
    }

    /** The form's dialog that is shown now (each step opens a new one). */
    private fun form(): RevertDialogFragment? = host.navHost.childFragmentManager.fragments
        .filterIsInstance<RevertDialogFragment>().lastOrNull { it.isResumed && it.view != null }

    private fun input(match: (InputView) -> Boolean): InputView =
        host.waitFor { form()?.holder?.inputView?.takeIf { it.visibility == View.VISIBLE && match(it) } }
}
