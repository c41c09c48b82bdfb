/*
 * Hosts the selfie-capture navigation graph and passes the output photo Uri to its fragments under
 * the "output" key. The companion builds and reads that bundle, and the camera fragment uses the
 * same reader. A SessionContext receives the activity's start, stop, user-interaction and
 * activity-result events.
 */
package ru.teltarel.mbdg.android.userstories.unauthorized.unblock.photo.camera

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.findNavController

import app.config.features.unauthorized.unblock.photo.camera.RestoreCameraRunnable
import app.bank.mobile.core.session.SessionContext

import ru.teltarel.android.beta.R

import timber.log.Timber

internal class SelfieCaptureActivity : AppCompatActivity() {

    internal lateinit var container: FrameLayout
    private lateinit var activitySessionContext: SessionContext

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.selfie_capture_activity)
        container = findViewById(R.id.fragment_container)
        val host = findNavController(R.id.navHost)
        val inflater = host.navInflater
        val graph = inflater.inflate(R.navigation.selfie_capture_graph)
            .apply {
                // The graph always opens on the permission screen, whatever start destination the
                // graph file declares.
                startDestination = R.id.camera_permission_fragment
            }
        // Fails fast if the launching intent carries no output Uri.
        val inputData = extractOutputUri(intent.extras)
        host.setGraph(graph, createArguments(inputData))
        activitySessionContext = SessionContext(this, null)
        Timber.d("Activity '$this' is created.")
    }

    companion object {

        fun createArguments(photoUri: Uri): Bundle = bundleOf(
            "output" to photoUri
        )

        /**
         * Throws IllegalStateException with this message when the bundle is null, the key is
         * missing or the value is not a Uri.
         */
        fun extractOutputUri(bundle: Bundle?): Uri = checkNotNull(
            bundle?.getParcelable<Parcelable>("output") as? Uri
        ) { "Destination uri argument required for the SelfieCamera Components" }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        activitySessionContext.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // A new runnable is posted with a 500 ms delay on every resume.
        container.postDelayed(RestoreCameraRunnable(this), 500L)
    }

    override fun onStart() {
        super.onStart()
        activitySessionContext.start()
    }

    override fun onStop() {
        super.onStop()
        activitySessionContext.stop()
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        activitySessionContext.userInteraction()
    }

}
