/*
 * Supplies an AppComponent when called: each invoke asks the Koin scope for one with the stored
 * qualifier and parameters, so the lookup waits for the first call.
 */
package app.ixvelor.work

import app.client.di.AppComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class RateAppServiceLazy(

    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?

) : Function0<AppComponent> {

    override fun invoke(): AppComponent {
        return scope.get(qualifier, parameters)
    }
}
