package common.util

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

/** View-model helpers for screens that navigate through a [ScreenNavigationContext]. */
object ViewUtils {

    /** Runs [action] on the screen's nav controller once the screen is started. */
    fun navigate(navigation: ScreenNavigationContext<Fragment>, action: (NavController) -> Unit) =
        dispatch(navigation, action)
}
