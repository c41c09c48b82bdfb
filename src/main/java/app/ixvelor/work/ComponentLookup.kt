/*
 * Wraps a Koin lookup of AppComponent in a zero-argument function, deferring resolution until
 * invoked.
 */
package app.ixvelor.work

import app.client.di.AppComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ComponentLookup(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> AppComponent {
    override fun invoke(): AppComponent {
        // Nothing is cached; every invoke queries the scope again.
        return scope.get(AppComponent::class, qualifier, parameters)
    }
}
