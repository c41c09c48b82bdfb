package app.client.di

import app.bank.mobile.core.session.SessionLock
import com.example.mobile.android.di.FavoriteBankModule
import app.cards.mapping.UnblockStateStore
import app.chatlist.di.DialogDataSources
import app.chat.client.ChatServiceImpl
import app.chat.screen.ChatRouter
import core.chat.ChatStrings
import app.config.PermissionSettings
import app.config.PreferenceStore
import app.config.StringResources
import app.config.TemplateSettings
import app.data.filter.CardRepository
import app.finance.repository.FinanceRepository
import app.rateapp.RatingExperimentInteractor
import app.store.BillboardClient
import app.elnorix.issue.model.CardIssueAuditor
import app.googlepay.api.GooglePayApi
import ru.teltarel.mbdg.android.client_sdk.services.CardService
import app.store.FinanceStore
import app.loyalty.navigation.LoyaltyRepository
import app.ixvelor.work.TemplateRepository
import app.ixvelor.work.FileRepository
import app.analytics.mapper.AuditEventMapper
import audit.AuditLogger
import audit.AuditTracker

/**
 * The DI root that Koin holds as a single: the app's settings, stores, services and the
 * factories that the screens and works build their parts from.
 */
interface AppComponent {
    val settings: PreferenceStore
    val sessionLock: SessionLock
    val unblockStateStore: UnblockStateStore
    val templateSettings: TemplateSettings

    /** The system's page where the user allows what the app asks for. */
    val permissionSettings: PermissionSettings

    /** The bank API: every service on the one transport. */
    val billboardClient: BillboardClient

    /** [billboardClient], under the names its callers use. */
    val services: BillboardClient
    val clientSdk: BillboardClient
    val serviceModule: BillboardClient get() = billboardClient

    /** The root, as NotificationsWork reaches its repositories. */
    val repositories: AppComponent get() = this

    /** The audit trace of the background notifications fetch (NotificationsWork). */
    val notificationRepository: AuditLogger get() = AuditTracker(auditInteractor)

    /** Turns a failed answer into the audit's error (the works' error reports). */
    val auditEventMapper: AuditEventMapper get() = AuditEventMapper()

    /** The signed-in user's stored products, under the names the works use. */
    val financeStore: FinanceStore
    val store: FinanceStore
    val actionsStore: FinanceStore
    val templateDao: FinanceStore

    /** The client's loyalty programs from the bank, and where LoyaltyWork stores them. */
    val loyaltyRepository: LoyaltyRepository
    val loyaltyProgramsRepository: FinanceStore

    /** The charge subscriptions at the bank, and what keeps them in the store (SubscriptionsWork). */
    val subscriptionRepository: moneytransfer.subscriptions.domain.SubscriptionRepositoryImpl
    val subscriptionHandler: moneytransfer.subscriptions.domain.SubscriptionHandler

    /** The stored savings and credits, read back for the screens. */
    val financeRepository: FinanceRepository

    /** The stored cards, read back for the screens. */
    val cardRepository: CardRepository

    /** The texts that screens, view models and mappers show. */
    val stringResources: StringResources

    /** [stringResources], as the binders hand it to the screens. */
    val source: StringResources
    val moduleMarker: StringResources

    /** The SBP default bank's interactor, as its confirmation screen takes it. */
    val paramsProvider: FavoriteBankModule
    val screenSource: StringResources
    val dataSource: StringResources
    val strings: StringResources

    /** Sends the rate-app answers as reviews (RateAppWork). */
    val ratingExperimentInteractor: RatingExperimentInteractor

    /** The templates' payee logos from the bank (TemplateLogosWork). */
    val templateRepository: TemplateRepository

    /** The user's files at the bank, such as statements (FileDownloadWork). */
    val fileRepository: FileRepository

    /** The repositories of the bank's dialogs (chat list, claims' chats). */
    fun dataSources(): DialogDataSources

    /** The chat with the operator (ChatScreen): its client, its texts and its way back. */
    val chatInteractor: ChatServiceImpl
    val chatClient: ChatStrings
    val chatRouter: ChatRouter

    /** The personal-data claim (ChangePersonalDataScreen): its rules, its files' uploads, its sending and draft. */
    val personalDataComponent: PersonalDataComponent
    val claimsRepositoryHolder: ClaimsRepositoryHolder
    val claimRepositoryHolder: ClaimRepositoryHolder

    /** The bank's digital card calls, Google Pay calls and the issue's audit, as the digital card result takes them. */
    val digitalCardApi: CardService
    val googlePayApi: GooglePayApi
    val eventBus: CardIssueAuditor

    /** The rate-app dialogs' session parts, and the audit that records their answers. */
    val sessionConfigHolder: SessionConfigHolder
    val auditInteractor: app.analytics.AuditInteractor
}
