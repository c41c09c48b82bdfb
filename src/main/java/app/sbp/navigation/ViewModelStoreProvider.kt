/*
 * Hands createViewModelLazy the ViewModelStore of a lazily resolved back stack entry, so view
 * models are kept per entry and cleared when it is popped.
 */
package app.sbp.navigation

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry
import kotlin.Lazy
import kotlin.reflect.KProperty

internal class ViewModelStoreProvider(
    private val backStackEntryLazy: Lazy<NavBackStackEntry>,
    private val backStackEntryProperty: KProperty<*>?
) :
    () -> ViewModelStore {

    override operator fun invoke(): ViewModelStore {
        return backStackEntryLazy.value.viewModelStore
    }
}
