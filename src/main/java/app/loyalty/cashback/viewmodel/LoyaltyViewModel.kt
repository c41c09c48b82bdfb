/*
 * Drives the loyalty hub that switches between a cashback and a travel program. A job scheduled as
 * "loyalty_work" reports through onWorkChanged. On success, both programs are read from the store
 * and mapped into LiveData models. The data source's models are then compared to pick the tab, and
 * any tab change goes through setCashbackSelected and applyBonusSelection. Failures close the
 * audit meter with random ids and publish Failed. interactor must be assigned before
 * selectedCardId is set or resetSelections runs.
 */
package app.loyalty.cashback.viewmodel

import androidx.lifecycle.MutableLiveData
import app.analytics.AuditInteractor
import app.analytics.AuditMetricsTracker
import app.base.BaseViewModel
import app.finance.store.ActionsStoreContract
import app.finance.store.FinanceAction
import app.store.FinanceStore
import app.loyalty.cashback.data.LoyaltyDataSource
import app.loyalty.cashback.prepare.CardOrderComparator
import app.loyalty.cashback.prepare.CardOrderTracker
import app.loyalty.cashback.prepare.CashbackPrepareInteractor
import app.loyalty.cashback.prepare.PrepareInteractor
import app.loyalty.cashback.ui.ActionEvent
import app.loyalty.cashback.ui.ViewAction
import app.loyalty.categories.CategoriesInteractor
import app.loyalty.navigation.CardActions
import app.loyalty.navigation.CashbackState
import app.loyalty.navigation.SelectedCardState
import app.loyalty.navigation.FragmentRouter
import app.loyalty.navigation.LoyaltyCardsHandler
import app.loyalty.navigation.LoyaltyRoute
import app.loyalty.navigation.OpenCashbackCard
import app.loyalty.navigation.OpenTravelCard
import app.loyalty.navigation.PopBackAction
import app.fragment.FragmentAware
import app.ui.util.ViewUtils
import app.work.PaymentStatus
import app.work.WorkObserver
import app.work.WorkInfo
import app.work.WorkScheduler
import common.extensions.navigate
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyProgram
import ru.teltarel.mbdg.android.datasource.models.LoyaltyModel
import ru.teltarel.mbdg.android.new_pojos.Loyalty
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.LoyaltyScreen
import java.math.BigDecimal
import java.util.UUID

class LoyaltyViewModel(
    private val repository: ActionsStoreContract,
    private val mapper: CategoriesInteractor,
    private val router: LoyaltyRoute,
    private val tabsRouter: CardActions,
    private val prepareInteractor: PrepareInteractor,
    private val auditInteractor: AuditInteractor
) : BaseViewModel(), WorkObserver, FragmentAware<LoyaltyScreen> {

    /**
     * This is lateinit, so setting selectedCardId or calling resetSelections before assigning it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var interactor: CashbackState

    /**
     * Every write is mirrored into interactor, including the automatic pick in
     * updateLoyaltyPrograms.
     */
    var selectedCardId: String? = null
        set(value) {
            field = value
            interactor.selectedCardId = value
        }
    /**
     * When true, updateLoyaltyPrograms replaces selectedCardId with the first card of the winning
     * program.
     */
    var needsCardSelection = false

    init {
        // Loading starts as soon as the view model is built; this and every other store read cast
        // repository to FinanceStore, so it must be one.
        ViewUtils.subscribe((repository as FinanceStore).loadLoyalties(), FinanceAction)
    }

    /** The card shown in the programs' screens, kept while the hub is. */
    val restoredState = SelectedCardState()

    /**
     * Starts with an Idle event because publishState ignores updates while the value is null.
     */
    val viewState = MutableLiveData<ActionEvent>(ActionEvent(ViewAction.Idle))
    val cashbackModel = MutableLiveData<LoyaltyModel>()
    val travelModel = MutableLiveData<LoyaltyModel>()

    /**
     * The name must match the check in onWorkChanged; the returned cancel action is invoked in
     * onCleared.
     */
    private val cancelWork = WorkScheduler.schedule("loyalty_work", this)

    /**
     * True means the cashback tab is current, which is also the starting tab before any data
     * arrives.
     */
    private var cashbackSelected = true

    /**
     * Content is built from the cashbackSelected field, not from isCashback; setCashbackSelected
     * updates that field before calling here.
     */
    fun applyBonusSelection(isCashback: Boolean) {
        if (isCashback) {
            (auditInteractor as AuditMetricsTracker).startLoyaltyMeter(ONE)
            (tabsRouter as LoyaltyCardsHandler).navigator.execute(OpenCashbackCard)
        } else {
            (auditInteractor as AuditMetricsTracker).startLoyaltyMeter(TWO)
            (tabsRouter as LoyaltyCardsHandler).navigator.execute(OpenTravelCard)
        }
        publishState(ViewAction.Content(buildBonusItems()))
    }

    /**
     * Safe casts skip routers that are not FragmentAware instead of throwing.
     */
    override fun attach(context: LoyaltyScreen) {
        (router as? FragmentAware<LoyaltyScreen>)
            ?.attach(context)
        (tabsRouter as? FragmentAware<LoyaltyScreen>)
            ?.attach(context)
    }

    override fun onWorkChanged(uniqueWorkName: String, work: WorkInfo) {
        // This observer may receive other jobs' updates, so only this view model's job name is
        // handled.
        if (uniqueWorkName != "loyalty_work") return

        when (work.status) {
            PaymentStatus.SUCCESS -> {
                val cashback = (repository as FinanceStore).getLoyalty("CASHBACK")
                val travel = (repository as FinanceStore).getLoyalty("TRAVEL")
                // Both programs are required; if either is missing, it is handled like a failed
                // job.
                if (cashback != null && travel != null) {
                    updateLoyaltyPrograms(cashback, travel)
                } else {
                    submitRandomRequest()
                    publishState(ViewAction.Failed)
                }
            }

            PaymentStatus.PROCESSING -> publishState(ViewAction.Processing)

            PaymentStatus.CANCELED,
            PaymentStatus.FAILED -> {
                submitRandomRequest()
                publishState(ViewAction.Failed)
            }

            else -> Unit
        }
    }

    fun setCashbackSelected(selected: Boolean) {
        // Acts only on a change, so repeating the current value neither navigates nor restarts the
        // meter.
        if (cashbackSelected != selected) {
            cashbackSelected = selected
            applyBonusSelection(selected)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Invokes the cancel action that WorkScheduler.schedule returned for loyalty_work.
        cancelWork()
    }

    fun submitRandomRequest() {
        // Each call uses two new random UUIDs, so no two recorded results share ids.
        val s = java.util.UUID.randomUUID().toString()
        val s2 = java.util.UUID.randomUUID().toString()
        (auditInteractor as AuditMetricsTracker).finishLoyaltyMeterViewResult(s, s2, null, true)
    }

    fun openLoyaltyScreen() {
        navigate((router as FragmentRouter).navigator, PopBackAction)
    }

    fun isCashbackSelected(): Boolean = cashbackSelected

    fun loadLoyaltyPrograms() {
        val cashback = (repository as FinanceStore).getLoyalty("CASHBACK")
        val travel = (repository as FinanceStore).getLoyalty("TRAVEL")
        if (cashback != null && travel != null) {
            updateLoyaltyPrograms(cashback, travel)
        } else {
            // Unlike onWorkChanged, a missing program here only resets ViewUtils and publishes no
            // state.
            ViewUtils.reset()
        }
    }

    fun updateLoyaltyPrograms(cashback: Loyalty?, travel: Loyalty?) {
        if (cashback != null) {
            cashbackModel.value = mapper.toLoyaltyModel(cashback)
        }

        var isTravel = false

        if (travel != null) {
            val model2 = mapper.toLoyaltyModel(travel)
            // A first guess at the tab is whether the current selectedCardId is a travel card; a
            // null id matches nothing, which leaves cashback.
            isTravel = model2.loyalties.any { it.cardId.equals(selectedCardId) }
            travelModel.value = model2
        }

        // From here on, the comparison uses the data source's models, not the arguments; the local
        // travelModel shadows the LiveData property.
        val source = (prepareInteractor as CashbackPrepareInteractor).source as LoyaltyDataSource
        val cashModel = source.cashbackModel()
        val travelModel = source.travelModel()
        val hasCash = cashModel?.loyalties?.isNotEmpty() == true
        val hasTravel = travelModel?.loyalties?.isNotEmpty() == true
        // Cashback wins ties. With bonuses 100 and 100, choiceCash is true; with 100 and 150, it
        // is false. If either list is empty, a missing model also makes it true.
        val choiceCash = if (cashModel != null && hasCash && travelModel != null && hasTravel) {
            cashModel.totalBonus.compareTo(travelModel.totalBonus) > 0
                    || cashModel.totalBonus.compareTo(travelModel.totalBonus) >= 0
        } else {
            cashModel == null
                    || travelModel == null
                    || cashModel.totalBonus.compareTo(travelModel.totalBonus) > 0
                    || cashModel.totalBonus.compareTo(travelModel.totalBonus) >= 0
        }

        // Travel wins only when it alone has cards or has the larger bonus
        val choice = if ((hasCash || !hasTravel) && ((hasCash && !hasTravel) || choiceCash)) {
            // Also reached when neither program has cards, as long as choiceCash holds.
            cashModel
        } else {
            travelModel
        }

        // isTravel is recomputed from the chosen program, overriding the card-based guess. The
        // first card under CardOrderComparator becomes selected, and an empty list sets the id to
        // null.
        if (needsCardSelection && choice != null) {
            isTravel = choice.program == LoyaltyProgram.TRAVEL

            val chosenModel = if (!isTravel) source.cashbackModel() else source.travelModel()
            val firstCard = chosenModel?.loyalties?.sortedWith(
                CardOrderComparator(CardOrderTracker())
            )?.firstOrNull()

            selectedCardId = firstCard?.cardId
        }

        // Exactly one Content state is published: through setCashbackSelected, which navigates
        // first, or directly when the tab already matches.
        if (isTravel && cashbackSelected) {
            setCashbackSelected(false)
        } else if (!isTravel && !cashbackSelected) {
            setCashbackSelected(true)
        } else {
            publishState(ViewAction.Content(buildBonusItems()))
        }
    }

    fun buildBonusItems(): List<String> {
        // With cashback selected, the bonus comes from travelModel, and the reverse otherwise; a
        // model not yet loaded counts as zero.
        val model = if (cashbackSelected) travelModel.value else cashbackModel.value
        val bonus = model?.totalBonus ?: BigDecimal.ZERO
        return mapper.buildBonusItems(bonus, cashbackSelected)
    }

    fun publishState(action: ViewAction) {
        // Each action gets a fresh ActionEvent wrapper.
        if (viewState.value != null) {
            viewState.value = ActionEvent(action)
        }
    }

    fun resetSelections() {
        // Requires interactor to be assigned; selectedCardId itself is left unchanged.
        interactor.cardIds.clear()
        interactor.categoryIds.clear()
        interactor.selectedIds.clear()
        ViewUtils.reset()
    }

    companion object {
        /**
         * Meter values used by applyBonusSelection: ONE on the cashback branch, TWO on the travel
         * branch.
         */
        val ONE = BigDecimal(1)
        val TWO = BigDecimal(2)
    }
}
