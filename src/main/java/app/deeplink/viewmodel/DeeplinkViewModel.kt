/*
 * Turns an incoming deep-link URL into navigation. handleUrl sorts the string into a ProductType
 * and either routes directly or, for long and short links, launches a coroutine that resolves the
 * link through the repository. The returned result code decides between openLinkDescription and
 * the products-sorry screen. openLinkDescription then dispatches on the link's Point to a browser
 * view, an in-app banner, a token-bearing URL or an in-app action. Every navigation casts the
 * router to AppNavigator, and repository calls cast the interactor and its repository to the
 * concrete implementations.
 */
package app.deeplink.viewmodel

import android.net.Uri

import app.auth.TokenProvider
import app.auth.TokenProviderImpl
import app.base.BaseViewModel
import app.billboard.model.LinkDescription
import ru.teltarel.mbdg.android.userstories.web.model.BannerModel
import app.cards.mapping.ProductType
import app.navigation.actions2.AppNavigator
import app.navigation.actions2.CatalogDepositAction
import app.navigation.actions2.ChangePersonalDataAction
import app.navigation.actions2.ElnoRixAction
import app.navigation.actions2.NavigationAction
import app.navigation.actions2.ProductsAction
import app.navigation.actions2.SavingAction
import app.deeplink.domain.DeeplinkInteractor
import app.deeplink.domain.DeeplinkInteractorImpl
import app.deeplink.domain.DeeplinkRepositoryImpl
import app.util.showError
import app.fragment.FragmentAware

import kotlinx.coroutines.launch

import okhttp3.HttpUrl

import ru.teltarel.mbdg.android.MainActivity
import ru.teltarel.mbdg.android.client_sdk.dto.billboard.Point
import ru.teltarel.mbdg.android.datasource.models.OperationId

class DeeplinkViewModel(
    private val tokenProvider: TokenProvider,
    private val interactor: DeeplinkInteractor,
    private val router: NavigationAction
) : BaseViewModel(), FragmentAware<MainActivity> {

    /**
     * Runs the base handling first, then passes showError a callback that opens the products-sorry
     * screen.
     */
    override fun handleError(throwable: Throwable) {
        super.handleError(throwable)

        throwable.showError {
            (router as AppNavigator).openProductsSorry()
        }
    }

    /**
     * The checks run in order and the first match wins: the exact play-market URI, then the long,
     * short, tax-payment and personal-data markers as substrings. Anything else, and a null url,
     * falls to DefaultProduct, which does nothing.
     */
    fun handleUrl(url: String?) {
        when (val product = url?.let {
            when {
                it == ONLINE_APP_PLAY_MARKET_MOBILE_URI -> Uri.parse(it).let { uri ->
                    ProductType.ExternalApp(uri)
                }
                // Only the text after the last NEW_PRODUCT_TYPE_PREFIX is kept, so a URL ending in
                // that prefix followed by deposit gives Long("deposit"). Without the prefix, split
                // returns one piece and the whole URL is passed on.
                NEW_LONG_TEMPLATE in it -> ProductType.Long(
                    it.split(NEW_PRODUCT_TYPE_PREFIX).last()
                )
                // Only the https domain prefix is stripped, so the code keeps its leading l/
                // segment; a URL with any other scheme is passed whole.
                NEW_SHORT_TEMPLATE in it -> ProductType.Short(
                    it.removePrefix(NEW_DOMAIN_PREFIX)
                )
                NEW_NALOG_PAYMENTS_TEMPLATE in it -> ProductType.Nalog(it)
                OPEN_CHANGE_PERSONAL_DATA_SCREEN in it -> ProductType.NoProduct
                else -> ProductType.DefaultProduct
            }
        } ?: ProductType.DefaultProduct) {
            is ProductType.Long -> {
                val productType = product.productType
                // A missing product type can't be resolved, so the sorry screen is shown and no
                // request is made.
                if (productType != null) {
                    launchLongLink(productType)
                } else {
                    (router as AppNavigator).openProductsSorry()
                }
            }
            is ProductType.Short -> {
                val code = product.code
                launchShortLink(code)
            }
            is ProductType.Nalog -> {
                val uri = product.uri
                (router as AppNavigator).openNalog(uri)
            }
            is ProductType.ExternalApp -> {
                val uri = product.uri
                (router as AppNavigator).openViewWithFallback(uri)
            }
            is ProductType.NoProduct -> {
                (router as AppNavigator).navigateTo(ChangePersonalDataAction)
            }
            ProductType.DefaultProduct -> Unit
        }
    }

    /**
     * Runs in scope with errorHandler. Both casts, to DeeplinkInteractorImpl and to
     * DeeplinkRepositoryImpl, must hold for the request to be made.
     */
    private fun launchLongLink(longLink: String) = scope.launch(errorHandler) {
        ((interactor as DeeplinkInteractorImpl).repository as DeeplinkRepositoryImpl).longLink(longLink).run {
            // Only DEEP_LINK_OK goes on, with the mapped link data. DEEP_LINK_ERROR_FOR_USER, any
            // other code and a null code all show the sorry screen.
            when (code) {
                DEEP_LINK_OK -> openLinkDescription(data)
                DEEP_LINK_ERROR_FOR_USER -> (router as AppNavigator).openProductsSorry()
                else -> (router as AppNavigator).openProductsSorry()
            }
        }
    }

    /**
     * Same flow as launchLongLink, applied to the code taken from a short link.
     */
    private fun launchShortLink(shortLink: String) = scope.launch(errorHandler) {
        ((interactor as DeeplinkInteractorImpl).repository as DeeplinkRepositoryImpl).shortLink(shortLink).run {
            when (code) {
                DEEP_LINK_OK -> openLinkDescription(data)
                DEEP_LINK_ERROR_FOR_USER -> (router as AppNavigator).openProductsSorry()
                else -> (router as AppNavigator).openProductsSorry()
            }
        }
    }

    /**
     * The token argument only selects the branch: the value appended is read again from the token
     * provider. If HttpUrl.parse returns null for the href, the raw href is opened without a
     * token.
     */
    fun openLink(link: LinkDescription, token: String?) {
        if (token != null) {
            // The current access token is appended as a query parameter
            val url = HttpUrl.parse(link.href)?.run {
                newBuilder()
                    .addQueryParameter(
                        "token",
                        (tokenProvider as TokenProviderImpl).accessToken()?.accessToken
                    )
                    .build()
                    .toString()
            } ?: link.href

            Uri.parse(url.toString()).let {
                (router as AppNavigator).openView(it)
            }
        } else {
            Uri.parse(link.href).let {
                (router as AppNavigator).openView(it)
            }
        }
    }

    /**
     * A null description and any Point not listed below both show the sorry screen.
     */
    private fun openLinkDescription(link: LinkDescription?) {
        if (link != null) {
            when (link.point) {
                // Passing a null token opens the href exactly as given, with no query parameter.
                Point.EXTERNAL_WEB -> openLink(link, null)
                Point.INTERNAL_WEB -> {
                    // Internal links open inside the app as a banner with a fixed title and no
                    // banner id.
                    BannerModel(
                        title = "Браузер",
                        url = link.href,
                        bannerId = null
                    ).let {
                        (router as AppNavigator).openBanner(it)
                    }
                }
                // The link is opened only when an access token exists; without one, the sorry
                // screen is shown.
                Point.AUTH_EXTERNAL_WEB -> {
                    (tokenProvider as TokenProviderImpl).accessToken()?.accessToken.let { token ->
                        if (token != null) {
                            openLink(link, token)
                        } else {
                            (router as AppNavigator).openProductsSorry()
                        }
                    }
                }
                Point.APPLICATION_ACTION -> {
                    // Here href holds an OperationId name, matched exactly. A name that matches
                    // none of these four leads to no navigation and no sorry screen.
                    link.href.let { id ->
                        when {
                            id == OperationId.OPEN_DEPOSIT.name -> {
                                (router as AppNavigator).navigateTo(CatalogDepositAction)
                            }
                            id == OperationId.OPEN_DEBIT_DIGITAL_CARD.name -> {
                                (router as AppNavigator).navigateTo(ElnoRixAction)
                            }
                            id == OperationId.OPEN_SAVINGS_ACCOUNT.name -> {
                                (router as AppNavigator).navigateTo(SavingAction)
                            }
                            id == OperationId.OPEN_CURRENT_ACCOUNT.name -> {
                                (router as AppNavigator).navigateTo(ProductsAction)
                            }
                        }
                    }
                }
                else -> (router as AppNavigator).openProductsSorry()
            }
        } else {
            (router as AppNavigator).openProductsSorry()
        }
    }

    /**
     * Forwards the activity only when the router itself is FragmentAware; otherwise attaching does
     * nothing.
     */
    override fun attach(context: MainActivity) {
        (router as? FragmentAware<MainActivity>)?.attach(context)
    }

    /**
     * Marker strings that handleUrl uses to sort incoming URLs, plus the result codes compared
     * with DeeplinkResultError.code.
     */
    private companion object {
        const val ONLINE_APP_PLAY_MARKET_MOBILE_URI = "http://www.company.example/app"
        const val NEW_LONG_TEMPLATE = "www.company.example/app/dst/"
        const val NEW_PRODUCT_TYPE_PREFIX = "productType="
        const val NEW_SHORT_TEMPLATE = "www.company.example/l/"
        const val NEW_DOMAIN_PREFIX = "https://www.company.example/"
        const val NEW_NALOG_PAYMENTS_TEMPLATE = "companyapp://payments/fns/"
        const val OPEN_CHANGE_PERSONAL_DATA_SCREEN = "OPEN_CHANGE_PERSONAL_DATA_SCREEN"
        const val DEEP_LINK_OK = "DLNK.00000"
        const val DEEP_LINK_ERROR_FOR_USER = "DLNK.00001"
    }
}
