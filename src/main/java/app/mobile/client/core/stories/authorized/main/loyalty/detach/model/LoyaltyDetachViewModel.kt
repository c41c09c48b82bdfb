package app.mobile.client.core.stories.authorized.main.loyalty.detach.model

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.config.StringResources
import app.data.filter.CardRepository
import app.fragment.FragmentAware
import app.loyalty.bonus.model.DeactivateProgram
import app.loyalty.navigation.CashbackNavigator
import app.loyalty.navigation.PopBackAction
import app.mobile.client.core.stories.authorized.main.loyalty.detach.ui.CardState
import app.mobile.client.core.stories.authorized.main.loyalty.detach.ui.DetachResult
import app.mobile.client.core.stories.authorized.main.loyalty.detach.ui.DetailsState
import app.mobile.client.core.stories.authorized.main.loyalty.detach.ui.ScreenAction
import app.mobile.client.core.stories.authorized.main.loyalty.detach.ui.ScreenState
import app.ui.util.ViewUtils
import kotlinx.coroutines.launch
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyDeactivateRequestDto
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyState
import ru.teltarel.mbdg.android.client_sdk.services.LoyaltyService
import ru.teltarel.mbdg.android.datasource.models.PaymentSystem
import java.util.UUID

/**
 * Takes a card off its loyalty program ([load]'s [DeactivateProgram]): the card, the reason the user
 * chose, and the request to the bank under a new idempotence key each time it is sent. The bank's
 * taking it (processing or done) is the result screen; anything else, or no answer, is the refusal
 * that offers to send it again.
 */
class LoyaltyDetachViewModel(
    private val loyaltyService: LoyaltyService,
    private val cards: CardRepository,
    private val source: StringResources,
    private val router: CashbackNavigator
) : BaseViewModel(), FragmentAware<Fragment> {

    private val state = MutableLiveData(ScreenState())
    private var program: DeactivateProgram? = null

    fun state(): LiveData<ScreenState> = state

    override fun attach(context: Fragment) = router.attach(context)

    fun load(data: DeactivateProgram?) {
        program = data
        val card = cards.findCard(data?.cardId)
        state.value = ScreenState(
            ScreenAction.Content,
            card?.let(CardState::Present) ?: CardState.Empty,
            DetailsState.Value(0),
            data != null
        )
    }

    /** The reason at [index] is chosen. */
    fun check(index: Int) {
        state.value = state.value!!.copy(action = ScreenAction.Content, details = DetailsState.Value(index))
    }

    fun retry() {
        program?.let(::send)
    }

    fun repeat(data: DetachResult) = send(data.program)

    fun cancel() = close()

    fun close() = router.open(PopBackAction)

    private fun send(program: DeactivateProgram) {
        val reason = (state.value!!.details as? DetailsState.Value)?.value
        val feedback = listOf(source.detailsFirst, source.detailsSecond).getOrNull(reason ?: -1)
        state.value = state.value!!.copy(action = ScreenAction.Show)
        launch {
            val answer = try {
                loyaltyService.deactivateLoyalty(
                    program.loyaltyId,
                    UUID.randomUUID().toString(),
                    LoyaltyDeactivateRequestDto(program.program, feedback)
                ).data?.data?.state
            } catch (e: Exception) {
                handleError(e)
                null
            }
            // The screen has no done title: an accepted detach (COMPLETED or PROCESSING) shows as processing, any other answer as cancelled.
            val result = result(program, answer == LoyaltyState.COMPLETED || answer == LoyaltyState.PROCESSING)
            val action = if (result.isProcessing) {
                ScreenAction.Fatal(result)
            } else ScreenAction.Error(result)
            state.value = state.value!!.copy(action = action)
        }
    }

    private fun result(program: DeactivateProgram, processing: Boolean): DetachResult {
        val card = cards.findCard(program.cardId)
        return DetachResult(
            program,
            card?.let { ViewUtils.cardStyle(it) },
            card?.cardNumber,
            card?.expirationDate,
            card?.paymentSystem ?: PaymentSystem.None,
            processing
        )
    }
}
