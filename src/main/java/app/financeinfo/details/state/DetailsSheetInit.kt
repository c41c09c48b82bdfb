/*
 * Wires the details sheet by hand. It pulls shared dependencies from the app component held in
 * Koin, builds a chain of mappers and the details repository, and then sets the screen's source
 * and view model. Card and account details each go through a detail mapper wrapped by an error
 * mapper. The repository receives both error mappers along with the card and finance services.
 */
package app.financeinfo.details.state

import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.details.mapper.AccountDetailsErrorMapper
import app.details.mapper.AccountDetailsMapper
import app.details.mapper.CardDetailsErrorMapper
import app.details.mapper.CardDetailsMapper
import app.details.mapper.DetailMapper
import financeinfo.details.data.DetailsRepositoryImpl
import app.ui.finance.credit.maps.DetailsViewModel
import app.ui.finance.maps.FailedInteractor
import app.ui.finance.maps.DetailsFilter
import app.ui.finance.maps.DetailsInteractor
import app.ui.finance.maps.HeaderInteractor
import app.ui.util.viewModelOf
import org.koin.android.ext.android.getKoin
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.details.presentation.view.DetailsSheetScreen

// ───── model ─────
fun initModel(screen: DetailsSheetScreen) {
    // The cast throws ClassCastException if Koin returns any other AppComponent implementation.
    val component = screen.getKoin().get<AppComponent>() as AppComponentImpl
    val billboardClient = component.billboardClient
    val screenSource = component.screenSource
    val userProfile = component.financeDependencies

    /// Mapper
    val detailMapper = DetailMapper()
    // A single DetailMapper instance is shared by the card mapper and the account mapper.
    val cardDetailsMapper = CardDetailsMapper(detailMapper)
    // Each error mapper wraps its matching details mapper, so mapping goes detail, then card or
    // account, then error.
    val cardDetailsErrorMapper = CardDetailsErrorMapper(cardDetailsMapper)
    val accountDetailsMapper = AccountDetailsMapper(detailMapper)
    val accountDetailsErrorMapper = AccountDetailsErrorMapper(accountDetailsMapper)

    /// Gateways
    val detailsRepository = DetailsRepositoryImpl(
        billboardClient.cardService,
        billboardClient.financeService,
        cardDetailsErrorMapper,
        accountDetailsErrorMapper
    )

    // The source is set before the model; the same screenSource also feeds HeaderInteractor and
    // FailedInteractor.
    screen.source = screenSource
    screen.model = (
        screen.viewModelOf {
            DetailsViewModel(
                userProfile.financeRepository(),
                DetailsInteractor(detailsRepository),
                DetailsFilter(),
                HeaderInteractor(component.cardRepository, screenSource),
                FailedInteractor(screenSource)
            )
        }
    )
}
