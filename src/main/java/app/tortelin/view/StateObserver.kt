/*
 * LiveData observer that casts each value to RenameViewState and passes it to the screen; any
 * other value throws on the cast.
 */
package app.tortelin.view

import androidx.lifecycle.Observer
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.tortelin.view.RenameScreen

class StateObserver<T>(private val screen: RenameScreen) : Observer<T> {
    override fun onChanged(t: T) {
        screen.handleState(t as RenameViewState)
    }
}
