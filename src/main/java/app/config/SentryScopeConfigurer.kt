/*
 * Sets the Sentry scope's user to one whose id comes from the app's user session, and logs that id
 * at debug level through Timber.
 */
package app.config

import io.sentry.core.Scope
import io.sentry.core.ScopeCallback
import io.sentry.core.protocol.User
import ru.teltarel.mbdg.android.App
import timber.log.Timber

internal class SentryScopeConfigurer(
    private val app: App
) : ScopeCallback {
    override fun run(scope: Scope) {
        val user = User()
        user.id = app.userSession().userId()
        Timber.d("WOW Configure Scope: " + user.id)
        scope.user = user
    }
}
