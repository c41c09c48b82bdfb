package app.store

import android.content.Context
import android.preference.PreferenceManager
import io.realm.Realm
import lib.base.client.api.request.ApiManager
import ru.teltarel.mbdg.android.client_sdk.services.AccountPayService
import ru.teltarel.mbdg.android.client_sdk.services.ActionService
import ru.teltarel.mbdg.android.client_sdk.services.AliasService
import ru.teltarel.mbdg.android.client_sdk.services.ExchangeService
import ru.teltarel.mbdg.android.client_sdk.services.AuditService
import ru.teltarel.mbdg.android.client_sdk.services.AuditServiceImpl
import ru.teltarel.mbdg.android.client_sdk.services.AuthService
import ru.teltarel.mbdg.android.client_sdk.services.BillboardService
import ru.teltarel.mbdg.android.client_sdk.services.CardPayService
import ru.teltarel.mbdg.android.client_sdk.services.CardService
import ru.teltarel.mbdg.android.client_sdk.services.ChargePaymentService
import ru.teltarel.mbdg.android.client_sdk.services.ChronologyService
import ru.teltarel.mbdg.android.client_sdk.services.ClaimsService
import ru.teltarel.mbdg.android.client_sdk.services.ClientSettingsService
import ru.teltarel.mbdg.android.client_sdk.services.CreditPayService
import ru.teltarel.mbdg.android.client_sdk.services.CurrentService
import ru.teltarel.mbdg.android.client_sdk.services.DeeplinkService
import ru.teltarel.mbdg.android.client_sdk.services.DepositService
import ru.teltarel.mbdg.android.client_sdk.services.DialogService
import ru.teltarel.mbdg.android.client_sdk.services.DirectDebitService
import ru.teltarel.mbdg.android.client_sdk.services.FenbeVikService
import ru.teltarel.mbdg.android.client_sdk.services.FinanceService
import ru.teltarel.mbdg.android.client_sdk.services.InstantPayService
import ru.teltarel.mbdg.android.client_sdk.services.LimitService
import ru.teltarel.mbdg.android.client_sdk.services.LoyaltyService
import ru.teltarel.mbdg.android.client_sdk.services.MobileAutoPayService
import ru.teltarel.mbdg.android.client_sdk.services.NalogService
import ru.teltarel.mbdg.android.client_sdk.services.NotificationsService
import ru.teltarel.mbdg.android.client_sdk.services.OperationTemplateService
import ru.teltarel.mbdg.android.client_sdk.services.PersoneticsService
import ru.teltarel.mbdg.android.client_sdk.services.ProductCatalogService
import ru.teltarel.mbdg.android.client_sdk.services.PushService
import ru.teltarel.mbdg.android.client_sdk.services.QrRecognitionService
import ru.teltarel.mbdg.android.client_sdk.services.RegistrationService
import ru.teltarel.mbdg.android.client_sdk.services.RepaymentService
import ru.teltarel.mbdg.android.client_sdk.services.SaleService
import ru.teltarel.mbdg.android.client_sdk.services.SavingService
import ru.teltarel.mbdg.android.client_sdk.services.SearchPaymentsService
import ru.teltarel.mbdg.android.client_sdk.services.SplashService
import ru.teltarel.mbdg.android.client_sdk.services.SubscriptionsService
import ru.teltarel.mbdg.android.client_sdk.services.TariffService
import ru.teltarel.mbdg.android.client_sdk.services.VccService
import ru.teltarel.mbdg.android.client_sdk.services.VendorPaymentService
import ru.teltarel.mbdg.android.client_sdk.services.VendorService
import ru.teltarel.mbdg.android.pojos.AccessTokenObject

/**
 * The bank API client: one [ApiManager] (the transport) and every service on it. The manager
 * reads the server's address from the default preferences' [BASE_URL] at each call (this machine
 * when unset) and sends the access token that the login flow stored in Realm.
 */
class BillboardClient(context: Context) {

    private val settings = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)

    val transport = ApiManager({ settings.getString(BASE_URL, null) ?: DEFAULT_BASE_URL }, ::accessToken)

    val accountPayService = AccountPayService(transport)
    val exchangeService = ExchangeService(transport)
    internal val actionService = ActionService(transport)
    internal val aliasService = AliasService(transport)
    val auditService: AuditService = AuditServiceImpl(transport, transport, transport)
    val authService = AuthService(transport)
    val billboardService = BillboardService(transport)
    val cardPayService = CardPayService(transport)
    val cardService = CardService(transport)
    val chargePaymentService = ChargePaymentService(transport)
    val chronologyService = ChronologyService(transport)
    val claimsService = ClaimsService(transport)
    val clientSettingsService = ClientSettingsService(transport)
    val creditPayService = CreditPayService(transport)
    val currentService = CurrentService(transport)
    val deeplinkService = DeeplinkService(transport)
    val depositService = DepositService(transport)
    val dialogService = DialogService(transport)
    val directDebitService = DirectDebitService(transport)
    val fenbeVikService = FenbeVikService(transport)
    val financeService = FinanceService(transport)
    val instantPayService = InstantPayService(transport)
    val limitService = LimitService(transport)
    val loyaltyService = LoyaltyService(transport)
    val mobileAutoPayService = MobileAutoPayService(transport)
    val nalogService = NalogService(transport)
    internal val notificationsService = NotificationsService(transport)
    internal val templateService = OperationTemplateService(transport)
    internal val personeticsService = PersoneticsService(transport)
    val productCatalogService = ProductCatalogService(transport)
    val pushService = PushService(transport)
    val qrRecognitionService = QrRecognitionService(transport)
    val registrationService = RegistrationService(transport)
    val repaymentService = RepaymentService(transport)
    val saleService = SaleService(transport)
    internal val savingService = SavingService(transport)
    val searchPaymentsService = SearchPaymentsService(transport)
    val splashService = SplashService(transport)
    val subscriptionsService = SubscriptionsService(transport)
    val tariffService = TariffService(transport)
    val vccService = VccService(transport)
    internal val vendorPaymentService = VendorPaymentService(transport)
    val vendorService = VendorService(transport)

    /** "<type> <token>" of the stored access token, or null before login. */
    private fun accessToken(): String? = Realm.getDefaultInstance().use { realm ->
        realm.where(AccessTokenObject::class.java).findFirst()?.let { token -> token.accessToken?.let { "${token.tokenType ?: "Bearer"} $it" } }
    }

    companion object {
        /** The preference that holds the bank server's base URL. */
        const val BASE_URL = "API_BASE_URL"
        const val DEFAULT_BASE_URL = "http://localhost:8080/"
    }
}
