/*
 * Turns one Currency into a CurrencyModel, taking labels from the title interactor, the range text
 * from the amount interactor and the option list from the setting interactor. Each interactor must
 * be an instance of its Impl class, because map casts to them to reach their methods.
 */
package lanmerel.domain

import common.extensions.toCurrencySymbol
import app.deposit.model3.Currency
import deposit.calc.nav.settings.CurrencyModel

// интерфейсы пустые, методы есть только у реализаций
class DepositFormMapper(
    private val titleInteractor: TitleInteractor,
    private val settingInteractor: SettingInteractor,
    private val amountInteractor: AmountInteractor
) {

    fun map(currency: Currency): CurrencyModel {
        // The ranges are ordered by sort, ascending; sortedWith is stable, so ranges with equal
        // keys keep their input order.
        return CurrencyModel(
            currency.code,
            currency.code.toCurrencySymbol(),
            (titleInteractor as TitleInteractorImpl).depositAmountTitle(currency.code),
            (titleInteractor as TitleInteractorImpl).currencyTitle(currency.code),
            (amountInteractor as AmountInteractorImpl).formatRange(currency),
            currency.minSum,
            currency.maxSum,
            ranges = currency.ranges.sortedWith(TermComparator()),
            settings = (settingInteractor as SettingInteractorImpl).buildFeatureList(currency)
        )
    }
}
