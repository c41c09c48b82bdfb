package app.store

import app.billboard.mapper.ActionMapper
import app.billboard.mapper.OperationMapper
import app.config.PreferenceStore
import app.finance.mapper.BalanceMapper
import app.finance.mapper.CardMapper
import app.finance.mapper.CreditMapper
import app.finance.mapper.FinanceMapper
import app.finance.mapper.SavingsMapper
import app.finance.mapper.SchedulePaymentMapper
import app.realm.RealmProvider
import ru.teltarel.mbdg.android.client_sdk.dto.action.ActionDto
import ru.teltarel.mbdg.android.client_sdk.dto.finance.FinanceDto
import ru.teltarel.mbdg.android.client_sdk.dto.vcc.CardDto
import ru.teltarel.mbdg.android.new_pojos.ActionDb
import ru.teltarel.mbdg.android.new_pojos.BalanceDb
import ru.teltarel.mbdg.android.new_pojos.CardDb
import ru.teltarel.mbdg.android.new_pojos.CreditDb
import ru.teltarel.mbdg.android.new_pojos.FinanceDb
import ru.teltarel.mbdg.android.new_pojos.Operation
import ru.teltarel.mbdg.android.new_pojos.SavingsDb
import ru.teltarel.mbdg.android.new_pojos.SchedulePaymentDb
import ru.teltarel.mbdg.android.new_pojos.SubscriptionAttrDb
import ru.teltarel.mbdg.android.new_pojos.SubscriptionDb
import androidx.work.OneTimeWorkRequest
import java.util.concurrent.Executor
import ru.teltarel.mbdg.android.new_pojos.CardLoyalty
import ru.teltarel.mbdg.android.new_pojos.Loyalty
import ru.teltarel.mbdg.android.new_pojos.NotificationDb
import app.billboard.mapper.BannerFigureIndexMapper
import app.billboard.mapper.BannerFigureMapper
import app.billboard.mapper.ElementStyleMapper
import app.billboard.mapper.FigureStyleMapper
import app.billboard.mapper.LinkDescriptionMapper
import app.billboard.mapper.UIElementMapper
import app.billboard.mapper.UIElementRectMapper
import app.billboard.mapper.UITextMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import ru.teltarel.mbdg.android.client_sdk.dto.billboard.BannerFigureDto
import ru.teltarel.mbdg.android.client_sdk.dto.billboard.ElementStyleDto
import ru.teltarel.mbdg.android.client_sdk.dto.billboard.FigureStyleDto
import ru.teltarel.mbdg.android.new_pojos.BannerFigureDb
import ru.teltarel.mbdg.android.new_pojos.ElementStyleDb
import ru.teltarel.mbdg.android.new_pojos.FigureStyleDb
import ru.teltarel.mbdg.android.works.works.LoyaltyWork
import ru.teltarel.mbdg.android.new_pojos.TemplateDb
import ru.teltarel.mbdg.android.new_pojos.TemplateDetailDb
import ru.teltarel.mbdg.android.new_pojos.TemplateLogoDb
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.instant.data.ClientInfoPhoneDb

/**
 * [FinanceStore] on the app's Realm: each update replaces what was stored of its kind in one
 * write transaction. Writes run on the caller's thread (the works already run off the main one).
 */
class FinanceStoreImpl(
    private val settings: PreferenceStore,
    private val realmProvider: RealmProvider
) : FinanceStore {

    private val cardMapper = CardMapper()
    private val financeMapper = SchedulePaymentMapper().let { schedule ->
        FinanceMapper(BalanceMapper(), SavingsMapper(cardMapper), CreditMapper(schedule, cardMapper))
    }
    private val actionMapper = ActionMapper(OperationMapper())

    val isReady: Boolean
        @JvmName("ready") get() = settings.isAuthorized

    override fun isReady(): Boolean = isReady

    override fun executor(): Executor = Executor { it.run() }

    override fun setFinance(finance: FinanceDto?) = write {
        delete(FinanceDb::class.java)
        delete(BalanceDb::class.java)
        delete(SavingsDb::class.java)
        delete(CreditDb::class.java)
        delete(SchedulePaymentDb::class.java)
        if (finance != null) {
            insert(financeMapper.toDb(finance))
        }
    }

    override fun updateCards(cards: List<CardDto>) = write {
        delete(CardDb::class.java)
        insert(cards.map(cardMapper::toDb))
    }

    override fun updateActions(actions: List<ActionDto>) = write {
        delete(ActionDb::class.java)
        delete(Operation::class.java)
        insert(actions.map(actionMapper::toActionDb))
    }

    override fun saveClientInfoPhone(phone: ClientInfoPhoneDb) = write {
        delete(ClientInfoPhoneDb::class.java)
        insert(phone)
    }

    override fun saveTemplates(templates: List<TemplateDb>) = write {
        delete(TemplateDb::class.java)
        delete(TemplateDetailDb::class.java)
        insert(templates)
    }

    override fun saveTemplateLogos(logos: List<TemplateLogoDb>) = write {
        delete(TemplateLogoDb::class.java)
        insert(logos)
    }

    override fun update(subscriptions: List<SubscriptionDb>) = write {
        delete(SubscriptionDb::class.java)
        delete(SubscriptionAttrDb::class.java)
        insert(subscriptions)
    }

    override val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun updateFigures(figures: List<BannerFigureDto>) = write {
        delete(BannerFigureDb::class.java)
        insert(figures.map { BannerFigureMapper(UIElementMapper(), LinkDescriptionMapper(), BannerFigureIndexMapper()).toFigureDb(it) })
    }

    override fun saveElementStyles(styles: List<ElementStyleDto>) = write {
        delete(ElementStyleDb::class.java)
        insert(styles.map { ElementStyleMapper(UITextMapper(), UIElementRectMapper()).toStyleDb(it) })
    }

    override fun saveFigureStyles(styles: List<FigureStyleDto>) = write {
        delete(FigureStyleDb::class.java)
        insert(styles.map { FigureStyleMapper().toFigureStyleDb(it) })
    }

    override fun updateNotifications(notifications: List<NotificationDb>) = write {
        delete(NotificationDb::class.java)
        insert(notifications)
    }

    override fun notifications(): List<NotificationDb> =
        realmProvider.realm.use { it.copyFromRealm(it.where(NotificationDb::class.java).findAll()) }

    override fun subscriptions(): List<SubscriptionDb> =
        realmProvider.realm.use { it.copyFromRealm(it.where(SubscriptionDb::class.java).findAll()) }

    override fun removeSubscription(id: String) = write {
        where(SubscriptionDb::class.java).equalTo("name", id).findAll().deleteAllFromRealm()
    }

    override fun updateSubscription(subscription: SubscriptionDb) = write {
        where(SubscriptionDb::class.java).equalTo("name", subscription.name).findFirst()?.provider = subscription.provider
    }

    override fun loadLoyalties() = OneTimeWorkRequest.from(LoyaltyWork::class.java)

    override fun saveLoyalties(loyalties: List<Loyalty>) = write {
        delete(Loyalty::class.java)
        delete(CardLoyalty::class.java)
        insert(loyalties)
    }

    override fun getLoyalty(code: String): Loyalty? = realmProvider.realm.use { realm ->
        realm.where(Loyalty::class.java).equalTo("code", code).findFirst()?.let(realm::copyFromRealm)
    }

    private fun write(block: io.realm.Realm.() -> Unit) {
        realmProvider.realm.use { realm -> realm.executeTransaction { it.block() } }
    }
}
