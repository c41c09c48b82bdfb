/*
 * Wraps a Koin scope lookup as a no-argument function that resolves AppComponent with the stored
 * qualifier and parameters on every call.
 */
package app.ixvelor.work

import app.client.di.AppComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class KoinGetLambda(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<AppComponent> {
    override fun invoke(): AppComponent {
        return scope.get(AppComponent::class, qualifier, parameters)
    }
}
