package ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.travel

import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.Observer
import app.loyalty.cashback.viewmodel.SpendBonusesCoroutine
import kotlinx.coroutines.launch
import ru.teltarel.mbdg.android.datasource.models.LoyaltyModel
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.LoyaltyTravelScreen

/** The pager turned to the card at the given position. */
class CardPageListener(private val screen: LoyaltyTravelScreen) : (Int) -> Unit {
    override fun invoke(position: Int) = screen.model.selectCard(position)
}

/** The cards' button: switch the program to another card ([activated]) or connect one more. */
class CardsButtonClickAction(private val screen: LoyaltyTravelScreen, private val activated: Boolean) : View.OnClickListener {
    override fun onClick(v: View?) = if (activated) screen.model.switchCard() else screen.model.activateAnotherCard()
}

/** The tappable part of the connect-card sentence. */
class ConnectCardLinkSpan(private val screen: LoyaltyTravelScreen) : ClickableSpan() {
    override fun onClick(widget: View) = screen.model.activateCard()
}

/** The footer's link: the program's conditions. */
class FooterPrimaryAction(private val screen: LoyaltyTravelScreen) : (String) -> Unit {
    override fun invoke(link: String) = screen.model.openLink(link)
}

/** The footer's button: take the card off the travel program. */
class FooterSecondaryAction(private val screen: LoyaltyTravelScreen) : () -> Unit {
    override fun invoke() = screen.model.connectTravel()
}

/** The header's button: spend the program's bonuses on the bank's travel site. */
class HeaderButtonClickAction(private val screen: LoyaltyTravelScreen) : View.OnClickListener {
    override fun onClick(v: View?) {
        screen.model.scope().launch { SpendBonusesCoroutine(screen.model)() }
    }
}

/** The button under the no-cards text: connect a card. */
class NoCardsButtonClickAction(private val screen: LoyaltyTravelScreen) : View.OnClickListener {
    override fun onClick(v: View?) = screen.model.activateCard()
}

/** The retry row: load the shown card's data again. */
class RetryAction(private val screen: LoyaltyTravelScreen) : () -> Unit {
    override fun invoke() = screen.model.refreshCard()
}

/** The button under the rules: move the card to the cashback program. */
class RuleClickAction(private val screen: LoyaltyTravelScreen) : () -> Unit {
    override fun invoke() = screen.model.switchProgram()
}

/** The travel program as the hub stored it. */
class LoyaltyStateObserver(private val screen: LoyaltyTravelScreen) : Observer<LoyaltyModel> {
    override fun onChanged(value: LoyaltyModel) = screen.model.onLoyaltyLoaded(value)
}

class TravelStateObserver(private val screen: LoyaltyTravelScreen) : Observer<TravelState> {
    override fun onChanged(value: TravelState) = screen.renderState(value)
}

class TravelCardsObserver(private val screen: LoyaltyTravelScreen) : Observer<TravelCardsState> {
    override fun onChanged(value: TravelCardsState) = screen.renderCards(value)
}
