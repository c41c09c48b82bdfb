/*
 * Gives the ViewModelStore of a lazily resolved back stack entry, so the result screen's presenter
 * is kept in that entry's store.
 */
package app.directdebit.delete.nav

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KProperty

class ResultViewModelStoreSupplier(val backStackEntryLazy: Lazy<NavBackStackEntry>, val backStackEntryProperty: KProperty<*>?) :
    Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // The lazy is shared with the factory supplier, so the NavController is queried at most
        // once for both.
        val backStackEntry = backStackEntryLazy.value
        return backStackEntry.viewModelStore
    }
}
