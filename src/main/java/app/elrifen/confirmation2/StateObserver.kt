package app.elrifen.confirmation2

import androidx.lifecycle.Observer
import ru.teltarel.mbdg.android.userstories.authorized.profilestory.elrifen.view.ElriFenConfirmationScreen

class StateObserver<T>(val screen: ElriFenConfirmationScreen) : Observer<T> {

    override fun onChanged(value: T) {
        // This cast throws if the observed value is not a ElriFenState.
        val state = value as ElriFenState
        screen.applyState(state)
    }
}
