/*
 * Lists the deposit options for a currency, pairing each fixed title with the hint taken from that
 * currency.
 */
package lanmerel.domain

import app.deposit.model3.Currency
import deposit.calc.nav.settings.CalculationSettingModel
import deposit.calc.nav.settings.CalculationSettingType

class SettingInteractorImpl : SettingInteractor {

    fun buildFeatureList(currency: Currency) : List<CalculationSettingModel> {
        // The list always has three entries, in the fixed order replenishment, withdrawal,
        // capitalization, and a new read-only list is built on every call.
        return listOf(
            CalculationSettingModel(
                CalculationSettingType.REPLENISHMENT,
                "Возможность пополнений",
                currency.replenishmentHint
            ),
            CalculationSettingModel(
                CalculationSettingType.WITHDRAWAL,
                "Частичное снятие",
                currency.withdrawalHint
            ),
            CalculationSettingModel(
                CalculationSettingType.CAPITALIZATION,
                "Капитализация",
                currency.capitalizationHint
            )
        )
    }
}
