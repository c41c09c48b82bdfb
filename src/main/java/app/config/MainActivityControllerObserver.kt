/*
 * Casts each observed value to NavController and makes it the activity's current one; any other
 * value type makes the cast throw.
 */
package app.config

import androidx.lifecycle.Observer
import androidx.navigation.NavController
import ru.teltarel.mbdg.android.MainActivity

internal class MainActivityControllerObserver<T>(
    private val activity: MainActivity
) : Observer<T> {
    override fun onChanged(t: T) {
        MainActivity.setCurrentNavController(activity, t as NavController)
    }
}
