/*
 * Builds a deeplink view model from scratch on each call. It takes the client SDK's deeplink
 * service and token provider from the Koin AppComponent. It then chains a DeeplinkMapper over a
 * LinkDescriptionMapper, a repository, an interactor and an AppNavigator on a new
 * ScreenNavigationContext. The result is returned typed as Any.
 */
package app.config

import app.billboard.mapper.LinkDescriptionMapper
import app.client.di.AppComponent
import app.client.di.AppComponent2
import app.navigation.actions2.AppNavigator
import app.deeplink.domain.DeeplinkInteractorImpl
import app.deeplink.domain.DeeplinkMapper
import app.deeplink.domain.DeeplinkRepositoryImpl
import app.deeplink.viewmodel.DeeplinkViewModel
import org.koin.android.ext.android.getKoin
import ru.teltarel.mbdg.android.MainActivity
import ru.teltarel.mbdg.android.client_sdk.services.DeeplinkService
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

internal class NavigationViewModelFactory(
    private val activity: MainActivity
) : () -> Any {
    override fun invoke(): Any {
        // The cast works because KoinModuleDefinition binds the same single to AppComponent2; a
        // component that did not implement it would make the cast throw.
        val component = activity.getKoin().get<AppComponent>() as AppComponent2
        val service: DeeplinkService = component.clientSdk.deeplinkService
        val mapper = DeeplinkMapper(mapper = LinkDescriptionMapper())
        val repository = DeeplinkRepositoryImpl(service = service, mapper = mapper)
        val interactor = DeeplinkInteractorImpl(repository = repository)
        val navigator = AppNavigator(ScreenNavigationContext())
        return DeeplinkViewModel(tokenProvider = component.tokenProvider, interactor = interactor, router = navigator)
    }
}
