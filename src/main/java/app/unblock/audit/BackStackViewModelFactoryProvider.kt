/*
 * Supplies a ViewModel factory on demand: the caller's factory when one is given, otherwise the
 * back stack entry's default factory.
 */
package app.unblock.audit

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import kotlin.reflect.KProperty

/**
 * Uses the given factory, else the back stack entry's default one
 */
internal class BackStackViewModelFactoryProvider(
    private val factoryProvider: (() -> ViewModelProvider.Factory)?,
    private val backStackEntry: Lazy<NavBackStackEntry>,
    @Suppress("UNUSED_PARAMETER")
    private val owner: KProperty<*>
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // The back stack entry is resolved only when no custom factory exists, because Lazy.value
        // is not read on the other path.
        return factoryProvider?.invoke() ?: backStackEntry.value
            .defaultViewModelProviderFactory
    }
}
