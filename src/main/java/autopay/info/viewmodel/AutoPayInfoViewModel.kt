/*
 * Shows an autopay's details and lets the user delete it, publishing each step through the state
 * LiveData, which starts at LoadingState. On creation it loads the cards, maps them and shows the
 * one whose id matches the model's cardId. Deleting posts DeletingState, checks the deleteAutoPay
 * response, then opens the result screen and posts DeletedState. onError posts ErrorState and
 * shows the error with onRetryClicked as its retry action.
 */
package autopay.info.viewmodel

import androidx.fragment.app.Fragment
import app.config.ModuleMarker
import app.fragment.FragmentAware
import app.payment.mapper.CardPresentationMapper
import app.productinfo.binders.isSixthDigitZero
import app.util.showError
import app.base.BaseViewModel
import autopay.info.presentation.view.ViewState
import autopay.mapper.AutoPayConverter
import autopay.model2.MobileAutoPayInfoModel
import androidx.lifecycle.MutableLiveData as C
import selectcard.domain.SelectCardInteractor
import ui.autopay.navigation.AutoPayRouter

class AutoPayInfoViewModel(
    private val source: ModuleMarker,
    private val router: AutoPayRouter,
    private val interactor: AutoPayConverter,
    private val selectCardInteractor: SelectCardInteractor,
    private val cardPresentationMapper: CardPresentationMapper,
    private val data: MobileAutoPayInfoModel?
) : BaseViewModel(), FragmentAware<Fragment> {

    val state: C<ViewState> = C(ViewState.LoadingState)

    init {
        launch {
            // A null model throws here, so content is never posted without it.
            with(data ?: error("MobileAutoPayInfoViewModel data is NULL")) {
                val cards = selectCardInteractor.getCards().run {
                    cardPresentationMapper.toModels(this)
                }
                // If no mapped card has the model's cardId, loading fails instead of showing
                // partial content.
                val card =
                    cards.find { it.id == cardId } ?: error("MobileAutoPayInfoViewModel card NOT found")
                postState(ViewState.ContentLoadedState(this, card))
            }
        }
    }

    override fun onError(throwable: Throwable) {
        postState(ViewState.ErrorState)
        throwable.showError { onRetryClicked() }
    }

    fun onBackClicked() = router.goBack()

    fun onDeleteButtonClicked() {
        launch {
            postState(ViewState.DeletingState)

            val data =
                data ?: error("MobileAutoPayInfoViewModel data is NULL")
            val chain = interactor.deleteAutoPay(data.payId)
            // Deletion counts as successful only when isSixthDigitZero(chain.others) holds and
            // chain.value is 200, 201 or 202; a value of 204 throws.
            if (!(isSixthDigitZero(chain.others)
                    && chain.value in 200..202)
            ) {
                error("MobileAutoPayInfoViewModel delete response code is wrong")
            }

            // The result screen opens before DeletedState is posted.
            router.openResultScreen(interactor.toSuccessBubble(source))
            postState(ViewState.DeletedState)
        }
    }

    fun onRetryClicked() {
        // Retry does not reload anything; it only asks the router for the failed screen.
        router.showFailedScreen()
    }

    override fun attach(context: Fragment) {
        (router as? FragmentAware<Fragment>)?.attach(context)
    }

    private fun postState(newState: ViewState) {
        // setValue, unlike postValue, must be called on the main thread.
        state.setValue(newState)
    }
}
