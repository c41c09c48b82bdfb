package ru.teltarel.mbdg.android.userstories.authorized.brinorex.productlist

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.alignment.UrlBuilderInteractor
import app.catalog.data.ContentsRepositoryImpl
import app.catalog.domain.CatalogMapperImpl
import app.catalog.domain.RepositoryCatalogSource
import app.catalog.mapper2.ContentsGroupMapper
import app.catalog.mapper2.ContentsGroupsMapper
import app.catalog.mapper2.ContentsResponseMapper
import app.catalog.mapper2.HttpMethodMapper
import app.catalog.mapper2.LinkDescriptionMapper
import app.catalog.mapper2.LinkTypeMapper
import app.catalog.mapper2.ProductMapper
import app.catalog.mapper2.ProductResultMapper
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.productlist.viewmodel.ProductListViewModel
import org.koin.android.ext.android.getKoin
import ru.bank.mobile.android.userstories.authorized.brinorex.productlist.presentation.ProductListRouter
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

/** Builds the products list's view model on the catalog service and hands it the screen. */
object ProductListBinder {

    fun bind(screen: AllProductsScreen) {
        val component = screen.getKoin().get<AppComponent>() as AppComponentImpl
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val linkMapper = LinkDescriptionMapper(LinkTypeMapper(), HttpMethodMapper())
                val mapper = ContentsResponseMapper(ProductResultMapper(), ContentsGroupsMapper(ContentsGroupMapper(ProductMapper(linkMapper))))
                return ProductListViewModel(
                    ProductListRouter(ScreenNavigationContext<Fragment>()),
                    RepositoryCatalogSource(ContentsRepositoryImpl(component.billboardClient.productCatalogService, mapper)),
                    CatalogMapperImpl(component.moduleMarker),
                    component.tokenProvider,
                    component.authRefreshInteractor,
                    UrlBuilderInteractor(),
                    component.auditInteractor
                ) as T
            }
        }
        screen.model = ViewModelProvider(screen, factory).get(ProductListViewModel::class.java)
        screen.model.attach(screen)
    }
}
