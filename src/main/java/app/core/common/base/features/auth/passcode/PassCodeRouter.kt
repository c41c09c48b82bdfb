package app.core.common.base.features.auth.passcode

import android.app.Activity
import android.content.Intent
import android.hardware.biometrics.BiometricPrompt
import android.os.Build
import android.os.CancellationSignal
import androidx.fragment.app.FragmentActivity
import app.fragment.FragmentAware
import app.ui.BaseActivity
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.MainActivity
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.unauthorized.unblock.UnblockActivity

/** Where the passcode screen leads: into the app, to the unblocking, or back to the auth form. */
class PassCodeRouter(
    private val navContext: ScreenNavigationContext<FragmentActivity> = ScreenNavigationContext()
) : FragmentAware<FragmentActivity> {

    override fun attach(context: FragmentActivity) = navContext.attach(context)

    /**
     * Opens the app with the link the login was started for. After an inactivity check the app is
     * still open underneath, so the passcode screen just goes.
     */
    fun toMain(deepLink: String?, inactiveCheck: Boolean) = navContext.runWhenStarted {
        if (inactiveCheck) {
            it.setResult(Activity.RESULT_OK)
        } else {
            it.startActivity(Intent(it, MainActivity::class.java).putExtra(DEEPLINK_URI, deepLink))
        }
        it.finish()
    }

    /** The token allows only the unblocking by passport. */
    fun toUnblock() = navContext.runWhenStarted {
        it.startActivity(Intent(it, UnblockActivity::class.java))
        it.finish()
    }

    /** Back to the logged-out start, from where the auth form opens. */
    fun toAuthForm() = navContext.runWhenStarted {
        (it as BaseActivity).findNavController().navigate(R.id.unauth_screen)
    }

    fun back() = navContext.runWhenStarted {
        if (!(it as BaseActivity).findNavController().popBackStack()) it.finish()
    }

    fun appVersion(): String = VERSION

    /** Asks for the user's biometrics and runs [onSuccess] once they match. */
    fun authenticate(title: CharSequence, onSuccess: () -> Unit) = navContext.runWhenStarted { activity ->
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            BiometricPrompt.Builder(activity)
                .setTitle(title)
                .setNegativeButton(activity.getString(android.R.string.cancel), activity.mainExecutor) { _, _ -> }
                .build()
                .authenticate(CancellationSignal(), activity.mainExecutor, object : BiometricPrompt.AuthenticationCallback() {
                    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) = onSuccess()
                })
        }
    }

    companion object {
        const val DEEPLINK_URI = "DEEPLINK_URI"
        private const val VERSION = "5.1.0"
    }
}
