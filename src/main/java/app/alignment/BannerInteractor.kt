package app.alignment

import androidx.core.os.bundleOf
import app.alignment.mapping.FeedResponse
import app.alignment.mapping.StyleResponse
import app.catalog.banner.Banner
import app.catalog.banner.NavigationTarget
import app.catalog.mapper.FeedResponseMapper
import app.catalog.mapper.StyleResponseMapper
import app.feature.common.ui.navigation.extensions.navigateNested
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.client_sdk.services.ProductCatalogService
import ru.teltarel.mbdg.android.datasource.models.OperationId

/**
 * The catalog's banner feed: the banners and their styles from the bank, and a banner's action in the app, which
 * opens its product's application from the catalog (so that its screens come back to catalog_screen).
 */
class BannerInteractor(
    private val service: ProductCatalogService,
    private val feedMapper: FeedResponseMapper,
    private val styleMapper: StyleResponseMapper,
    private val router: NavigationTarget
) {

    suspend fun loadFeed(): FeedResponse = feedMapper.map(service.fetchFeed())

    suspend fun loadStyle(): StyleResponse = styleMapper.map(service.fetchStyle())

    /** The banner's href names the operation; another operation has no way from the catalog. */
    suspend fun handleApplicationAction(banner: Banner) {
        val destination = when (banner.model.link.href) {
            OperationId.OPEN_CURRENT_ACCOUNT.name -> R.id.current_screen
            OperationId.OPEN_SAVINGS_ACCOUNT.name -> R.id.saving_screen
            OperationId.OPEN_DEPOSIT.name -> return router.events.send { it.navigate(R.id.catalog_deposit_graph, bundleOf("from_main" to false)) }
            else -> return
        }
        router.events.send { it.navigateNested(R.id.main_graph, R.id.products_graph, destination, bundleOf("from_main" to false), null) }
    }
}
