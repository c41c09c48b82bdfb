package app.bank.client.core.stories.authorized.finance.details.requisites.presentation

import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.client.mobile.android.userstories.authorized.mainstory.financeinfo.requisites.domain.mapper.RequisitesMapper
import app.details.mapper.AccountDetailsErrorMapper
import app.details.mapper.AccountDetailsMapper
import app.details.mapper.DetailMapper
import app.finance.requisites.data.RequisitesRepositoryImpl
import app.finance.requisites.domain.RequisitesInteractorImpl
import app.ui.util.viewModelOf
import org.koin.android.ext.android.getKoin
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.requisites.presentation.RequisitesSheetScreen

/** Builds the requisites sheet's model on the bank's account details. */
internal object RequisitesInjector {

    fun inject(screen: RequisitesSheetScreen) {
        val component = screen.getKoin().get<AppComponent>() as AppComponentImpl
        val mapper = RequisitesMapper(AccountDetailsErrorMapper(AccountDetailsMapper(DetailMapper())))
        screen.source = component.screenSource
        screen.model = screen.viewModelOf {
            RequisitesModel(RequisitesInteractorImpl(RequisitesRepositoryImpl(component.billboardClient.financeService, mapper)), component.screenSource)
        }
    }
}
