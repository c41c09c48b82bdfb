package ru.teltarel.mbdg.android

import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.findNavController
import app.boarding.BoardingActivity
import app.client.di.AppComponentImpl
import app.mobile.client.core.navigation.NavigationHost
import app.ui.BaseActivity
import androidx.core.os.bundleOf
import ru.teltarel.android.beta.R

/**
 * The launcher: hosts the logged-out side (auth_graph). A link arrives as the intent's data or its
 * "DEEPLINK_URI" extra, and the passcode screen reads it from here.
 */
class AuthActivity : BaseActivity(), NavigationHost {

    override fun findNavController(): NavController = findNavController(R.id.authNavHostId)

    override fun navController(): NavController = findNavController()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth)
        // The app-wide notices open over this activity's screens while it is resumed.
        (appComponent() as AppComponentImpl).globalErrorHandlerAspect.registerScreen(this)
        // Opened by another activity whose session locked: only the passcode, whose result unlocks it.
        if (savedInstanceState == null && intent.hasExtra(EXTRA_FROM)) {
            findNavController().navigate(R.id.auth_screen, bundleOf("is_inactive_check" to true))
        } else if (savedInstanceState == null && appComponent().settings.preferences.getBoolean(BoardingActivity.IS_BOARDING, true)) {
            // The first start shows the boarding, which hands the link on to the login.
            startActivity(Intent(this, BoardingActivity::class.java)
                .putExtra(BoardingActivity.DEEPLINK_URI, intent.data?.toString() ?: intent.getStringExtra(BoardingActivity.DEEPLINK_URI)))
        }
    }

    private companion object {
        /** The extra that app.utils.openScreen puts when a locked session needs the passcode. */
        const val EXTRA_FROM = "from"
    }
}
