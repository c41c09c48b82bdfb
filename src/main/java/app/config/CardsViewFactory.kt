/*
 * Each call returns a new PermissionRequester whose ActivityPermissionChecker is built around the
 * activity given to the constructor.
 */
package app.config

import app.permission.ActivityPermissionChecker
import app.permission.PermissionRequester
import ru.teltarel.mbdg.android.MainActivity

internal class CardsViewFactory(
    private val activity: MainActivity
) : () -> PermissionRequester {
    override fun invoke(): PermissionRequester {
        return PermissionRequester(
            ActivityPermissionChecker(activity)
        )
    }
}
