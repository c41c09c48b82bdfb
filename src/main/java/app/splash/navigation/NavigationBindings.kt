/*
 * Builds the splash feature's object graph by hand and attaches it to a screen. Each function
 * fetches the realm provider, session manager and splash service from the AppComponent held by
 * Koin. It then wraps a SplashRepositoryImpl and its tree of mappers in a SplashInteractorImpl,
 * creates a SplashViewModel through viewModelOf and binds the screen. The two functions build
 * identical graphs and differ only in the screen type they accept. The view model is assigned
 * before binder.bind is called, so it is already set when the binder gets the screen.
 */
package app.splash.navigation

import androidx.fragment.app.Fragment
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.splash.data.SplashRepositoryImpl
import app.splash.domain.SplashInteractorImpl
import app.splash.mapper.ResultMapper
import app.splash.mapper.all.AllElementMapper
import app.splash.mapper.all.AllResponseMapper
import app.splash.mapper.all.HttpMethodMapper
import app.splash.mapper.all.LinkDescriptionMapper
import app.splash.mapper.all.LinkPointMapper
import app.splash.mapper.all.PageMapper
import app.splash.mapper.all.SplashItemMapper
import app.splash.mapper.all.SplashesMapper
import app.splash.mapper.style.ElementStyleMapper
import app.splash.mapper.style.FrameMapper
import app.splash.mapper.style.SplashStyleMapper
import app.splash.mapper.style.SplashesStyleMapper
import app.splash.mapper.style.StyleResponseMapper
import app.splash.mapper.style.TextStyleMapper
import splash.viewmodel.SplashViewModel
import app.ui.util.viewModelOf
import org.koin.android.ext.android.getKoin
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.main.MainScreen
import ru.teltarel.mbdg.android.userstories.authorized.splashstory.presentation.view.SplashScreen

/**
 * Builds the graph for a SplashScreen. Koin's get throws if no AppComponent is registered, and the
 * cast throws ClassCastException if the registered component is not an AppComponentImpl.
 */
fun bindSplashScreen(screen: SplashScreen) {
    val appComponent = screen.getKoin().get<AppComponent>() as AppComponentImpl
    val realmProvider = appComponent.realmProvider
    val sessionManager = appComponent.sessionManager
    // This one service instance is the only network source handed to the repository.
    val splashService = appComponent.billboardClient.splashService
    // общие для всех StyleResponseMapper экземпляры
    val splashStyleMapper = SplashStyleMapper()
    // One SplashStyleMapper and one ElementStyleMapper, with its FrameMapper and TextStyleMapper,
    // are shared by all four SplashesStyleMapper instances below. Each StyleResponseMapper still
    // gets its own SplashesStyleMapper and ResultMapper.
    val elementStyleMapper = ElementStyleMapper(
        frameMapper = FrameMapper(),
        textStyleMapper = TextStyleMapper()
    )
    // The content chain nests AllResponseMapper, SplashesMapper, SplashItemMapper, PageMapper,
    // AllElementMapper and LinkDescriptionMapper. The style, read, close and inform mappers are
    // built identically but passed as four separate parameters. The double parenthesis after
    // informResponseMapper closes the repository, so realmProvider and sessionManager go to
    // SplashInteractorImpl, not to the repository.
    val interactor = SplashInteractorImpl(repository = SplashRepositoryImpl(
        splashService = splashService,
        allResponseMapper = AllResponseMapper(
            splashesMapper = SplashesMapper(
                splashItemMapper = SplashItemMapper(
                    pageMapper = PageMapper(
                        allElementMapper = AllElementMapper(
                            linkDescriptionMapper = LinkDescriptionMapper(
                                linkPointMapper = LinkPointMapper(),
                                httpMethodMapper = HttpMethodMapper()
                            )
                        )
                    )
                )
            ),
            resultMapper = ResultMapper()
        ),
        styleResponseMapper = StyleResponseMapper(
            splashesStyleMapper = SplashesStyleMapper(
                splashStyleMapper = splashStyleMapper,
                elementStyleMapper = elementStyleMapper
            ),
            resultMapper = ResultMapper()
        ),
        readResponseMapper = StyleResponseMapper(
            splashesStyleMapper = SplashesStyleMapper(
                splashStyleMapper = splashStyleMapper,
                elementStyleMapper = elementStyleMapper
            ),
            resultMapper = ResultMapper()
        ),
        closeResponseMapper = StyleResponseMapper(
            splashesStyleMapper = SplashesStyleMapper(
                splashStyleMapper = splashStyleMapper,
                elementStyleMapper = elementStyleMapper
            ),
            resultMapper = ResultMapper()
        ),
        informResponseMapper = StyleResponseMapper(
            splashesStyleMapper = SplashesStyleMapper(
                splashStyleMapper = splashStyleMapper,
                elementStyleMapper = elementStyleMapper
            ),
            resultMapper = ResultMapper()
        )),
        realmProvider = realmProvider, sessionManager = sessionManager)

    // The navigator's ScreenNavigationContext is created with no fragment, and
    // ScreenNavigator.attach later hands one in. The interactor above is built on every call,
    // whatever viewModelOf does with the factory lambda.
    screen.viewModel = screen.viewModelOf { SplashViewModel(interactor = interactor, router = ScreenNavigator(ScreenNavigationContext<Fragment>())) }
    // Runs last, so the screen already holds its view model when it is bound.
    screen.binder.bind(screen)
}

/**
 * Builds the same graph as bindSplashScreen, including SplashViewModel, for a MainScreen. A change
 * to either graph has to be repeated in the other to keep them alike.
 */
fun bindMainScreen(screen: MainScreen) {
    val appComponent = screen.getKoin().get<AppComponent>() as AppComponentImpl
    val realmProvider = appComponent.realmProvider
    val sessionManager = appComponent.sessionManager
    val splashService = appComponent.billboardClient.splashService
    // общие для всех StyleResponseMapper экземпляры
    val splashStyleMapper = SplashStyleMapper()
    val elementStyleMapper = ElementStyleMapper(
        frameMapper = FrameMapper(),
        textStyleMapper = TextStyleMapper()
    )
    // Same nesting as the splash graph: four separately built style mappers share the two style
    // mappers above, and realmProvider and sessionManager go to the interactor.
    val interactor = SplashInteractorImpl(repository = SplashRepositoryImpl(
        splashService = splashService,
        allResponseMapper = AllResponseMapper(
            splashesMapper = SplashesMapper(
                splashItemMapper = SplashItemMapper(
                    pageMapper = PageMapper(
                        allElementMapper = AllElementMapper(
                            linkDescriptionMapper = LinkDescriptionMapper(
                                linkPointMapper = LinkPointMapper(),
                                httpMethodMapper = HttpMethodMapper()
                            )
                        )
                    )
                )
            ),
            resultMapper = ResultMapper()
        ),
        styleResponseMapper = StyleResponseMapper(
            splashesStyleMapper = SplashesStyleMapper(
                splashStyleMapper = splashStyleMapper,
                elementStyleMapper = elementStyleMapper
            ),
            resultMapper = ResultMapper()
        ),
        readResponseMapper = StyleResponseMapper(
            splashesStyleMapper = SplashesStyleMapper(
                splashStyleMapper = splashStyleMapper,
                elementStyleMapper = elementStyleMapper
            ),
            resultMapper = ResultMapper()
        ),
        closeResponseMapper = StyleResponseMapper(
            splashesStyleMapper = SplashesStyleMapper(
                splashStyleMapper = splashStyleMapper,
                elementStyleMapper = elementStyleMapper
            ),
            resultMapper = ResultMapper()
        ),
        informResponseMapper = StyleResponseMapper(
            splashesStyleMapper = SplashesStyleMapper(
                splashStyleMapper = splashStyleMapper,
                elementStyleMapper = elementStyleMapper
            ),
            resultMapper = ResultMapper()
        )),
        realmProvider = realmProvider, sessionManager = sessionManager)

    // Same factory as for SplashScreen, with a fresh navigation context that has no fragment until
    // attach.
    screen.viewModel = screen.viewModelOf { SplashViewModel(interactor = interactor, router = ScreenNavigator(ScreenNavigationContext<Fragment>())) }
    screen.binder.bind(screen)
}
