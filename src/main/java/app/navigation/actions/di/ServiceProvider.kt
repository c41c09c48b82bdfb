package app.navigation.actions.di

import android.content.ComponentCallbacks
import app.client.di.AppComponent
import k.c.b.g.a_2

/**
 * Each invoke repeats the lookup using the stored where value and parameters.
 */
class ServiceProvider(
    private val context: ComponentCallbacks,
    private val where: a_2,
    private val parameters: () -> Any?
): Function0<AppComponent> {

    // Resolves AppComponent through the dependency container of the given component
    override fun invoke(): AppComponent {
        return k.c.a.a.a.a_2.a(context).b.a(AppComponent::class, where, parameters)
    }

}
