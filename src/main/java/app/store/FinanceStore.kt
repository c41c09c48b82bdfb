package app.store

import ru.teltarel.mbdg.android.client_sdk.dto.action.ActionDto
import ru.teltarel.mbdg.android.client_sdk.dto.finance.FinanceDto
import ru.teltarel.mbdg.android.client_sdk.dto.vcc.CardDto
import app.finance.store.ActionsStoreContract
import androidx.work.OneTimeWorkRequest
import java.util.concurrent.Executor
import ru.teltarel.mbdg.android.new_pojos.Loyalty
import kotlinx.coroutines.CoroutineScope
import ru.teltarel.mbdg.android.client_sdk.dto.billboard.BannerFigureDto
import ru.teltarel.mbdg.android.client_sdk.dto.billboard.ElementStyleDto
import ru.teltarel.mbdg.android.client_sdk.dto.billboard.FigureStyleDto
import ru.teltarel.mbdg.android.new_pojos.NotificationDb
import ru.teltarel.mbdg.android.new_pojos.SubscriptionDb
import ru.teltarel.mbdg.android.new_pojos.TemplateDb
import ru.teltarel.mbdg.android.new_pojos.TemplateLogoDb
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.instant.data.ClientInfoPhoneDb

/**
 * The signed-in user's stored products: the finances, cards and allowed actions that the works
 * load from the bank and the screens read back.
 */
interface FinanceStore : ActionsStoreContract {

    /** True while a user is signed in, so that there is someone to store data for. */
    fun isReady(): Boolean

    fun isAvailable(): Boolean = isReady()

    /** [isReady], as the works read it. */
    val isAuthorized: Boolean get() = isReady()

    /** [isReady], as the notifications work reads it. */
    val isInitialized: Boolean get() = isReady()

    /** Where writes to the store run. */
    fun executor(): Executor

    /** Replaces the stored balances, savings and credits; null clears them. */
    fun setFinance(finance: FinanceDto?)

    fun updateCards(cards: List<CardDto>)

    fun updateActions(actions: List<ActionDto>)

    /** Keeps the client's own phone number (ClientInfoWork), in place of the one stored before. */
    fun saveClientInfoPhone(phone: ClientInfoPhoneDb)

    /** Replaces the stored payment templates (TemplatesWork). */
    fun saveTemplates(templates: List<TemplateDb>)

    /** Replaces the stored logos of the templates' payees (TemplateLogosWork). */
    fun saveTemplateLogos(logos: List<TemplateLogoDb>)

    /** Replaces the stored charge subscriptions with [subscriptions]. */
    fun update(subscriptions: List<SubscriptionDb>)

    /** Where the store's background writes run. */
    val scope: CoroutineScope

    /** Replaces the stored billboard banners (BillboardWorker). */
    fun updateFigures(figures: List<BannerFigureDto>)

    /** Replace the stored styles of the billboard's elements and banners (BillboardWorker). */
    fun saveElementStyles(styles: List<ElementStyleDto>)

    fun saveFigureStyles(styles: List<FigureStyleDto>)

    /** Replaces the stored bank notifications (NotificationsWork). */
    fun updateNotifications(notifications: List<NotificationDb>)

    /** The stored bank notifications. */
    fun notifications(): List<NotificationDb>

    /** The stored charge subscriptions. */
    fun subscriptions(): List<SubscriptionDb>

    fun removeSubscription(id: String)

    /** Renames the stored subscription of [subscription]'s id. */
    fun updateSubscription(subscription: SubscriptionDb)

    /** A request of the loyalty programs from the bank (LoyaltyWork), which stores them here. */
    fun loadLoyalties(): OneTimeWorkRequest

    /** Replaces the stored loyalty programs. */
    fun saveLoyalties(loyalties: List<Loyalty>)

    /** The stored program of [code] (CASHBACK or TRAVEL), or null. */
    fun getLoyalty(code: String): Loyalty?
}
