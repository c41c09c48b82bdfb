/*
 * Drives a banner screen: on creation it fetches the feed and its styles concurrently, turns the
 * pair into one view effect, and applies that effect to viewState on the main thread through
 * ViewEffectDispatcher. Each banner tap is first logged to the audit interactor and then routed by
 * link type to internal web, external web, an authenticated external flow or an application
 * action. The tapped banner is kept so its action can be rerun later.
 */
package app.catalog.banner.viewmodel

import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.alignment.BannerInteractor
import app.alignment.ExternalAuthWebFlow
import app.alignment.UrlBuilderInteractor
import app.alignment.mapping.FeedResponse
import app.alignment.mapping.StyleResponse
import app.analytics.AuditInteractor
import app.auth.TokenProvider
import app.base.BaseViewModel
import app.catalog.banner.Banner
import app.catalog.banner.LoadingState
import app.catalog.banner.NavigateBackAction
import app.catalog.banner.NavigationTarget
import app.catalog.banner.NoEffect
import app.catalog.banner.ShowBannerEffect
import app.catalog.banner.ShowLoadingEffect
import app.catalog.banner.ViewEffect
import app.catalog.banner.state.ViewState
import app.catalog.model.LinkType
import app.finance.mapping.AuthRefreshInteractor
import ru.teltarel.mbdg.android.userstories.web.model.BannerModel
import app.livedata.LiveEvent
import app.personaldata.domain.ChangePersonalDataInteractor
import app.productinfo.binders.isSixthDigitZero
import app.splash.domain.SplashInteractor
import app.splash.navigation.banner.BannerItem
import app.fragment.FragmentAware
import java.util.UUID
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.sendBlocking
import kotlinx.coroutines.launch

class BannersViewModel(
    private val changePersonalDataInteractor: ChangePersonalDataInteractor,
    private val splashInteractor: SplashInteractor,
    internal val router: NavigationTarget,
    private val interactor: BannerInteractor,
    private val tokenProvider: TokenProvider,
    private val authRefreshInteractor: AuthRefreshInteractor,
    private val urlBuilderInteractor: UrlBuilderInteractor,
    private val auditInteractor: AuditInteractor
) : BaseViewModel(), FragmentAware<Fragment> {

    val bannersEvent = LiveEvent<BannerItem>()

    /**
     * Set only by onBannerSelected, so reopenLastBanner throws if it is called before any banner
     * was tapped.
     */
    private lateinit var lastSelectedBanner: Banner
    /**
     * Bound to the main looper so that effects produced inside background coroutines change
     * viewState on the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Starts non-null because ViewEffectDispatcher applies an effect only when a current state
     * exists.
     */
    val viewState = MutableLiveData<ViewState>(ViewState())

    init {
        // Loading begins as soon as the view model is constructed.
        loadBanners()
    }

    /**
     * Forwards the fragment only when the router is itself FragmentAware; otherwise nothing
     * happens.
     */
    override fun attach(context: Fragment) {
        (router as? FragmentAware<Fragment>)?.attach(context)
    }

    fun onBannerSelected(banner: Banner) {
        lastSelectedBanner = banner

        // The same UUID is passed as both identifiers to the audit call below.
        val uuid = UUID.randomUUID().toString()

        // Runs before routing, so taps are logged even when the link type matches no branch; a
        // non-numeric auditCode makes toBigDecimal throw before any navigation.
        auditInteractor.clickTetrisFeed(uuid, uuid, banner.model.auditCode.toBigDecimal())
        val link = banner.model.link
        when(link.point) {
            LinkType.INTERNAL_WEB -> {
                router.openInternal(BannerModel(banner.model.title, link.href))
            }
            LinkType.EXTERNAL_WEB -> {
                router.openExternal(Uri.parse(link.href))
            }
            LinkType.AUTH_EXTERNAL_WEB -> {
                // A new flow is built for each tap.
                val externalWebFlow = ExternalAuthWebFlow(this, tokenProvider, authRefreshInteractor, urlBuilderInteractor)
                externalWebFlow.start(link.href, UriClickHandler(this))
            }
            LinkType.APPLICATION_ACTION -> {
                handleBanner(banner)
            }
            else -> {}
        }
    }

    fun loadBanners() {
        val coroutineExceptionHandler = ErrorResultHandler(
            CoroutineExceptionHandler,
            this
        )

        scope.launch(coroutineExceptionHandler) {
            postEffect(LoadingState)

            // feed and styles are requested in parallel
            val feed = async(Dispatchers.Default) {
                interactor.loadFeed()
            }

            val styles = async(Dispatchers.Default) {
                interactor.loadStyle()
            }

            postResult(feed.await(), styles.await())
        }
    }

    fun retry() {
        // The loading effect is posted here and loadBanners then posts LoadingState as well.
        mainHandler.post(ViewEffectDispatcher(this, ShowLoadingEffect))
        loadBanners()
    }

    fun reopenLastBanner() {
        handleBanner(lastSelectedBanner)
    }

    fun navigateToDefault() {
        router.events.sendBlocking(NavigateBackAction)
    }

    private fun postEffect(effect: ViewEffect) {
        mainHandler.post(ViewEffectDispatcher(this, effect))
    }

    fun postResult(feed: FeedResponse, styles: StyleResponse) {
        // For example, if styles.isError is true, NoEffect is chosen and neither response's data
        // is read; if both flags are false and both codes pass, ShowBannerEffect receives the feed
        // groups and the style data.
        val action = if (feed.isError || styles.isError) {
            NoEffect
        } else {
            // Banners are shown only when neither response failed and both codes are successes;
            // anything else posts NoEffect.
            if (feed.result.code.isSixthDigitZero() && styles.result.code.isSixthDigitZero()) {
                ShowBannerEffect(feed.data.groups, styles.data)
            } else NoEffect
        }

        postEffect(action)
    }

    fun handleBanner(banner: Banner) {
        // Runs the action whatever the banner's link type, since reopenLastBanner calls it
        // directly.
        launch(CoroutineErrorHandler(CoroutineExceptionHandler, this)) {
            interactor.handleApplicationAction(banner)
        }
    }
}
