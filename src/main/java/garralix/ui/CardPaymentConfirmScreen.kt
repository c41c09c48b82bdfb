package garralix.ui

import app.credit.mapping.CreditMapper
import app.credit.mapping.CreditStatusMapper
import app.credit.mapping.SavingItemMapper
import app.credit.mapping.SavingMapper
import app.finance.model.Credit
import app.finance.model.Saving
import app.finance.products.ui.items.ActionItem
import app.finance.products.ui.items.CreditCheck
import app.finance.products.ui.items.LinkDetails
import app.mobile.client.core.features.authorized.finances.mappers.DepositMapper
import app.mobile.client.core.features.authorized.finances.mappers.InsuranceMapper
import app.mobile.client.core.features.authorized.finances.mappers.LoanMapper
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.garralix.GarraLixScreen

/** Maps one stored product to its row. */
fun interface RowMapper<T, R> {
    fun map(item: T): R
}

/**
 * The products list's presenter: it holds the screen ([view]), the products ([interactor]), the router and one
 * mapper per section of the list, in the screen's order.
 */
class CardPaymentConfirmScreen(
    savingMapper: SavingMapper,
    depositMapper: DepositMapper,
    creditMapper: CreditMapper,
    loanMapper: LoanMapper,
    creditStatusMapper: CreditStatusMapper,
    savingItemMapper: SavingItemMapper,
    insuranceMapper: InsuranceMapper
) : GarraLixListener {

    var screen: GarraLixScreen? = null
    var presenter: GarraLixPresenter? = null
    var router: GarraLixRouter? = null

    val interactor: GarraLixPresenter? get() = presenter
    val view: GarraLixCallbacks? get() = screen

    val currentMapper = RowMapper<Saving, LinkDetails>(savingMapper::mapSaving)
    val overdraftMapper = RowMapper<Credit, LinkDetails>(creditMapper::mapCredit)
    val creditCardMapper = RowMapper<Credit, LinkDetails>(depositMapper::mapCredit)
    val newCreditCardMapper = RowMapper<Credit, LinkDetails>(loanMapper::mapCredit)
    val creditMapper = RowMapper<Credit, CreditCheck>(creditStatusMapper::toCreditItem)
    val savingMapper = RowMapper<Saving, ActionItem>(savingItemMapper::toSavingListItem)
    val depositMapper = RowMapper<Saving, ActionItem>(insuranceMapper::toSavingListItem)
}
