package autopay.create.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.autopay.contact.SelectContactModel
import app.autopay.data.AutoPayRepository
import app.autopay.model.AutoPayMinSumPresentationModel
import app.autopay.model.MobileAutoPayPrepareModel
import app.autopay.model.MobileAutoPayProviderDetail
import app.banking.client.core.stories.authorized.transfers.autopay.presentation.create.view.AutoPayFields
import app.banking.client.core.stories.authorized.transfers.autopay.presentation.create.view.GetPaymentStateOwner
import app.banking.client.core.stories.authorized.transfers.autopay.presentation.create.view.MinSum
import app.banking.client.core.stories.authorized.transfers.autopay.presentation.create.view.SelectCardState
import app.banking.client.core.stories.authorized.transfers.autopay.presentation.create.view.SelectedCardDetail
import app.banking.client.core.stories.authorized.transfers.autopay.presentation.create.view.VendorState
import app.base.BaseViewModel
import app.config.CurrencyCodes
import app.config.ModuleMarker
import app.config.StringResources
import app.fragment.FragmentAware
import app.livedata.LiveEvent
import app.payment.mapper.CardPresentationMapper
import app.payment.model.CardPresentationModel
import autopay.create.action.CardsLoaded
import autopay.create.action.LoadingAction
import autopay.create.action.PaymentAction
import autopay.create.action.ShowErrorAction
import autopay.create.action.VendorAction
import autopay.create.action.VendorsLoaded
import autopay.create.action.VendorsResult
import autopay.mapper.AutoPayConverter
import autopay.mapper.AutoPayMapper
import autopay.model.AutoPayLimitType
import common.extensions.toCurrencySymbol
import core.navigation.executeAction
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import selectcard.domain.SelectCardInteractor
import ui.autopay.navigation.AutoPayNavigator
import ui.autopay.navigation.AutoPayRouter
import ui.autopay.navigation.OpenContactScreenAction
import ui.autopay.navigation.audit.AuditTracker

/**
 * The autopayment create screen: the user's cards, the mobile operators and their top-up
 * thresholds from the bank, the form's values, and on confirm the autopayment to confirm. With
 * [autopayData] (an autopayment made from a mobile top-up) the phone, amount and card come from it
 * and the operator is the one it names.
 */
class MobileAutoPayViewModel(
    private val source: ModuleMarker,
    val router: AutoPayRouter,
    private val selectCardInteractor: SelectCardInteractor,
    private val cardPresentationMapper: CardPresentationMapper,
    val interactor: AutoPayConverter,
    private val autopayData: MobileAutoPayPrepareModel?,
    private val audit: AuditTracker,
    createType: BigDecimal?
) : BaseViewModel(), FragmentAware<Fragment> {

    private val state = MutableLiveData(
        SelectCardState(GetPaymentStateOwner.Disabled, VendorState.Loading, MinSum.Loading)
    )

    /** The list of thresholds to pick from and the operator they belong to. */
    val pickerEvent = LiveEvent<Pair<List<AutoPayMinSumPresentationModel>?, MobileAutoPayProviderDetail?>>()

    /** The operator's id when the autopayment is made from a top-up to it. */
    val autopayId: String? = autopayData?.productId
    var loadJob: Job? = null
        private set

    private val eventId: String = audit.startOperation(createType ?: BigDecimal.ZERO, "autopay.created")
    private var started = false
    private var cards: List<CardPresentationModel> = emptyList()
    private var card: CardPresentationModel? = null
    private var vendor: MobileAutoPayProviderDetail? = null
    private var sums: List<AutoPayMinSumPresentationModel>? = null
    private var sumHint: String? = null
    private var name: String? = null
    private var phone: String? = autopayData?.phoneNumber
    private var minSum: String? = null
    private var limit: String? = null
    private var amount: String? = autopayData?.amount?.toPlainString()

    fun getData(): LiveData<SelectCardState> = state

    override fun attach(context: Fragment) {
        (router as? FragmentAware<Fragment>)?.attach(context)
    }

    /** Loads the cards, then the operator of the top-up or the operators' list; once a model. */
    fun init() {
        if (started) return
        started = true
        loadJob = launch(ViewModelExceptionHandler(CoroutineExceptionHandler, this)) {
            if (autopayData != null) {
                reduceState(PaymentAction(GetPaymentStateOwner.Message(amount, phone)))
                reduceState(PaymentAction(GetPaymentStateOwner.ReadOnly))
            }
            if (autopayId == null) {
                InitCoroutine(this, this@MobileAutoPayViewModel).invokeSuspend()
            } else {
                reduceState(InitCardsCoroutine(this@MobileAutoPayViewModel).invokeSuspend())
                UpdateVendorInfoCoroutine(this, this@MobileAutoPayViewModel, false).invokeSuspend()
            }
        }
    }

    /** The user's cards; the top-up's card, else the first, is the one paying. */
    suspend fun initCards(): VendorsResult {
        cards = cardPresentationMapper.toModels(selectCardInteractor.getCards())
        card = cards.firstOrNull { it.id == autopayData?.cardId } ?: cards.firstOrNull()
        return CardsLoaded(card?.let(::detailOf), cards.size < 2)
    }

    /**
     * The operators the bank tops up: the one it names is applied, with several the default one
     * shows; an answer other than AUTP.00000 shows the error.
     */
    suspend fun loadVendors() {
        reduceState(LoadingAction)
        val providers = (interactor as AutoPayMapper).repository.getProvidersList()
        val list = providers.providers
        when {
            providers.name != "AUTP.00000" -> reduceState(ShowErrorAction)
            list?.size == 1 -> applyVendor(list.single(), false)
            else -> reduceState(VendorsLoaded(list.isNullOrEmpty()))
        }
    }

    fun reduceState(action: VendorsResult) {
        state.value = action.reduce(state.value!!)
    }

    /**
     * Shows [provider] with its thresholds: a min-max range is typed in by the user, fixed sums
     * are picked from a list ordered by their sort. [keepSelection] keeps the sum already picked.
     */
    fun applyVendor(provider: MobileAutoPayProviderDetail, keepSelection: Boolean) {
        vendor = provider
        if (!keepSelection) minSum = null
        val min = provider.minRechargeThreshold
        val max = provider.maxRechargeThreshold
        val fixed = provider.fixRechargeThreshold
        sums = fixed?.sortedWith(FieldComparator())?.map {
            AutoPayMinSumPresentationModel(it.sum.toPlainString(), CurrencyCodes.localCurrencyCode.toCurrencySymbol(), it.sum.toPlainString() == minSum)
        }?.takeIf { it.isNotEmpty() }
        sumHint = if (min != null && max != null) {
            String.format((source as StringResources).autopaySumRange, min.toPlainString(), max.toPlainString())
        } else null
        reduceState(VendorAction(MinSum.Success(provider, sums, sumHint, minSum, sums == null)))
        reduceState(PaymentAction(GetPaymentStateOwner.Hidden))
    }

    /** The confirm button follows the form: on when every field the bank needs is filled. */
    fun updateNumberInfobox() {
        val complete = listOf(name, phone, minSum, limit, amount).none { it.isNullOrBlank() } && card != null
        val payment = if (complete) GetPaymentStateOwner.Enabled else GetPaymentStateOwner.Disabled
        if (state.value?.payment != payment) reduceState(PaymentAction(payment))
    }

    fun onNameChanged(text: CharSequence?) {
        name = text?.toString()
        updateNumberInfobox()
    }

    fun onMinSumChanged(text: CharSequence?) {
        minSum = text?.toString()
        updateNumberInfobox()
    }

    fun onSumLimitChanged(text: CharSequence?) {
        limit = text?.toString()
        updateNumberInfobox()
    }

    fun onAmountChanged(text: CharSequence?) {
        amount = text?.toString()
        updateNumberInfobox()
    }

    fun onMinSumSelected(item: AutoPayMinSumPresentationModel) = savePickedMinSum(item)

    fun savePickedMinSum(item: AutoPayMinSumPresentationModel) {
        minSum = item.sum
        vendor?.let { reduceState(VendorAction(MinSum.Success(it, sums, sumHint, minSum, sums == null))) }
    }

    /** Opens the picker of the operator's fixed sums. */
    fun onVendorClick() {
        if (sums != null) pickerEvent.value = sums to vendor
    }

    fun onRepeatVendorClick() {
        loadJob = launch(ViewModelExceptionHandler(CoroutineExceptionHandler, this)) {
            LoadVendorsCoroutine(this@MobileAutoPayViewModel).invokeSuspend()
        }
    }

    /** The phone is picked from the contacts, unless the top-up gave it. */
    fun onPhoneFocusChanged(focused: Boolean) {
        if (focused && autopayData == null) (router as AutoPayNavigator).navContext.executeAction(OpenContactScreenAction)
    }

    /** The contact picked; the form, built anew on the way back, gets its values again. */
    fun onContactSelected(contact: SelectContactModel) {
        phone = contact.value
        reduceState(PaymentAction(GetPaymentStateOwner.Fields(AutoPayFields(name, phone, limit, amount))))
        updateNumberInfobox()
    }

    /** The next of the user's cards pays. */
    fun onCardClick() {
        if (cards.isEmpty()) return
        card = cards[(cards.indexOf(card) + 1) % cards.size]
        reduceState(CardsLoaded(card?.let(::detailOf), cards.size < 2))
        updateNumberInfobox()
    }

    fun onConfirmClick() {
        val model = (interactor as AutoPayMapper).toPresentationModel(
            name, card, amount, minSum, limit, AutoPayLimitType.MONTHLY,
            vendor?.providerName ?: "", vendor?.providerId ?: "", phone
        )
        router.openConfirmScreen(model, eventId)
    }

    override fun onError(throwable: Throwable) {
        audit.finishOperation(eventId, throwable.message)
        reduceState(ShowErrorAction)
    }

    private fun detailOf(card: CardPresentationModel) = SelectedCardDetail(
        card.name?.toString(), card.currency, card.balanceWithCurrency, card.cardNumber?.toString().orEmpty(),
        card.paymentSystem, card.type
    )
}
