package app.mobile.banking.core.stories.authorized.profile.savedcards.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.config.StringResources
import app.fragment.FragmentAware
import com.example.mobile.android.userstories.authorized.profilestory.savedcards.CardsRepository
import savedcards.model.BankCard
import savedcards.ui.CardSource
import savedcards.ui.InputState
import savedcards.ui.ScreenState

/**
 * The saved card screen's model: keeps the number typed, saves it to the card at the bank or
 * deletes the card, and tells [changed] so the list reloads.
 */
class ChangeCardViewModel(
    private val repository: CardsRepository,
    private val source: StringResources,
    private val changed: ChangedCardViewModel
) : BaseViewModel(), FragmentAware<Fragment> {

    private val state = MutableLiveData(ScreenState())
    private var card: BankCard? = null

    fun state(): LiveData<ScreenState> = state

    fun loadCard(card: BankCard) {
        this.card = card
        onTextChanged(card.cardNumber)
    }

    fun onTextChanged(text: String?) {
        update(extra = if (text.isNullOrBlank()) InputState.Empty else InputState.Filled)
    }

    fun confirmChanges(text: String?) {
        val aliasId = card?.aliasId ?: return
        if (text.isNullOrBlank()) return
        update(CardSource.Loading)
        launch {
            repository.changeCardCoroutine(aliasId, text)
            changed.notifyChanged()
            update(CardSource.Saved)
        }
    }

    fun deleteCard() {
        val aliasId = card?.aliasId ?: return
        update(CardSource.Loading)
        launch {
            repository.deleteCardCoroutine(aliasId)
            changed.notifyChanged()
            update(CardSource.Done(source.deleteCardDoneMessage))
        }
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        update(CardSource.Failed)
    }

    override fun attach(context: Fragment) = Unit

    private fun update(cardSource: CardSource? = null, extra: InputState? = null) {
        val current = state.value ?: ScreenState()
        state.value = current.copy(state = cardSource ?: current.state, extra = extra ?: current.extra)
    }
}
