/*
 * Gives callers a function that fetches AppComponent from the held Koin scope with stored
 * qualifier and parameters.
 */
package app.ixvelor.work

import app.client.di.AppComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class LogoComponentLookup(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> AppComponent {
    override fun invoke(): AppComponent {
        // Each call performs a fresh lookup.
        return scope.get(AppComponent::class, qualifier, parameters)
    }
}
