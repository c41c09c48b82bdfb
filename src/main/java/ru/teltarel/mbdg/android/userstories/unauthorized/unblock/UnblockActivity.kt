/*
 * Hosts the unblock flow by inflating the unblock navigation graph into its nav host, starting at
 * the unblock process subgraph with the launching intent's extras as arguments. A SessionContext
 * created in onCreate receives the activity's start, stop, user-interaction and activity-result
 * events, so it must exist before those callbacks run, which the lifecycle order provides. On an
 * explicit finish, the shared unblock state store held by the app component is cleared.
 */
package ru.teltarel.mbdg.android.userstories.unauthorized.unblock

import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.findNavController
import app.ui.BaseActivity
import app.client.di.AppComponent2
import app.bank.mobile.core.session.SessionContext
import app.mobile.client.core.stories.unauthorized.auth.ui.extensions.ViewUtils
import app.mobile.client.core.stories.unauthorized.auth.ui.extensions.screenStyle
import app.unblock.audit.ActivityNavigator
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.audit.AuditScreenAspect

class UnblockActivity : BaseActivity() {

    lateinit var activitySessionContext: SessionContext

    /**
     * Resolves the controller of the unblock nav host view, the same one onCreate configures.
     */
    override fun findNavController(): NavController {
        return findNavController(R.id.unblockNavHostId)
    }

    /**
     * The store is cleared only on an explicit finish(), not when the system destroys the activity
     * another way. The cast throws ClassCastException if the component is of another type.
     */
    override fun finish() {
        super.finish()
        (activitySessionContext.appComponent as AppComponent2).unblockStateStore.clear()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs after the base handling, so the session context sees each result that reaches the
        // activity.
        activitySessionContext.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onStart() {
        super.onStart()
        activitySessionContext.start()
    }

    override fun onStop() {
        super.onStop()
        activitySessionContext.stop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ViewUtils.applyStyle(this, screenStyle())
        setContentView(R.layout.activity_unblock)

        with(findNavController(R.id.unblockNavHostId)) {
            val graph = navInflater.inflate(R.navigation.unblock_screen_graph).apply {
                // Overrides the graph's declared start, so the flow always opens at the unblock
                // process subgraph.
                startDestination = R.id.unblock_process_graph
            }
            // The intent extras become the start destination's arguments.
            setGraph(graph, intent.extras)
        }

        // Assigned at the end of onCreate; the lifecycle callbacks below read this lateinit field
        // and would throw if it were still unset.
        activitySessionContext = SessionContext(this, ActivityNavigator(this))
        AuditScreenAspect(this)
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        // Every touch, key or trackball event reaching the activity is reported to the session
        // context.
        activitySessionContext.userInteraction()
    }

}
