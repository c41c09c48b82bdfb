/*
 * Chooses the ViewModelProvider.Factory for createViewModelLazy. A supplied producer takes
 * precedence; otherwise the back stack entry's default factory is used.
 */
package app.sbp.navigation

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import kotlin.Lazy
import kotlin.reflect.KProperty

internal class ViewModelFactoryProvider(
    private val factoryProducer: (() -> ViewModelProvider.Factory)?,
    private val backStackEntryLazy: Lazy<NavBackStackEntry>,
    private val backStackEntryProperty: KProperty<*>?
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // A null producer gives null here and falls through. A non-null producer always yields a
        // factory, and then the back stack entry is not read.
        val override = factoryProducer?.invoke()
        if (override != null) {
            return override
        }
        // Reading the lazy triggers the getBackStackEntry lookup if the store provider has not
        // done so already.
        val owner = backStackEntryLazy.value
        return owner.defaultViewModelProviderFactory
    }
}
