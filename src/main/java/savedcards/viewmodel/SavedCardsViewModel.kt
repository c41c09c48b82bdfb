/*
 * Drives a saved-cards screen through LiveData: each action first publishes a Loading state, then
 * a coroutine in viewModelScope calls the repository and publishes Empty, Loaded or Error. The
 * last successful list is cached in cards, so showCards can redraw without a network call and
 * fetches only when nothing is cached. Navigation and fragment attachment go through the injected
 * router, which must be a CardsRouter for the click and close handlers to work.
 */
package savedcards.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.config.StringResources
import app.base.BaseViewModel
import app.fragment.FragmentAware
import com.example.mobile.android.userstories.authorized.network.api.response.util.isSuccessful
import com.example.mobile.android.userstories.authorized.profilestory.savedcards.CardsRepository
import com.example.mobile.android.userstories.authorized.profilestory.savedcards.CardsRouter
import com.example.mobile.android.userstories.authorized.profilestory.savedcards.CloseScreenAction
import com.example.mobile.android.userstories.authorized.profilestory.savedcards.OpenCardTokenizationAction
import com.example.mobile.android.userstories.authorized.profilestory.savedcards.Router
import savedcards.model.BankCard
import savedcards.ui.SavedCardsState
import savedcards.ui.SavedCardsViewState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class SavedCardsViewModel(
    private val repository: CardsRepository,
    private val source: StringResources,
    private val router: Router
) : BaseViewModel(), FragmentAware<Fragment> {

    /**
     * Null until a successful fetch returns a non-null list; a failed fetch keeps the previous
     * value.
     */
    private var cards: List<BankCard>? = null
    val state: MutableLiveData<SavedCardsViewState> = MutableLiveData(
        SavedCardsViewState(SavedCardsState.Initial)
    )

    fun deleteCard(aliasId: String) {
        state.setValue(SavedCardsViewState(SavedCardsState.Loading(source.deleteMessage)))
        val deleteCoroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
            onError(throwable)
        }
        // Any exception from the delete or the reload ends in onError's Error state; the delete
        // result is not checked, so every call that returns normally is followed by a fresh
        // loadCards.
        viewModelScope.launch(deleteCoroutineExceptionHandler) {
            repository.deleteCardCoroutine(aliasId)
            loadCards()
        }
    }

    /**
     * Hard cast: a router that is not a CardsRouter throws ClassCastException here, as it also
     * does in onAddCardClick and onCardSelected.
     */
    fun onClose() {
        (router as CardsRouter).navContext.runWhenStarted(CloseScreenAction)
    }

    fun onAddCardClick() {
        val cardsRouter = router as CardsRouter
        cardsRouter.navContext.runWhenStarted(OpenCardTokenizationAction(cardsRouter))
    }

    fun reload() {
        loadCards()
    }

    fun loadCards() {
        state.setValue(SavedCardsViewState(SavedCardsState.Loading(source.loadingMessage)))
        viewModelScope.launch(exceptionHandler()) {
            val response = repository.getCards()
            if (isSuccessful(response.status)) {
                cards = response.cards
                // A successful response with a null list shows Empty but leaves cards null, so a
                // later showCards fetches again instead of reusing it.
                val list = cards.orEmpty()
                if (list.isEmpty()) {
                    state.setValue(SavedCardsViewState(SavedCardsState.Empty))
                } else {
                    state.setValue(SavedCardsViewState(SavedCardsState.Loaded(list)))
                }
            } else {
                state.setValue(SavedCardsViewState(SavedCardsState.Error))
            }
        }
    }

    fun showCards() {
        val localCards = cards
        if (localCards != null) {
            if (localCards.isNotEmpty()) {
                state.setValue(SavedCardsViewState(SavedCardsState.Loaded(localCards)))
            } else {
                state.setValue(SavedCardsViewState(SavedCardsState.Empty))
            }
        } else {
            loadCards()
        }
    }

    override fun onError(throwable: Throwable) {
        state.setValue(SavedCardsViewState(SavedCardsState.Error))
    }

    fun onCardSelected(card: BankCard) {
        (router as CardsRouter).onCardSelected(card)
    }

    /**
     * Soft cast: if the router is not FragmentAware, the fragment is not attached and no error is
     * raised.
     */
    override fun attach(context: Fragment) {
        (router as? FragmentAware<Fragment>)?.attach(context)
    }
}
