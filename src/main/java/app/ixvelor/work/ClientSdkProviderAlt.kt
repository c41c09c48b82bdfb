/*
 * Each call asks the Koin scope for an AppComponent with the stored qualifier and parameter
 * definition, so the object works as a zero-argument factory function.
 */
package app.ixvelor.work

import app.client.di.AppComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ClientSdkProviderAlt(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> AppComponent {
    override fun invoke(): AppComponent = scope.get(
        clazz = AppComponent::class,
        qualifier = qualifier,
        parameters = parameters
    )
}
