package splash.viewmodel

import androidx.fragment.app.Fragment
import app.base.BaseViewModel
import app.fragment.FragmentAware
import app.livedata.LiveEvent
import app.page.AllResponse
import app.page.LinkDescription
import app.productinfo.binders.isSixthDigitZero
import androidx.lifecycle.viewModelScope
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

class SplashViewModel(
    val interactor: SplashInteractor,
    private val router: ScreenRouter,
) : BaseViewModel(), FragmentAware<Fragment> {

    val state = LiveEvent<BannerItem>()

    override fun attach(context: Fragment) {
        (router as? FragmentAware<Fragment>)?.attach(context)
    }

    /**
     * Loaded needs both results to succeed (code 0 in its sixth place). Otherwise Empty is posted, even when data is
     * present.
     */
    fun updateState(allResponse: AllResponse, styleResponse: StyleResponse) {
        state.postValue(
            BannerItem(
                splashState = if (allResponse.result.code.isSixthDigitZero() && styleResponse.result.code.isSixthDigitZero()) {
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
        state.postValue(BannerItem(splashState))
    }

    fun loadSplash(splashId: String) {
        val handlerException = SessionErrorHandler(CoroutineExceptionHandler.Key)
        splashScope.launch(handlerException) {
            val (all, style) = interactor.splashes(splashId)
            updateState(allResponse = all, styleResponse = style)
        }
    }

    fun observeSplash() {
        // Failures go to an error handler that holds this view model.
        val handlerException = AuthErrorHandler(
            key = CoroutineExceptionHandler.Key,
            viewModel = this
        )
        splashScope.launch(handlerException) {
            CheckSplashesCoroutine(this@SplashViewModel).run()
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
        splashScope.launch(handlerException) {
            launch(Dispatchers.IO) {
                interactor.read(splashId)
            }
        }
    }

    private val job = Job()

    /**
     * No dispatcher is given, so coroutines here run on Dispatchers.Default.
     */
    private val splashScope = CoroutineScope(job)

    /**
     * This cancels coroutines launched on scope. showSplash uses viewModelScope instead.
     */
    override fun onCleared() {
        job.cancel()
        splashScope.coroutineContext.cancel()
        super.onCleared()
    }

}
