/*
 * Returns the back stack entry's ViewModel store, so ViewModels kept there are scoped to that
 * navigation entry; the entry is resolved on the first call.
 */
package app.unblock.audit

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry
import kotlin.reflect.KProperty

internal class BackStackViewModelStoreProvider(
    private val backStackEntry: Lazy<NavBackStackEntry>,
    @Suppress("UNUSED_PARAMETER")
    private val owner: KProperty<*>
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return backStackEntry
            .value
            .viewModelStore
    }
}
