/*
 * A provider function that looks up AppComponent in the Koin container reachable from the given
 * component callbacks. Each call runs a fresh lookup with the stored qualifier and optional
 * parameters.
 */
package app.navigation.actions.di

import android.content.ComponentCallbacks
import app.client.di.AppComponent
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoin

class ServiceProvider(
    private val context: ComponentCallbacks,
    private val where: Qualifier,
    private val parameters: org.koin.core.parameter.ParametersDefinition?
): Function0<AppComponent> {

    // Resolves AppComponent through the dependency container of the given component
    override fun invoke(): AppComponent {
        return context.getKoin().get(AppComponent::class, where, parameters)
    }

}
