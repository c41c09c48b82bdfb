/*
 * Chooses the ViewModel factory for the result screen's presenter. A non-null producer result is
 * used, and otherwise the back stack entry's default factory.
 */
package app.directdebit.delete.nav

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KProperty

class ResultDefaultFactorySupplier(val producer: (() -> ViewModelProvider.Factory?)?, val backStackEntryLazy: Lazy<NavBackStackEntry>, val backStackEntryProperty: KProperty<*>?) :
    Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // The result binding passes a null producer, so that binding always reaches the default
        // factory.
        producer?.invoke()?.let {
            return it
        }
        // The entry comes from the lazy that is shared with ResultViewModelStoreSupplier.
        val backStackEntry = backStackEntryLazy.value
        return backStackEntry.defaultViewModelProviderFactory
    }
}
