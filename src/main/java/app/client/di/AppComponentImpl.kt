package app.client.di

import app.moneytransfers.instant.model.ContactOperationStatsRepository
import androidx.lifecycle.MutableLiveData
import app.claims.data.ClaimsRepository
import app.claims.freeform.ClaimsMapper
import app.claims.repository.ClaimRepository
import app.claims.usecase.ClaimUseCase
import app.file.transfer.FileApiImpl
import app.personaldata.domain.ClaimInteractorImpl
import app.upload.WebDawFileRepository
import app.subscriptions.audit.SubscriptionAuditTracker
import app.tortelin.RenameInteractorImpl
import app.ui.finance.overdraft.maps.LinkRetryCounter
import app.ui.finance.overdraft.maps.LinkRetryPolicy
import app.chatlist.di.DialogDataSources
import app.chat.client.ChatEndpointImpl
import app.chat.client.ChatServiceImpl
import app.chat.client.SettingsCachingEndpoint
import app.chat.client.core.endpoint.api.impl.ChatApiImpl
import app.chat.ping.AsyncEndpointPingSenderImpl
import app.chat.ping.PingOperationImpl
import app.chat.ping.PingingChatClient
import app.chat.remote.ChatRemoteSource
import app.chat.remote.ChatSourceTag
import app.chat.screen.ChatRouter
import chat.provider.ChatFileNames
import chat.provider.ChatSettingsProvider
import chat.provider.OmniTokenInvoker
import chat.provider.OmniTokenProvider
import core.chat.ChatStrings
import app.access.AccessStorage
import app.antifraud.AntifraudSource
import app.auth.TokenProviderImpl
import app.auth.data.AuthRepositoryImpl
import app.auth.data.mapper.LoginEventMapper
import app.auth.token.AntifraudHandlerImpl
import app.auth.token.LoginTokenScopeInteractorImpl
import app.billboard.mapper.CookieMapper
import app.device.DeviceIdStorage
import app.finance.mapping.AuthRefreshInteractor
import app.finance.mapping.TokenInteractor
import app.parser.ResponseParser
import app.pin.PinStorage
import app.realm.RealmProvider
import app.config.PermissionSettings
import app.dto.switchmap.LimitInteractorImpl
import app.chargepay.mapper.ChargeExecutedMapper
import app.chargepay.mapper.ChargePaymentMapper
import app.payment.charge.model.PaymentsMapper
import app.dto.switchmap.LimitRepositoryImpl
import app.dto.switchmap.LimitValidatorImpl
import app.dto.switchmap.model.LimitsMapper
import app.ops.mapping.ActionDataSource
import app.session.SessionManagerImpl
import auth.AuthInteractorImpl
import auth.BasicTokenProviderImpl
import auth.Encrypted
import auth.mapper.AuthCodeMapper
import auth.mapper.AuthTokenMapper
import auth.mapper.LoginResponseErrorMapper
import auth.unauthorized.viewmodel.AuthAuditor
import ru.teltarel.mbdg.android.client_sdk.ClientIdModule
import app.analytics.AuditInteractor
import app.elnorix.issue.model.CardIssueAuditor
import googlepay.card.CardTokenizerImpl
import app.analytics.AuditMetricsTracker
import app.bank.mobile.core.session.SessionLock
import app.cards.mapping.UnblockStateStore
import ru.teltarel.mbdg.android.client_sdk.global.GlobalErrorHandlerAspect
import app.config.PreferenceStore
import app.config.StringResources
import app.config.TemplateSettings
import app.data.DataSource
import app.data.audit.AuditRepository
import app.rateapp.RatingExperimentInteractor
import app.data.filter.CardRepository
import app.finance.repository.FinanceRepository
import app.finance.navigation.AccountDetailsNavigation
import app.mobile.client.core.di.DataComponent
import androidx.navigation.NavController
import com.example.mobile.android.di.FavoriteBankModule
import app.googlepay.api.GooglePayClient
import app.history.navigation.screen.HintState
import app.history.navigation.screen.PageState
import app.history.navigation.screen.ViewState
import app.store.BillboardClient
import googlepay.card.GooglePayManagerFactory
import googlepay.card.RemoteOpcProvider
import app.store.FinanceStore
import app.loyalty.navigation.LoyaltyRepository
import app.store.FinanceStoreImpl
import app.ixvelor.work.TemplateRepository
import app.ixvelor.work.FileRepository
import app.autopay.data.AutoPayMapper
import app.client.platform.main.di.AddressInteractorProvider
import app.autopay.data.AutoPayProviderDetailsMapper
import app.autopay.data.AutoPayRemoveMapper
import app.autopay.data.AutoPayRepository
import app.autopay.data.AutoPayRepositoryImpl
import app.vendor.model.VendorProductMapper
import app.client.core.UiComponent
import vcc.card.di.CardComponent
import ui.autopay.navigation.audit.AuditEventTracker
import selectcard.domain.SelectCardInteractor
import selectcard.domain.SelectCardInteractorImpl
import ui.autopay.navigation.audit.AuditTracker
import app.vendor.model.VendorProductResultMapper
import app.profile.settings.push.mapper.PushSetDeviceStatusDataMapper
import app.push.PushInteractor
import app.push.PushInteractorImpl
import app.push.PushRepositoryImpl
import app.push.mapper.PushDeviceDataMapper
import app.push.mapper.PushFcmDataMapper
import app.push.mapper.PushMFMDeviceDataMapper
import com.elvevan.android.push_lite.PushController
import push.subscription.mapper.MfmSubscriptionMapper
import push.subscription.mapper.PushAlertMapper
import push.subscription.mapper.PushMfmSubscriptionResultMapper
import push.subscription.mapper.ResultMapper
import ru.teltarel.mbdg.android.App
import ru.teltarel.mbdg.android.UserSession
import ru.teltarel.mbdg.android.datasource.models.FinanceType
import ru.teltarel.mbdg.android.googlepay.GooglePayManagerContext

/**
 * The app's DI root, created once by Koin from [App.createAppComponent]. Each member creates, on
 * first use, the real class its callers expect.
 */
class AppComponentImpl(
    val app: App,
    private val session: UserSession
) : AppComponent2, DataSource {

    override val settings: PreferenceStore
        get() = session.settings

    val authorization: UserSession
        get() = session

    override val sessionLock: SessionLock
        get() = session.sessionLock

    override val unblockStateStore by lazy { UnblockStateStore() }

    override val templateSettings by lazy { TemplateSettings(app) }

    override val billboardClient by lazy { BillboardClient(app) }

    override val services: BillboardClient
        get() = billboardClient

    override val clientSdk: BillboardClient
        get() = billboardClient

    override val financeStore: FinanceStore by lazy { FinanceStoreImpl(session.settings, RealmProvider()) }

    override val store: FinanceStore
        get() = financeStore

    override val actionsStore: FinanceStore
        get() = financeStore

    override val templateDao: FinanceStore
        get() = financeStore

    override val loyaltyRepository by lazy { LoyaltyRepository(billboardClient.loyaltyService) }

    override val loyaltyProgramsRepository: FinanceStore
        get() = financeStore

    override val templateRepository by lazy { TemplateRepository(billboardClient) }

    override val fileRepository by lazy { FileRepository(billboardClient) }

    override val financeRepository: FinanceRepository by lazy { AccountDataSource(RealmProvider()) }

    override val cardRepository: CardRepository by lazy { CardDataSource(RealmProvider()) }

    override fun cardStore() = cardRepository

    override fun accountStore() = financeRepository

    /** The card application's bank calls and its screens' injector. */
    val uiComponent by lazy { UiComponent(billboardClient.vccService) }
    val cardComponent by lazy { CardComponent(stringResources) }

    /** The stored data's pieces for the screens: the products list's products. */
    val dataComponent by lazy { DataComponent(RealmProvider()) }

    /** Opens the details sheet of the account with the given code. */
    val productDetailsNavigator: (String) -> (NavController) -> Unit = ::AccountDetailsNavigation

    /** The texts of the rename screen. */
    val rootComponent: StringResources
        get() = stringResources

    /** The bank's renames of products and cards, and the stored names they change. */
    val renameDependencies by lazy { RenameInteractorImpl(financeRepository, cardRepository, billboardClient.financeService, billboardClient.cardService) }

    /** Counts the product pages opened from product pages (FinanceNavigator). */
    val financeNavigator: LinkRetryPolicy by lazy { LinkRetryCounter() }

    override val stringResources by lazy { StringResources(app) }

    override val source: StringResources
        get() = stringResources

    override val moduleMarker: StringResources
        get() = stringResources

    override val screenSource: StringResources
        get() = stringResources

    override val dataSource: StringResources
        get() = stringResources

    override val strings: StringResources
        get() = stringResources

    val screenComponent: StringResources
        get() = stringResources

    /** The texts, as the about screen's binder names them. */
    val dependencies: StringResources
        get() = stringResources

    /** The session's rate-app interactor, as the failed screen's binder takes it. */
    val sessionConfig: SessionConfigHolder by lazy { SessionConfigHolder(billboardClient.auditService) }

    override val sessionConfigHolder: SessionConfigHolder
        get() = sessionConfig

    /** What the product screens take from the root. */
    override val financeDependencies: FinanceDependencies by lazy { FinanceDependenciesImpl(this) }

    /** The operation history: its pages, items and the search's bank calls. */
    val historyDependencies: HistoryComponent by lazy { HistoryDependenciesImpl(this) }

    /** [historyDependencies], as the deposit screen's binder names it. */
    val historyModule: HistoryComponent
        get() = historyDependencies

    override val appComponent: HistoryComponent
        get() = historyDependencies

    override val searchState = ViewState(PageState.Idle, HintState.Empty)

    // The deposit flows (area "deposits").
    override val depositRepositoryProvider by lazy { DepositRepositoryProvider(billboardClient) }

    /** [depositRepositoryProvider], as the deposit settings screen asks for it. */
    val depositComponent: DepositRepositoryProvider
        get() = depositRepositoryProvider

    override val host: StringResources
        get() = stringResources

    override val marker: StringResources
        get() = stringResources

    override val precondition: StringResources
        get() = stringResources

    override val profile: FinanceDependencies
        get() = financeDependencies

    override val financeFeatures = setOf(FinanceType.CURRENT, FinanceType.ACCOUNT_SAVINGS)

    /** The bank's Google Pay calls (card OPC, token references). */
    override val googlePayApi by lazy { GooglePayClient(billboardClient.transport) }

    override val digitalCardApi get() = billboardClient.cardService

    /** Builds the Google Pay manager of the activity that hosts the card screens. */
    internal val googlePayManagerFactory by lazy { GooglePayManagerFactory(RemoteOpcProvider(googlePayApi)) }

    /** Google Pay as the card screens use it: the manager of the activity they attach it to. */
    val googlePayWallet: GooglePayManagerContext<*> by lazy { GooglePayManagerContext<Nothing>() }

    override val actionRepository by lazy { ActionDataSource(ActionRepositoryImpl(RealmProvider())) }

    override val paramsProvider: FavoriteBankModule
        get() = elriFenModule

    override val elriFenModule by lazy { FavoriteBankModule(billboardClient.clientSettingsService, financeRepository, ActionRepositoryImpl(RealmProvider())) }

    /** The audit events and metrics waiting for AuditWork to send them. */
    val auditRepository by lazy { AuditRepository() }

    override val auditInteractor: AuditInteractor by lazy { AuditMetricsTracker(auditRepository) }

    /** The digital card issues' audit, from the chosen card to the issue's result. */
    val cardIssueAuditor by lazy { CardIssueAuditor(auditInteractor) }

    /** The audit of adding cards to Google Pay. */
    internal val cardTokenizer by lazy { CardTokenizerImpl(auditInteractor) }
    override val eventBus get() = cardIssueAuditor

    override fun dataSources() = DialogDataSources(billboardClient)

    override val chatClient: ChatStrings by lazy { ChatFileNames(stringResources) }

    override val chatRouter by lazy { ChatRouter() }

    /** The chat's client on the bank's chat settings and token, pinging while it is active. */
    override val chatInteractor by lazy {
        val remote = ChatRemoteSource(billboardClient.transport)
        val settings = ChatSettingsProvider(remote, ChatSourceTag())
        val api = ChatApiImpl(settings, OmniTokenInvoker(OmniTokenProvider(remote, ChatSourceTag())))
        val endpoint = SettingsCachingEndpoint(
            PingingChatClient(ChatEndpointImpl(chatClient, api), AsyncEndpointPingSenderImpl(PingOperationImpl(settings)))
        )
        api.endpoint = endpoint
        ChatServiceImpl(endpoint, endpoint)
    }

    override val ratingExperimentInteractor by lazy { RatingExperimentInteractor(billboardClient.auditService) }

    // The login: the auth form, the passcode and the tokens (area "start").
    val deviceIdStorage by lazy { DeviceIdStorage(settings.preferences) }

    val pinStorage by lazy { PinStorage(settings.preferences) }

    val tokenInteractor by lazy { TokenInteractor() }

    override val tokenProvider by lazy { TokenProviderImpl(tokenInteractor) }

    val clientIdModule by lazy { ClientIdModule(app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: "1.0") }

    val basicTokenProvider by lazy { BasicTokenProviderImpl(Encrypted(settings.preferences)) }

    val authRepository by lazy {
        AuthRepositoryImpl(billboardClient.authService, AuthCodeMapper(CookieMapper()), AuthTokenMapper(), LoginResponseErrorMapper(CookieMapper()), LoginEventMapper())
    }

    val authInteractor by lazy {
        AuthInteractorImpl(basicTokenProvider, clientIdModule, authRepository, tokenInteractor, AccessStorage(settings.preferences), deviceIdStorage, antifraudSource)
    }

    val authRefreshInteractor by lazy { AuthRefreshInteractor(authRepository, basicTokenProvider, clientIdModule, deviceIdStorage, tokenInteractor) }

    internal val loginTokenScopeInteractor by lazy { LoginTokenScopeInteractorImpl(authRefreshInteractor) }

    val antifraudSource by lazy { AntifraudSource(settings.preferences) }

    internal val antifraudHandler by lazy { AntifraudHandlerImpl(ResponseParser(), antifraudSource) }

    val authAuditor by lazy { AuthAuditor(auditInteractor) }

    // The promo splash (area "start").
    val realmProvider by lazy { RealmProvider() }

    val sessionManager by lazy { SessionManagerImpl(session) }

    // Unblocking by passport (area "start").
    override val permissionSettings by lazy { PermissionSettings(app) }

    /** The bank's limits on transfers and payments, and the check of a sum against them. */
    val limitValidator by lazy { LimitValidatorImpl(stringResources) }

    val limitInteractor by lazy { LimitInteractorImpl(LimitRepositoryImpl(billboardClient.limitService, LimitsMapper()), stringResources, limitValidator) }

    /** Opens the app-wide notices (update, blocked, anti-fraud...) over the resumed screen. */
    val globalErrorHandlerAspect by lazy { GlobalErrorHandlerAspect(app, unblockStateStore) }

    override val provideErrorHandlerManager: GlobalErrorHandlerAspect
        get() = globalErrorHandlerAspect

    // Recurring payments (area "recurring").
    val autoPayRepository: AutoPayRepository by lazy {
        AutoPayRepositoryImpl(
            billboardClient.mobileAutoPayService, AutoPayMapper(), AutoPayProviderDetailsMapper(),
            billboardClient.vendorService, VendorProductResultMapper(VendorProductMapper()), AutoPayRemoveMapper()
        )
    }

    /** Keeps an autopayment's audit operation from the create screen to the confirm screen. */
    val autoPayAudit: AuditTracker by lazy { AuditEventTracker(auditInteractor) }

    /** The address suggestions (area "profile"). */
    val addressInteractorProvider by lazy { AddressInteractorProvider(billboardClient.saleService) }

    override val claimRepositoryHolder by lazy { ClaimRepositoryHolder(ClaimRepository(billboardClient.claimsService), MutableLiveData()) }

    /** The result screen's models of the free-form claim. */
    fun claimsMapper() = ClaimsMapper(stringResources)

    override val claimsRepositoryHolder by lazy { ClaimsRepositoryHolder(ClaimsRepository(WebDawFileRepository(FileApiImpl(billboardClient.transport)))) }

    override val personalDataComponent by lazy {
        PersonalDataComponent(ClaimInteractorImpl(ClaimUseCase(billboardClient.claimsService), claimRepositoryHolder.claimFreeformHolder), addressInteractorProvider.interactor)
    }

    /** The provider payment's SMS code (area "charges"). */
    override val coreDeps: StringResources
        get() = stringResources
    override val paymentModule by lazy { PaymentModule(billboardClient, stringResources) }
    override val logRepository: AuditInteractor
        get() = auditInteractor

    /** Paying a found charge (area "charges"). */
    val chargePayComponent by lazy {
        ChargePayComponent(billboardClient.chargePaymentService, ChargePaymentMapper(), ChargeExecutedMapper(), PaymentsMapper(stringResources))
    }

    /** The SBP transfers by phone (transfers area). */
    val userProfile by lazy { UserProfile(billboardClient.instantPayService) }
    override val transfers get() = userProfile
    override val contactOperationStatsRepository by lazy { ContactOperationStatsRepository(financeStore, RealmProvider()) }

    /** The charge subscriptions of the profile (area "recurring"). */
    val subscriptionsComponent by lazy {
        SubscriptionsComponent(billboardClient.subscriptionsService, financeStore, SubscriptionAuditTracker(auditInteractor))
    }
    override val subscriptionRepository get() = subscriptionsComponent.repository
    override val subscriptionHandler by lazy { moneytransfer.subscriptions.domain.SubscriptionHandler(financeStore) }

    /** The cards a payment may be made from. */
    val selectCardInteractor: SelectCardInteractor by lazy {
        SelectCardInteractorImpl(ActionRepositoryImpl(RealmProvider()), cardRepository, financeRepository)
    }

    /** The device's push registration with the bank, on the push SDK's controller (area "profile"). */
    val pushInteractor: PushInteractor by lazy {
        val results = PushMfmSubscriptionResultMapper(ResultMapper(), MfmSubscriptionMapper(PushAlertMapper()))
        val repository = PushRepositoryImpl(
            billboardClient.pushService, PushDeviceDataMapper(PushMFMDeviceDataMapper(), PushFcmDataMapper()), PushSetDeviceStatusDataMapper(), results
        )
        PushInteractorImpl(repository, PushController.getInstance(app))
    }
}
