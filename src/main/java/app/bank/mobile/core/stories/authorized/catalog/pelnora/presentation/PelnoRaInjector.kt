package app.bank.mobile.core.stories.authorized.catalog.pelnora.presentation

import androidx.fragment.app.Fragment
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.pelnora.PelnoRaScreen as PelnoRaRouterImpl
import app.pelnora.data.PelnoRaRepositoryImpl
import app.pelnora.data.mapper.WithdrawIssueExecDataMapper
import app.pelnora.mapper.CreateIssuePelnoRaResultMapper
import app.pelnora.mapper.CreateWithdrawIssueResultMapper
import app.pelnora.mapper.PelnoRaIssueMapper
import app.pelnora.mapper.PelnoRaResponseResultMapper
import app.pelnora.mapper.PelnoRaSavingMapper
import app.pelnora.mapper.WithdrawIssueMapper
import app.pelnora.mapper.WithdrawIssueResponseMapper
import app.pelnora.mapper.WithdrawIssueResponseResultMapper
import app.pelnora.viewmodel.PelnoRaViewModel
import app.ui.util.getViewModel
import org.koin.android.ext.android.get
import productcatalog.pelnora.domain.PelnoRaInteractorImpl
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.productcatalogstory.pelnoRa.presentation.view.PelnoRaScreen

/**
 * Wires the close-deposit screen: the deposit's account code ("accountCode") and whether it is
 * closed in full ("closeable") come in its arguments; the view model works on the saving service
 * and the stored products.
 */
object PelnoRaInjector {

    fun inject(screen: PelnoRaScreen) {
        val component = screen.get<AppComponent>() as AppComponentImpl
        val arguments = screen.requireArguments()
        val withdrawResponseMapper = WithdrawIssueResponseMapper()
        val interactor = PelnoRaInteractorImpl(
            PelnoRaRepositoryImpl(
                CreateIssuePelnoRaResultMapper(PelnoRaIssueMapper()),
                PelnoRaResponseResultMapper(withdrawResponseMapper),
                CreateWithdrawIssueResultMapper(WithdrawIssueMapper()),
                WithdrawIssueResponseResultMapper(withdrawResponseMapper),
                component.billboardClient.savingService
            ),
            component.financeRepository,
            PelnoRaSavingMapper(),
            WithdrawIssueExecDataMapper()
        )
        screen.model = screen.getViewModel {
            PelnoRaViewModel(
                PelnoRaRouterImpl(ScreenNavigationContext<Fragment>()),
                arguments.getString("accountCode") ?: throw IllegalStateException("Not found accountCode"),
                arguments.getBoolean("closeable"),
                interactor
            )
        }
        screen.model.attach(screen)
        screen.source = component.stringResources
    }
}
