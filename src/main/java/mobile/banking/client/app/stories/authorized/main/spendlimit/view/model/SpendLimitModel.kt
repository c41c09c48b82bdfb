package mobile.banking.client.app.stories.authorized.main.spendlimit.view.model

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.AuditInteractor
import app.base.BaseViewModel
import app.config.StringResources
import app.fragment.FragmentAware
import app.navigation.actions.PopBackStackToHomeAction
import app.spendlimit.viewmodel.SpendLimitScreenViewModel
import app.ui.util.formatAmount
import java.math.BigDecimal
import mobile.banking.client.app.stories.authorized.main.spendlimit.view.CardSource
import mobile.banking.client.app.stories.authorized.main.spendlimit.view.LoadingState
import ru.teltarel.mbdg.android.client_sdk.dto.card.CardLimitOperationType
import ru.teltarel.mbdg.android.client_sdk.dto.card.CardLimitType
import ru.teltarel.mbdg.android.client_sdk.dto.card.ChangeLimitsRequestDto
import ru.teltarel.mbdg.android.client_sdk.dto.card.LimitDto
import ru.teltarel.mbdg.android.client_sdk.services.CardService
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.navigation.runNavigation

/**
 * Changes one of a card's limits: checks the amount typed against the card's maximum, sends it
 * to the bank and hands the new limit to the limits screen's model.
 */
class SpendLimitModel internal constructor(
    private val cardId: String,
    private val limit: LimitDto,
    private val service: CardService,
    private val limitsModel: SpendLimitScreenViewModel,
    private val auditInteractor: AuditInteractor,
    private val source: StringResources,
    private val navigation: ScreenNavigationContext<Fragment>
) : BaseViewModel(), FragmentAware<Fragment> {

    /** The limit being changed, as the screen shows it. */
    class LimitState(
        val operationType: CardLimitOperationType,
        val limitType: CardLimitType,
        val currency: String,
        val value: BigDecimal,
        val decimalLimit: BigDecimal
    )

    val state = LimitState(limit.operationType, limit.limitType, limit.currencyCode, limit.limitAmount, limit.maxLimitAmount)

    private val input = MutableLiveData<CardSource>(editable())
    private val loading = MutableLiveData<LoadingState>(LoadingState.Idle)

    val inputState: LiveData<CardSource> = input
    val loadingState: LiveData<LoadingState> = loading

    fun editable(): CardSource = CardSource.Editable(hint())

    fun onAmountChanged(text: String?) {
        val amount = amountOf(text)
        input.value = when {
            amount == null || amount.signum() == 0 -> CardSource.Disabled(hint())
            amount > state.decimalLimit -> CardSource.Locked(source.limitExceededMessage)
            else -> CardSource.Editable(hint())
        }
    }

    /** Sends [text] as the new limit, when it is an amount within the card's maximum. */
    fun save(text: String?) {
        val amount = amountOf(text) ?: return
        if (amount.signum() == 0 || amount > state.decimalLimit || loading.value == LoadingState.Loading) return
        loading.value = LoadingState.Loading
        launch {
            val answer = service.changeCardLimit(cardId, ChangeLimitsRequestDto(state.operationType, state.limitType, amount, state.currency))
            val code = answer.data?.result?.code
            val success = answer.error == null && code != null && code.length > 6 && code[6] == '0'
            auditInteractor.finishLimitChangeMeter(state.limitType.name, success)
            if (success) {
                limitsModel.updateLimit(limit.copy(limitAmount = amount))
                loading.value = LoadingState.Done
            } else {
                input.value = CardSource.Locked(answer.error?.message ?: source.defaultErrorMessage)
                loading.value = LoadingState.Idle
            }
        }
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        input.value = CardSource.Locked(source.defaultErrorMessage)
        loading.value = LoadingState.Idle
    }

    fun back() = navigation.runNavigation(PopBackStackToHomeAction)

    override fun attach(context: Fragment) = navigation.attach(context)

    private fun hint() = "${source.hintPrefix} ${formatAmount(state.decimalLimit, state.currency)}"

    private fun amountOf(text: String?): BigDecimal? =
        text?.replace(" ", "")?.replace(',', '.')?.takeIf { it.isNotEmpty() }?.toBigDecimalOrNull()
}
