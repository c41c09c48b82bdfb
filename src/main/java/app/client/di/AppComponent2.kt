package app.client.di

import app.moneytransfers.instant.model.ContactOperationStatsRepository
import app.analytics.AuditInteractor
import app.config.StringResources
import com.example.mobile.android.di.FavoriteBankModule
import ru.teltarel.mbdg.android.datasource.models.FinanceType
import app.auth.TokenProvider
import app.history.navigation.screen.ViewState

import app.ops.mapping.ActionRepository
import ru.teltarel.mbdg.android.client_sdk.global.GlobalErrorHandlerAspect

/**
 * The DI root as the newer screens see it.
 */
interface AppComponent2 : AppComponent {

    /** The deposit-opening flow's interactors. */
    val depositRepositoryProvider: DepositRepositoryProvider

    /** The texts, as the deposit screens take them (their host, marker and precondition texts). */
    val host: StringResources
    val marker: StringResources
    val precondition: StringResources

    /** The stored products, and the kinds of account money can be taken from. */
    val profile: FinanceDependencies
    val financeFeatures: Set<FinanceType>

    /** The session's access token, for links opened logged in. */
    val tokenProvider: TokenProvider

    /** The operation history's part, as the history search takes it, and the search's first state. */
    val appComponent: HistoryComponent
    val searchState: ViewState

    /** The operations the bank allows on the user's products, as stored. */
    val actionRepository: ActionRepository

    /** What the product and payment screens take from the root. */
    val financeDependencies: FinanceDependencies

    /** The SBP settings and default bank (the profile's SBP row). */
    val elriFenModule: FavoriteBankModule

    /** Opens the app-wide notices over the resumed screen. */
    val provideErrorHandlerManager: GlobalErrorHandlerAspect

    /** The provider payment's SMS code: its texts, the bank's calls and the audit. */
    val coreDeps: StringResources
    val paymentModule: PaymentModule
    val logRepository: AuditInteractor

    /** The stats of the operations made to the user's contacts, and the SBP transfers' parts that record them (ContactOperationStatsWork). */
    val contactOperationStatsRepository: ContactOperationStatsRepository
    val transfers: UserProfile
}
