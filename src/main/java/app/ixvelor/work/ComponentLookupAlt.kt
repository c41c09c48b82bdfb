/*
 * Turns a stored Koin scope, qualifier and parameters into a function yielding AppComponent.
 */
package app.ixvelor.work

import app.client.di.AppComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ComponentLookupAlt(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> AppComponent {
    override fun invoke(): AppComponent {
        // Resolution repeats on each call, never at construction time.
        return scope.get(AppComponent::class, qualifier, parameters)
    }
}
