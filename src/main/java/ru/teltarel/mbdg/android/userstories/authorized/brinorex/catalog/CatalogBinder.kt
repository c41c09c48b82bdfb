package ru.teltarel.mbdg.android.userstories.authorized.brinorex.catalog

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.alignment.BannerInteractor
import app.alignment.UrlBuilderInteractor
import app.catalog.banner.NavigationTarget
import app.catalog.banner.viewmodel.BannersViewModel
import app.catalog.mapper.BannerMapper
import app.catalog.mapper.BannerStyleMapper
import app.catalog.mapper.ElementStyleMapper
import app.catalog.mapper.ElementTypeMapper
import app.catalog.mapper.FeedGroupMapper
import app.catalog.mapper.FeedGroupsMapper
import app.catalog.mapper.FeedResponseMapper
import app.catalog.mapper.StyleResponseMapper
import app.catalog.mapper.StylesMapper
import app.catalog.mapper.UIElementMapper
import app.catalog.mapper.UIElementRectMapper
import app.catalog.mapper.UITextMapper
import app.catalog.mapper2.HttpMethodMapper
import app.catalog.mapper2.LinkDescriptionMapper
import app.catalog.mapper2.LinkTypeMapper
import app.catalog.mapper2.ProductResultMapper
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.splash.data.SplashRepositoryImpl
import app.splash.domain.SplashInteractorImpl
import app.splash.mapper.ResultMapper
import app.splash.mapper.all.AllElementMapper
import app.splash.mapper.all.AllResponseMapper
import app.splash.mapper.all.LinkPointMapper
import app.splash.mapper.all.PageMapper
import app.splash.mapper.all.SplashItemMapper
import app.splash.mapper.all.SplashesMapper
import app.splash.mapper.style.FrameMapper
import app.splash.mapper.style.SplashStyleMapper
import app.splash.mapper.style.SplashesStyleMapper
import app.splash.mapper.style.TextStyleMapper
import org.koin.android.ext.android.getKoin
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import app.splash.mapper.all.HttpMethodMapper as SplashHttpMethodMapper
import app.splash.mapper.all.LinkDescriptionMapper as SplashLinkDescriptionMapper
import app.splash.mapper.style.ElementStyleMapper as SplashElementStyleMapper
import app.splash.mapper.style.StyleResponseMapper as SplashStyleResponseMapper

/** Builds the catalog's banners view model on the catalog service (feed and styles) and hands it the screen. */
object CatalogBinder {

    fun bind(screen: CatalogScreen) {
        val component = screen.getKoin().get<AppComponent>() as AppComponentImpl
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val router = NavigationTarget(ScreenNavigationContext<Fragment>())
                val result = ProductResultMapper()
                val banners = BannerMapper(UIElementMapper(ElementTypeMapper()), LinkDescriptionMapper(LinkTypeMapper(), HttpMethodMapper()))
                val styles = StylesMapper(BannerStyleMapper(), ElementStyleMapper(UITextMapper(), UIElementRectMapper()))
                val interactor = BannerInteractor(component.billboardClient.productCatalogService,
                    FeedResponseMapper(result, FeedGroupsMapper(FeedGroupMapper(banners))), StyleResponseMapper(result, styles), router)
                return BannersViewModel(
                    component.personalDataComponent.changePersonalDataInteractor,
                    splashInteractor(component),
                    router,
                    interactor,
                    component.tokenProvider,
                    component.authRefreshInteractor,
                    UrlBuilderInteractor(),
                    component.auditInteractor
                ) as T
            }
        }
        screen.model = ViewModelProvider(screen, factory).get(BannersViewModel::class.java)
        screen.model.attach(screen)
    }

    /** The bank's promo splashes, built as the home screen builds them. */
    private fun splashInteractor(component: AppComponentImpl): SplashInteractorImpl {
        val style = SplashStyleResponseMapper(
            splashesStyleMapper = SplashesStyleMapper(SplashStyleMapper(), SplashElementStyleMapper(FrameMapper(), TextStyleMapper())),
            resultMapper = ResultMapper()
        )
        val all = AllResponseMapper(
            splashesMapper = SplashesMapper(SplashItemMapper(PageMapper(AllElementMapper(SplashLinkDescriptionMapper(LinkPointMapper(), SplashHttpMethodMapper()))))),
            resultMapper = ResultMapper()
        )
        return SplashInteractorImpl(
            SplashRepositoryImpl(component.billboardClient.splashService, all, style, style, style, style),
            component.realmProvider,
            component.sessionManager
        )
    }
}
