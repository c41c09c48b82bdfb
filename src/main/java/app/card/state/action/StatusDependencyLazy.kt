/*
 * Function object that resolves AppComponent from the Koin container of an Android component,
 * using the qualifier and parameters given at construction.
 */
package app.card.state.action

import android.content.ComponentCallbacks
import app.client.di.AppComponent
import org.koin.android.ext.android.getKoin

class StatusDependencyLazy(
    private val component: ComponentCallbacks,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: org.koin.core.parameter.ParametersDefinition?
) : () -> AppComponent {

    /**
     * The Koin lookup runs on each invocation, and no result is stored here.
     */
    override fun invoke(): AppComponent {
        return component.getKoin().get(AppComponent::class, qualifier, parameters)
    }
}
