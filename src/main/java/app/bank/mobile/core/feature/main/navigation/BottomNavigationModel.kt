package app.bank.mobile.core.feature.main.navigation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Whether MainActivity shows its bottom bar: a screen can turn the bar off, and it steps aside
 * while the soft keyboard is up.
 */
class BottomNavigationModel : ViewModel() {

    private val state = MutableLiveData(true)
    private var enabled = true
    private var keyboardShown = false

    val navigationState: LiveData<Boolean>
        get() = state

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        update()
    }

    /** The keyboard came up over the tabs. */
    fun clearItemSelection() {
        keyboardShown = true
        update()
    }

    /** The keyboard went away: the tabs come back as they were. */
    fun selectLastActiveItem() {
        keyboardShown = false
        update()
    }

    private fun update() {
        state.value = enabled && !keyboardShown
    }
}
