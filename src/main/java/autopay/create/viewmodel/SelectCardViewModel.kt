/*
 * Drives the card-selection step of creating an autopay, keeping the screen's state in
 * stateLiveData as a SelectCardState. Cards come from selectCardInteractor and are mapped by
 * cardPresentationMapper; vendor data comes through the converter's repository. Every state change
 * either copies the current value or runs an action's reduce through dispatch, and does nothing
 * while the value is null. The constructor opens an audit operation whose tag is later finished on
 * error, aborted on cancel or passed to the confirm screen. When prepare data is supplied, card
 * loading starts at once and amount and phone are prefilled.
 */
package autopay.create.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import core.util.common.ext.handleError
import core.util.common.ext.navigate
import core.util.common.ext.toCurrencySymbol
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import app.config.CurrencyCodes
import app.config.ModuleMarker
import app.config.StringResources
import app.base.BaseViewModel
import app.fragment.FragmentAware
import app.livedata.LiveEvent
import ui.autopay.navigation.AutoPayNavigator
import ui.autopay.navigation.AutoPayRouter
import ui.autopay.navigation.OpenContactScreenAction
import ui.autopay.navigation.audit.AuditTracker
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.autopay.create.presentation.model.CardsState
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.autopay.create.presentation.model.ErrorState
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.autopay.create.presentation.model.OpenInputsAction
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.autopay.create.presentation.model.OpenVendorFormAction
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.autopay.create.presentation.model.PrepareAction
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.autopay.create.presentation.model.RequestBackAction
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.autopay.create.presentation.model.SelectCardResult
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.autopay.create.presentation.model.SelectCardState
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.autopay.create.presentation.model.ShowErrorAction
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.autopay.create.presentation.model.SubmitState
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.autopay.create.presentation.model.VendorsResult
import autopay.mapper.AutoPayConverter
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.autopay.domain.AutoPayConverterImpl
import autopay.model.AutoPayLimitType
import app.autopay.model.AutoPayMinSumPresentationModel
import app.autopay.model.MobileAutoPayInputsPresentationModel
import app.autopay.model.MobileAutoPayPrepareModel
import app.autopay.model.MobileAutoPayProviderDetail
import selectcard.domain.SelectCardInteractor
import app.payment.mapper.CardPresentationMapper
import app.payment.model.CardPresentationModel
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.vendor.multistep.step.presentation.model.SelectCardEventArgs
import ru.bank.mobile.android.userstories.common.presentation.view.utils.ViewUtils

/**
 * A non-null autopayData switches on the prefilled flow in init and supplies the product id and
 * the card to preselect; createType is only used to start the audit operation.
 */
internal class SelectCardViewModel(
    private val source: ModuleMarker,
    private val router: AutoPayRouter,
    private val selectCardInteractor: SelectCardInteractor,
    private val cardPresentationMapper: CardPresentationMapper,
    private val interactor: AutoPayConverter,
    private val autopayData: MobileAutoPayPrepareModel?,
    private val audit: AuditTracker,
    private val createType: BigDecimal?
) : BaseViewModel(), FragmentAware<Fragment> {

    /**
     * The screen starts with cards Loading, submit Empty and no error, until startAutopayFlow or
     * onError replaces these values.
     */
    val stateLiveData: MutableLiveData<SelectCardState> = MutableLiveData(
        SelectCardState(
            submit = SubmitState.Empty,
            cards = CardsState.Loading,
            error = ErrorState.None
        )
    )
    /**
     * A LiveEvent carries the card list, exposed read-only through events.
     */
    private val mutableEvents = LiveEvent<SelectCardEventArgs>()

    val events: LiveData<SelectCardEventArgs> = mutableEvents

    /**
     * The mapped cards are kept so publishCards can re-mark the selection and emit them again
     * without reloading.
     */
    private var cardList: List<CardPresentationModel>? = null
    private var selectedCard: CardPresentationModel? = null
    var selectedVendor: MobileAutoPayProviderDetail? = null
        private set

    /**
     * Only this setter checks for a change, so assigning the same name again skips the recompute;
     * every setter here skips it when the value is null, leaving the last submit state in place.
     */
    var recipientName: String? = null
        set(value) {
            if (value != field) {
                field = value
                if (value != null) updateSubmitState()
            }
        }
    var amount: String? = null
        set(value) {
            field = value
            if (value != null) updateSubmitState()
        }
    var comment: String? = null
        set(value) {
            field = value
            if (value != null) updateSubmitState()
        }
    var phone: String? = null
        set(value) {
            field = value
            if (value != null) updateSubmitState()
        }
    var reference: String? = null
        set(value) {
            field = value
            if (value != null) updateSubmitState()
        }

    /**
     * Filled only by fetchVendorInfo when the vendor response passes its check.
     */
    var vendorSuggestions: List<MobileAutoPayProviderDetail>? = null
        private set
    /**
     * applyVendor sets at most one of these two at a time; proceed hands both to the inputs form.
     */
    private var suggestedItems: List<AutoPayMinSumPresentationModel>? = null
    private var formattedSum: String? = null
    /**
     * autopayJob runs the vendor fetch from proceed and loadJob runs the card load, so onError and
     * loadCards can cancel them.
     */
    private var autopayJob: Job? = null
    private var loadJob: Job? = null

    /**
     * Starts as the prefilled product id, or null when there is no prepare data.
     */
    var autopayId: String? = autopayData?.productId
        private set

    /**
     * Used by onError, cancelAutopay and submitAutopay, each only when the tag is non-null.
     */
    private var autopayTag: String?

    init {
        // A missing createType is audited as zero.
        val decimal = createType ?: BigDecimal.ZERO
        autopayTag = audit.startOperation(decimal, "autopay.created")
        autopayData?.let {
            // true skips fetchVendorInfo after the cards load, because the vendor comes with the
            // prepared autopay.
            startAutopayFlow(true)
            dispatch(PrepareAction(it.amount.toString(), it.phoneNumber))
        }
    }

    /**
     * All seven inputs are required: amount "100" with a card, vendor, name, comment and phone but
     * a blank reference gives Disabled.
     */
    private fun updateSubmitState() {
        val isComplete = !amount.isNullOrBlank() && selectedCard != null &&
            !recipientName.isNullOrBlank() && selectedVendor != null &&
            !comment.isNullOrBlank() && !phone.isNullOrBlank() && !reference.isNullOrBlank()
        if (isComplete) {
            stateLiveData.value?.let { stateLiveData.value = it.copy(submit = SubmitState.Enabled) }
        } else {
            stateLiveData.value?.let { stateLiveData.value = it.copy(submit = SubmitState.Disabled) }
        }
    }

    /**
     * The audit operation is closed first with the formatted root-cause message, then both jobs
     * stop, so a card load and a vendor fetch cannot update state after the failure.
     */
    override fun onError(throwable: Throwable) {
        val msg = ViewUtils.rootCause(throwable).message?.let(ViewUtils::formatMessage)
        autopayTag?.let { audit.finishOperation(it, msg) }
        autopayJob?.cancel()
        loadJob?.cancel()
        stateLiveData.value?.let { stateLiveData.value = it.copy(submit = SubmitState.Empty) }
        throwable.handleError(InitCallback(this))
    }

    /**
     * The interactor has to be an AutoPayConverterImpl here, or the cast throws
     * ClassCastException.
     */
    private suspend fun fetchVendorInfo() {
        val info = (interactor as AutoPayConverterImpl).repository.getVendorInfo()
        // A null provider list or any name other than the expected constant shows the error state,
        // and vendorSuggestions keeps its old value.
        if (info.providers == null || info.name != "AUTP.00000") {
            dispatch(ShowErrorAction)
        } else {
            vendorSuggestions = info.providers
        }
    }

    /**
     * Aborts the audit operation before leaving, so it is not left open.
     */
    fun cancelAutopay() {
        autopayTag?.let { audit.abortOperation(it) }
        router.goBack()
    }

    /**
     * The limit type is always MONTHLY; with no vendor the provider name and id go in as empty
     * strings, and the audit tag moves on to the confirm screen.
     */
    fun submitAutopay() {
        val model = interactor.toPresentationModel(
            amount,
            selectedCard,
            reference,
            comment,
            phone,
            AutoPayLimitType.MONTHLY,
            selectedVendor?.providerName ?: "",
            selectedVendor?.providerId ?: "",
            recipientName
        )
        router.openConfirmScreen(model, autopayTag)
    }

    /**
     * Only an existing product id skips the vendor fetch.
     */
    fun checkAutopayExists() {
        startAutopayFlow(autopayData?.productId != null)
    }

    /**
     * Any non-blank input, or a chosen vendor or card, reopens the inputs form prefilled with
     * them; only a fully empty screen fetches vendor info.
     */
    fun proceed() {
        if (ViewUtils.isAnyNotBlank(arrayOf(amount, recipientName, comment, phone, reference)) ||
            selectedVendor != null || selectedCard != null) {
            val state = MobileAutoPayInputsPresentationModel(
                amount,
                selectedCard,
                recipientName,
                selectedVendor,
                suggestedItems,
                comment,
                formattedSum,
                comment,
                phone,
                reference
            )
            dispatch(OpenInputsAction(state))
        } else {
            autopayJob = launch(errorHandler()) {
                fetchVendorInfo()
            }
        }
    }

    fun requestBack() {
        dispatch(RequestBackAction)
    }

    /**
     * Each model's selected flag is rewritten in place by matching ids; nothing is emitted before
     * cards have loaded.
     */
    fun publishCards() {
        cardList?.forEach { card ->
            card.selected = selectedCard?.id == card.id
        }
        cardList?.let { mutableEvents.value = SelectCardEventArgs(it) }
    }

    /**
     * The router has to be an AutoPayNavigator, or the cast throws.
     */
    fun observeRouterState() {
        (router as AutoPayNavigator).navContext.navigate(OpenContactScreenAction)
    }

    /**
     * Card state is always marked as not single here, unlike after a load.
     */
    fun selectCard(card: CardPresentationModel) {
        selectedCard = card
        stateLiveData.value?.let { state ->
            stateLiveData.value = state.copy(cards = CardsState.Selected(selectedCard, false))
        }
        updateSubmitState()
    }

    /**
     * The chosen sum is written to comment, and that setter recomputes the submit state.
     */
    fun selectMinSum(item: AutoPayMinSumPresentationModel) {
        comment = item.sum
    }

    fun selectVendor(vendor: MobileAutoPayProviderDetail) {
        selectedVendor = vendor
        applyVendor(vendor, false)
        updateSubmitState()
    }

    /**
     * A min/max range takes priority over fixed sums. For min 100 and max 5000 the template gets
     * "100" and the formatted 5000 in local currency, and the fixed chips are cleared. Fixed sums
     * become unselected chips ordered by FieldComparator, each with the local currency symbol.
     * When neither applies, the form opens with no hints.
     */
    private fun applyVendor(vendor: MobileAutoPayProviderDetail, allowFixed: Boolean) {
        val min = vendor.minRechargeThreshold
        val max = vendor.maxRechargeThreshold
        val fix = vendor.fixRechargeThreshold

        if (min != null && max != null) {
            suggestedItems = null
            formattedSum = ViewUtils.formatTemplate(
                (source as StringResources).autopaySumRange,
                arrayOf(
                    min.toString(),
                    ViewUtils.formatAmount(max, CurrencyCodes.localCurrencyCode)
                )
            )
            dispatch(OpenVendorFormAction(vendor, null, formattedSum, allowFixed))
        } else if (fix != null && fix.isNotEmpty()) {
            val items = fix.sortedWith(FieldComparator()).map {
                AutoPayMinSumPresentationModel(
                    it.sum.toString(),
                    CurrencyCodes.localCurrencyCode.toCurrencySymbol(),
                    false
                )
            }
            formattedSum = null
            suggestedItems = items
            dispatch(OpenVendorFormAction(vendor, items, null, allowFixed))
        } else {
            dispatch(OpenVendorFormAction(vendor, null, null, allowFixed))
        }
    }

    /**
     * The hints are cleared so a new load does not show the previous vendor's sums; failures reach
     * onError through the handler.
     */
    private fun startAutopayFlow(skipVendor: Boolean) {
        formattedSum = null
        suggestedItems = null
        loadJob = launch(CoroutineExceptionHandler { _, throwable -> onError(throwable) }) {
            val result = loadCards()
            stateLiveData.value?.let {
                stateLiveData.value = it.copy(cards = CardsState.Selected(result.card, result.isSingle))
            }
            if (!skipVendor) fetchVendorInfo()
        }
    }

    /**
     * With a null or empty card list the state becomes Empty and both jobs are cancelled; an empty
     * mapped list throws IllegalStateException.
     */
    private suspend fun loadCards(): SelectCardResult {
        val cards = selectCardInteractor.getCards()
        if (cards.isNullOrEmpty()) {
            stateLiveData.value?.let { stateLiveData.value = it.copy(cards = CardsState.Empty) }
            autopayJob?.cancel()
            loadJob?.cancel()
        }
        val models = cardPresentationMapper.toModels(cards = cards)
        // The current choice is kept only if a card with the same id is still in the new list.
        val current = models.firstOrNull { it.id == selectedCard?.id }
        val fromAutopay = models.firstOrNull { it.id == autopayData?.cardId }
        cardList = models
        if (models.isEmpty()) throw IllegalStateException("No valid cards")
        // The edited autopay's card wins over the current selection, then the first card
        selectedCard = fromAutopay ?: current ?: models.first()
        // One card gives isSingle true; two or more give false.
        return SelectCardResult(selectedCard, models.size < 2)
    }

    /**
     * The action's reduce builds the new state from the current one, so every action depends on
     * stateLiveData being non-null.
     */
    private fun dispatch(action: VendorsResult) {
        stateLiveData.value?.let { stateLiveData.value = action.reduce(it) }
    }

    /**
     * The fragment is forwarded only when the router itself implements FragmentAware.
     */
    override fun attach(context: Fragment) {
        (router as? FragmentAware<Fragment>)?.attach(context)
    }
}
