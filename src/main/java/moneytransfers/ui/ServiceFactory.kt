/*
 * Builds a TemplatesViewModel on demand from the app component's services config, templates
 * repository and screen component, with a new router for each call.
 */
package moneytransfers.ui

import app.client.di.AppComponent
import app.client.di.AppComponent2
import app.client.di.ScreenComponent
import app.client.di.ServicesConfig
import app.config.ModuleMarker
import app.enums.switchmap.MoneyTransferRouter
import app.enums.switchmap.TemplatesViewModel
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

class ServiceFactory(
    val appComponent: AppComponent,
    val moduleMarker: ModuleMarker
) : Function0<TemplatesViewModel> {

    /**
     * Inside run, unqualified names resolve on the component, so moduleMarker needs the label to
     * take this factory's marker. servicesConfig and screenComponent must have the cast types, or
     * creation throws. templateService() is called on each build, while paymentService is read as
     * a property.
     */
    override fun invoke() =
        (appComponent as AppComponent2).run {
            TemplatesViewModel(
                transferRouter = MoneyTransferRouter(ScreenNavigationContext()),
                templateService = (servicesConfig as ServicesConfig).templateService(),
                paymentService = (servicesConfig as ServicesConfig).paymentService,
                templatesBaseRepository = templatesBaseRepository,
                dataProvider = (screenComponent as ScreenComponent).dataProvider(),
                moduleMarker = this@ServiceFactory.moduleMarker
            )
        }
}
