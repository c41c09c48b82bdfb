/*
 * Base view model for card selection. It owns the state LiveData, which starts from a default
 * SelectCardState, and it declares empty hooks for back, card, template and reload events that
 * subclasses override.
 */
package moneytransfers.selectcard.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.fragment.FragmentAware
import app.finance.transfer.TransferSourceCard as CardItem
import savedcards.model.BankCard
import selectcard.presentation.SelectCardState

/**
 * Базовая view модель выбора карты
 */
open class SelectCardViewModel: BaseViewModel(), FragmentAware<Fragment> {

    val state = MutableLiveData(SelectCardState())

    override fun attach(context: Fragment) {}

    open fun onBackClick() {}

    open fun onCardSelected(card: CardItem) {}

    open fun onTemplateSelected(card: BankCard) {}

    open fun updateCards(isSource: Boolean) {}
}
