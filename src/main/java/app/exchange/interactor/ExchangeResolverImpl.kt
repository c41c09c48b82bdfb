/*
 * Picks the currency for the side of an exchange where the amount is entered, from two account
 * selections.
 */
package app.exchange.interactor

import app.common.formatCurrency
import app.exchange.commission.model.ResolvedSide
import mobile.bank.client.app.features.authorized.common.selectaccount.presentation.model.AccountSelection

class ExchangeResolverImpl : ExchangeResolver {

    /**
     * Only the entry side is inspected: with amountFromSource true and only source selected, the
     * result is Found with source's formatted currency, and None appears only when the entry side
     * has no selected account.
     */
    fun resolveSide(
        source: AccountSelection,
        target: AccountSelection,
        amountFromSource: Boolean,
    ): ResolvedSide {
        return when {
            // сумма вводится со стороны продажи — нужна валюта списания (source)
            amountFromSource -> when (source) {
                is AccountSelection.AccountSelected -> ResolvedSide.Found(source.account.currency.formatCurrency())
                else -> ResolvedSide.None
            }
            // сумма от счёта зачисления — нужна валюта target
            else -> when (target) {
                is AccountSelection.AccountSelected -> ResolvedSide.Found(target.account.currency.formatCurrency())
                else -> ResolvedSide.None
            }
        }
    }
}
