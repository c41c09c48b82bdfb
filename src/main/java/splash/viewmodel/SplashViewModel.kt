package splash.viewmodel

import androidx.fragment.app.Fragment
import app.base.BaseViewModel
import app.fragment.FragmentAware
import app.livedata.LiveEvent
import app.page.AllResponse
import app.page.LinkDescription
import app.productinfo.binders.isPartialInput
import app.splash.domain.SplashInteractor
import app.splash.navigation.ScreenNavigator
import app.splash.navigation.ScreenRouter
import app.splash.navigation.banner.BannerItem
import app.splash.navigation.banner.SplashState
import app.splash.style.StyleResponse
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class SplashViewModel(
    private val interactor: SplashInteractor,
    private val router: ScreenRouter,
) : BaseViewModel(), FragmentAware<Fragment> {

    val state = LiveEvent<BannerItem>()

    override fun attach(context: Fragment) {
        (router as? FragmentAware<Fragment>)?.attach(context)
    }

    /**
     * Loaded needs both results to be partial input. Otherwise Empty is posted, even when data is
     * present.
     */
    fun updateState(allResponse: AllResponse, styleResponse: StyleResponse) {
        state.post(
            BannerItem(
                splashState = if (allResponse.result.point.isPartialInput && styleResponse.result.point.isPartialInput) {
                    SplashState.Loaded(
                        allResponse.data,
                        styleResponse.data
                    )
                } else {
                    SplashState.Empty
                }
            )
        )
    }

    fun postState(splashState: SplashState) {
        state.post(BannerItem(splashState))
    }

    fun loadSplash(splashId: String) {
        val handlerException = SessionErrorHandler(CoroutineExceptionHandler.Key)
        scope.launch(handlerException) {
            // A null splash posts nothing. requireNotNull throws when configBuilder is missing, so
            // the handler gets the error and no state is posted.
            interactor.getSplash(splashId)?.let { splashDto ->
                val data = AllResponse(
                    result = SplashMapper.getResult(splashDto.errorCode),
                    data = SplashMapper.mapFrom(splashDto.point),
                    configBuilder = SplashMapper.mapFrom(requireNotNull(splashDto.configBuilder)),
                )
                // Style data is null when the container or its style is absent.
                val style = StyleResponse(
                    result = SplashMapper.getResult(splashDto.errorCode),
                    data = splashDto.styleContainer?.style?.let { SplashMapper.mapFrom(splashStyleDto = it) },
                )
                updateState(allResponse = data, styleResponse = style)
            }
        }
    }

    fun observeSplash() {
        // Same mapping as loadSplash, but failures go to an error handler that holds this view
        // model.
        val handlerException = AuthErrorHandler(
            key = CoroutineExceptionHandler.Key,
            viewModel = this
        )
        scope.launch(handlerException) {
            interactor.checkAvailable()?.let { splashDto ->
                val data = AllResponse(
                    result = SplashMapper.getResult(splashDto.errorCode),
                    data = SplashMapper.mapFrom(splashDto.point),
                    configBuilder = SplashMapper.mapFrom(requireNotNull(splashDto.configBuilder)),
                )
                val style = StyleResponse(
                    result = SplashMapper.getResult(splashDto.errorCode),
                    data = splashDto.styleContainer?.style?.let { SplashMapper.mapFrom(splashStyleDto = it) },
                )
                updateState(allResponse = data, styleResponse = style)
            }
        }
    }

    fun showSplash(splashId: String, config: LinkDescription?) {
        val handlerException = SplashErrorHandler(CoroutineExceptionHandler.Key)
        viewModelScope.launch(handlerException) {
            // A failure in this IO child reaches the parent's handler.
            launch(Dispatchers.IO) {
                interactor.informed(splashId = splashId)
            }
        }
        // The deep link opens at once, without waiting for informed(). The cast throws if the
        // router is not a ScreenNavigator, but only when href is non-null.
        config?.href?.let { href -> (router as ScreenNavigator).openDeepLink(href) }
    }

    fun readSplash(splashId: String) {
        val handlerException = SplashExceptionHandler(CoroutineExceptionHandler.Key)
        scope.launch(handlerException) {
            launch(Dispatchers.IO) {
                interactor.read(splashId)
            }
        }
    }

    private val job = Job()

    /**
     * No dispatcher is given, so coroutines here run on Dispatchers.Default.
     */
    private val scope = CoroutineScope(job)

    /**
     * This cancels coroutines launched on scope. showSplash uses viewModelScope instead.
     */
    override fun onCleared() {
        job.cancel()
        scope.coroutineContext.cancel()
        super.onCleared()
    }

}
