/*
 * Loads the spending limits of one card, groups them by operation type and publishes the screen
 * state by running reducers over the LiveData value. setCardId should come before loadData,
 * because loadData fetches with the stored cardId and reuses cached groups when they exist. Hint
 * arrow state depends on a stored flag, and collapsing the hint turns that flag off for later
 * visits. Failed responses, errors and empty results all go to the no-limits screen through the
 * router.
 */
package app.spendlimit.viewmodel

import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.analytics.AuditInteractor
import app.base.BaseViewModel
import app.client.di.AppComponent
import app.fragment.FragmentAware
import app.navigation.actions.CardLimitNavigator
import app.navigation.actions.PopBackStackToHomeAction
import app.navigation.navigate
import app.spendlimit.ArrowState
import app.spendlimit.HintVisibility
import app.spendlimit.ScreenContent
import app.spendlimit.ScreenContentAction
import app.spendlimit.ScreenStateReducer
import app.spendlimit.SetArrowAction
import app.spendlimit.SpendLimitState
import app.spendlimit.model.LimitGroup
import app.storage.Storage
import kotlinx.coroutines.launch
import ru.teltarel.mbdg.android.client_sdk.dto.card.CardLimitOperationType
import ru.teltarel.mbdg.android.client_sdk.dto.card.LimitDto

internal class SpendLimitScreenViewModel(
    private val services: AppComponent,
    private val storage: Storage,
    private val router: CardLimitNavigator,
    private val auditInteractor: AuditInteractor
) : BaseViewModel(), FragmentAware<Fragment> {
    /**
     * Cache of grouped limits, holding only non-empty lists. mutableMapOf keeps insertion order,
     * so groups appear as cash, online, transfer, then all transactions. Re-putting a key keeps
     * its first position.
     */
    private val limitsByType = mutableMapOf<CardLimitOperationType, List<LimitDto>>()

    val state = MutableLiveData(SpendLimitState())
    /**
     * Stays empty until setCardId is called, and both the fetch and the limit editor use it.
     */
    private var cardId = ""

    fun setCardId(value: String) {
        // Only a different id drops the cache and resets content and arrow. The same id keeps the
        // cache, so loadData can show it without fetching again.
        if (this.cardId != value) {
            limitsByType.clear()
            reduceState(ScreenContentAction(ScreenContent.ResetContent))
            reduceState(SetArrowAction(ArrowState.ArrowHidden))
        }
        this.cardId = value
    }

    fun navigateBack() {
        router.navigation.navigate(PopBackStackToHomeAction)
    }


    fun loadData() {
        // A non-empty cache is shown right away with no network call.
        if (limitsByType.isNotEmpty()) {
            showLimits(limitsByType)
        } else {
            setVisibility(HintVisibility.HIDDEN)
            reduceState(ScreenContentAction(ScreenContent.LoadingContent))
            scope().launch(errorHandler()) {
                services.billboardClient.cardService.getCardLimits(cardId)
                    .let { result ->
                        if (result.data?.result?.code == "CRDX.00000") {
                            groupLimits(result.data!!.data?.limit.orEmpty())
                        } else {
                            router.openNoLimits()
                        }
                    }
            }
        }
    }

    /**
     * Only forwards the fragment when the router itself accepts one; otherwise nothing happens.
     */
    override fun attach(context: Fragment) {
        if (router is FragmentAware<*>) {
            (router as FragmentAware<Fragment>).attach(context)
        }
    }

    internal fun setVisibility(visibility: HintVisibility?) {
        // A null visibility changes no arrow state and stores nothing.
        visibility?.let {
            when (visibility) {
                HintVisibility.COLLAPSE -> reduceState(SetArrowAction(ArrowState.ArrowCollapsed))
                HintVisibility.EXTEND -> reduceState(SetArrowAction(ArrowState.ArrowExpanded))
                HintVisibility.HIDDEN -> reduceState(SetArrowAction(ArrowState.ArrowHidden))
                else -> Unit
            }
        }
        // Writing false here makes later showLimits calls pick COLLAPSE, so the hint opens
        // expanded only until the user collapses it once.
        if (visibility == HintVisibility.COLLAPSE) {
            storage.putBoolean("CARD_LIMITS_HINT_NEED_SHOW", false)
        }
    }

    /**
     * Any error from this view model ends on the no-limits screen.
     */
    override fun handleError(throwable: Throwable) {
        router.openNoLimits()
    }

    /**
     * Example: two cash-withdrawal limits and one online-shopping limit give two groups, with the
     * cash list sorted. Operation types outside these four are dropped. Keys are added or replaced
     * but never removed here, so a type missing from this response keeps any earlier entry.
     */
    fun groupLimits(cardLimits: List<LimitDto>) {
        val cashWithdrawalLimits = mutableListOf<LimitDto>()
        val onlineShoppingLimits = mutableListOf<LimitDto>()
        val cardTransferLimits = mutableListOf<LimitDto>()
        val allTransactionsLimits = mutableListOf<LimitDto>()
        cardLimits.forEach {
            when (it.operationType) {
                CardLimitOperationType.CASH_WITHDRAWAL -> {
                    cashWithdrawalLimits.add(it)
                }
                CardLimitOperationType.ONLINE_SHOPPING -> {
                    onlineShoppingLimits.add(it)
                }
                CardLimitOperationType.CARD_TRANSFER -> {
                    cardTransferLimits.add(it)
                }
                CardLimitOperationType.ALL_TRANSACTIONS -> {
                    allTransactionsLimits.add(it)
                }
                else -> Unit
            }
        }

        if (cashWithdrawalLimits.size > 1) cashWithdrawalLimits.sortWith(CashWithdrawalComparator())
        if (onlineShoppingLimits.size > 1) onlineShoppingLimits.sortWith(OnlineShoppingComparator())
        if (cardTransferLimits.size > 1) cardTransferLimits.sortWith(CardTransferComparator())
        if (allTransactionsLimits.size > 1) allTransactionsLimits.sortWith(AllTransactionsComparator())

        if (cashWithdrawalLimits.isNotEmpty()) {
            limitsByType[CardLimitOperationType.CASH_WITHDRAWAL] = cashWithdrawalLimits
        }
        if (onlineShoppingLimits.isNotEmpty()) {
            limitsByType[CardLimitOperationType.ONLINE_SHOPPING] = onlineShoppingLimits
        }
        if (cardTransferLimits.isNotEmpty()) {
            limitsByType[CardLimitOperationType.CARD_TRANSFER] = cardTransferLimits
        }
        if (allTransactionsLimits.isNotEmpty()) {
            limitsByType[CardLimitOperationType.ALL_TRANSACTIONS] = allTransactionsLimits
        }
        // groupLimits gets here even when nothing matched, and showLimits then opens the no-limits
        // screen.
        showLimits(limitsByType)
    }

    /**
     * Sets the arrow from the stored flag: true expands it, anything else collapses it.
     */
    private fun showLimits(groups: Map<CardLimitOperationType, List<LimitDto>>) {
        val visibility = if (storage.getBoolean("CARD_LIMITS_HINT_NEED_SHOW")) {
            HintVisibility.EXTEND
        } else {
            HintVisibility.COLLAPSE
        }
        setVisibility(visibility)
        if (groups.isNotEmpty()) {
            val mutableGroups =
                groups.map { mapEntry -> LimitGroup(mapEntry.key, mapEntry.value) }
            reduceState(ScreenContentAction(ScreenContent.LoadedContent(mutableGroups)))
        } else {
            router.openNoLimits()
        }
    }

    /**
     * Looks up the group by operation type and replaces each limit with the same limitType,
     * changing only limitAmount. The loop walks the old list while each replacement stores a new
     * list in the map. Nothing is shown until showLimits runs again.
     */
    fun updateLimit(limit: LimitDto) {
        limitsByType[limit.operationType]?.forEach {
            if (it.limitType == limit.limitType) {
                changeWebLimitState(
                    webLimitDto = it,
                    newLimitState = it.copy(
                        limitAmount = limit.limitAmount
                    )
                )
            }
        }
    }

    private fun changeWebLimitState(webLimitDto: LimitDto, newLimitState: LimitDto) {
        // minus removes the first element equal to the old limit, and plus appends the updated
        // copy. The list is then re-sorted so the new limit returns to its ordered position.
        limitsByType[webLimitDto.operationType] =
            (limitsByType[webLimitDto.operationType]?.minus(webLimitDto)?.plus(
                newLimitState
            ) as MutableList<LimitDto>).let {
                if (it.size > 1) it.sortWith(LimitTypeComparator())
                it
            }
    }

    fun reduceState(reducer: ScreenStateReducer) {
        // The reducer is skipped when the current value is null.
        state.value?.let { state.value = reducer.reduce(it) }
    }

    fun logLimit(data: LimitDto, currentLimit: Int) {
        // The elapsed-time mark is taken before the meter starts and is passed to the limit editor
        // as its start value.
        val timeMark = SystemClock.elapsedRealtime()

        auditInteractor.startLimitChangeMeter(currentLimit.toBigDecimal())
        router.openCardLimit(
            cardId = cardId,
            data = data,
            startNs = timeMark
        )
    }
}
