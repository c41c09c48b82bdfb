/*
 * Works as a plain factory function that asks the Koin scope for AppComponentInternal on every
 * call, passing along the qualifier and parameters it was given.
 */
package app.ixvelor.work

import app.client.di.AppComponentInternal
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class KoinServiceResolver(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> AppComponentInternal {
    override fun invoke(): AppComponentInternal =
        scope.get(AppComponentInternal::class, qualifier, parameters)
}
