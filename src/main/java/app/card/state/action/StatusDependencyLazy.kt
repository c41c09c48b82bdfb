package app.card.state.action

import android.content.ComponentCallbacks
import app.client.di.AppComponent

class StatusDependencyLazy(
    private val component: ComponentCallbacks,
    private val qualifier: k.c.b.g.a_2?,
    private val parameters: () -> Any?
) : () -> AppComponent {

    /**
     * Looks up AppComponent anew on every call, with the stored qualifier and parameters.
     */
    override fun invoke(): AppComponent {
        return k.c.a.a.a.a_2.a(component).b.a(AppComponent::class, qualifier, parameters)
    }
}
