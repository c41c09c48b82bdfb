package bank.mobile.client.android.userstories.authorized.products.financeslist

import app.finance.products.ui.items.ActionItem
import app.finance.products.ui.items.CreditCheck
import app.finance.products.ui.items.LinkDetails
import app.finance.products.ui.items.PaymentCardItem
import garralix.ui.GarraLixRouter
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.garralix.GarraLixScreen

/** The router of the list's wiring; null while the screen is not attached. */
private val GarraLixScreen.router: GarraLixRouter?
    get() = (presenter as FinancesListPresenterImpl?)?.router

/** The toolbar's back button: back to the screen the list was opened from. */
class BackButtonClick(private val screen: GarraLixScreen) : () -> Unit {
    override fun invoke() {
        screen.router?.back()
    }
}

/** An account's row (a current account, an overdraft or a credit card) opens the account's page. */
open class FinanceItemClick(private val screen: GarraLixScreen) : (LinkDetails) -> Unit {
    override fun invoke(item: LinkDetails) {
        screen.router?.openProduct(item.productId)
    }
}

/** A card under an account's row opens the card. */
open class FinanceCardClick(private val screen: GarraLixScreen) : (PaymentCardItem) -> Unit {
    override fun invoke(card: PaymentCardItem) {
        screen.router?.openCard(card.cardId)
    }
}

/** A long press on an account's row opens its details. */
open class FinanceLongClick(private val screen: GarraLixScreen) : (LinkDetails) -> Unit {
    override fun invoke(item: LinkDetails) {
        screen.router?.openDetails(item.productId)
    }
}

class CurrentItemClick(screen: GarraLixScreen) : FinanceItemClick(screen)
class CurrentFinanceClick(screen: GarraLixScreen) : FinanceCardClick(screen)
class CurrentLongClick(screen: GarraLixScreen) : FinanceLongClick(screen)
class OverdraftItemClick(screen: GarraLixScreen) : FinanceItemClick(screen)
class OverdraftFinanceClick(screen: GarraLixScreen) : FinanceCardClick(screen)
class OverdraftLongClick(screen: GarraLixScreen) : FinanceLongClick(screen)
class CreditCardItemClick(screen: GarraLixScreen) : FinanceItemClick(screen)
class CreditCardFinanceClick(screen: GarraLixScreen) : FinanceCardClick(screen)
class CreditCardLongClick(screen: GarraLixScreen) : FinanceLongClick(screen)
class NewCreditCardItemClick(screen: GarraLixScreen) : FinanceItemClick(screen)
class NewCreditCardFinanceClick(screen: GarraLixScreen) : FinanceCardClick(screen)
class NewCreditCardLongClick(screen: GarraLixScreen) : FinanceLongClick(screen)

/** A loan's row opens the loan's page. */
class CreditItemClick(private val screen: GarraLixScreen) : (CreditCheck) -> Unit {
    override fun invoke(item: CreditCheck) {
        screen.router?.openCredit(item.id)
    }
}

/** A deposit's row opens the deposit's page. */
class DepositItemClick(private val screen: GarraLixScreen) : (ActionItem) -> Unit {
    override fun invoke(item: ActionItem) {
        item.id?.let { screen.router?.openDeposit(it) }
    }
}

/** A savings account's row opens its page. */
class SavingItemClick(private val screen: GarraLixScreen) : (ActionItem) -> Unit {
    override fun invoke(item: ActionItem) {
        item.id?.let { screen.router?.openSaving(it) }
    }
}
