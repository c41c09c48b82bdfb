/*
 * A function object that waits to do the Koin lookup. Each invoke asks the scope for an
 * AppComponent with the stored qualifier and parameter supplier, and Koin's get throws if it finds
 * no matching definition.
 */
package app.finance.work

import app.client.di.AppComponent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

// Resolves the AppComponent from the Koin scope when invoked.
private class FinanceServiceInjector(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: () -> DefinitionParameters
) : () -> AppComponent {

    override fun invoke(): AppComponent =
        scope.get(
            clazz = AppComponent::class,
            qualifier = qualifier,
            parameters = parameters
        )
}
