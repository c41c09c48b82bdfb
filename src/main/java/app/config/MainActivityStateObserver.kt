/*
 * Casts each observed value to Boolean and shows or hides the activity's bottom navigation.
 */
package app.config

import androidx.lifecycle.Observer
import ru.teltarel.mbdg.android.MainActivity

internal class MainActivityStateObserver<T>(
    private val activity: MainActivity
) : Observer<T> {
    override fun onChanged(t: T) {
        MainActivity.setBottomNavigationVisible(activity, t as Boolean)
    }
}
