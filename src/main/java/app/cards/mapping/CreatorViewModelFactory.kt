/*
 * ViewModel factory that ignores the requested class and returns whatever the creator lambda
 * builds, cast unchecked to the requested type.
 */
package app.cards.mapping

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class CreatorViewModelFactory<T>(private val creator: () -> T) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
        return creator.invoke() as VM
    }
}
