package app.banking.mobile.core.features.products.deposits.opening.domain

import app.deposit.confirm.DepositOpenPresenter
import app.deposit.model.Feature
import app.deposit.model.PreconditionForm
import app.deposit.model2.ConfirmSettingModel
import app.deposit.model2.DepositLink
import app.deposit.model2.DepositSettingModel
import app.deposit.model2.FeatureModel
import app.deposit.model2.SelectFinanceModel
import common.format.formatAmount
import java.math.BigDecimal

/** The deposit's amount and term, as the confirmation lists them. */
class InterestCalculator {
    fun calculate(amount: BigDecimal, currency: String, date: CharSequence) = listOf(
        FeatureModel("Сумма вклада", amount.formatAmount(currency), null),
        FeatureModel("Срок вклада", date, null)
    )
}

/** Rows of the deposit's rate, revenue and features, and the revenue text under the amount. */
interface DepositCalculatorProvider {

    fun calculate(rate: BigDecimal, revenue: BigDecimal, currency: String, features: List<Feature>): List<FeatureModel>

    /** The revenue text: only the bank's hint before anything is calculated ([initial]). */
    fun calculate(revenue: BigDecimal, currency: String, hint: String?, initial: Boolean): CharSequence

    /** The rows of the chosen term and rate. */
    fun calculateFeatures(term: CharSequence, rate: String, precondition: PreconditionForm): List<FeatureModel>

    fun toModel(feature: Feature): FeatureModel
}

class CommissionCalculator : DepositCalculatorProvider {

    override fun calculate(rate: BigDecimal, revenue: BigDecimal, currency: String, features: List<Feature>) =
        listOf(FeatureModel("Ставка", "${rate.toPlainString()}\u00A0%", null), FeatureModel("Доход", revenue.formatAmount(currency), null)) +
            features.map(::toModel)

    override fun calculate(revenue: BigDecimal, currency: String, hint: String?, initial: Boolean): CharSequence =
        if (initial) hint.orEmpty() else "Доход: <b>${revenue.formatAmount(currency)}</b>" + (hint?.let { "<br>$it" } ?: "")

    override fun calculateFeatures(term: CharSequence, rate: String, precondition: PreconditionForm) = listOf(
        FeatureModel("Ставка", "$rate\u00A0%", precondition.rateHint),
        FeatureModel("Срок вклада", term, precondition.termHint)
    )

    override fun toModel(feature: Feature) = FeatureModel(feature.name, feature.value, feature.hint)
}

/** The link to the deposit's conditions document. */
class ConditionLinkMapper(private val presenter: DepositOpenPresenter) {
    fun link(url: String): DepositLink? = url.takeIf { it.isNotEmpty() }?.let { DepositLink("Условия вклада", it) }
}

/** The account money comes from, as the deposit flow keeps it. */
interface AccountFactory {
    fun create(productId: String, amount: BigDecimal, formatted: CharSequence, name: CharSequence?): SelectFinanceModel
}

class DefaultAccountFactory : AccountFactory {
    override fun create(productId: String, amount: BigDecimal, formatted: CharSequence, name: CharSequence?) =
        SelectFinanceModel(productId, amount, formatted, name)
}

/** The deposit's options (replenishment, withdrawal, capitalization, renewal, early closing) as settings. */
class DocumentListBuilder(private val presenter: DepositOpenPresenter) {

    private fun options(p: PreconditionForm) = listOf(
        Triple("Пополнение", p.replenishment, p.replenishmentHint),
        Triple("Частичное снятие", p.withdrawal, p.withdrawalHint),
        Triple("Капитализация", p.capitalization, p.capitalizationHint),
        Triple("Пролонгация", p.renewal, p.renewalHint),
        Triple("Льготное досрочное закрытие", p.preferentialClosing, p.preferentialClosingHint)
    )

    /** The settings the user sees and, for capitalization, may switch (unless read-only). */
    fun build(precondition: PreconditionForm) = options(precondition).map { (title, enabled, hint) ->
        DepositSettingModel(title, hint, hint != null, enabled == true,
            title != "Капитализация" || precondition.capitalizationReadOnly != false)
    }

    /** The same options as the confirmation lists them. */
    fun buildDeposits(precondition: PreconditionForm) = options(precondition).map { (title, enabled, _) ->
        ConfirmSettingModel(title, enabled == true)
    }
}

/** "от 10 000 ₽ до 1 000 000 ₽": the amounts the deposit can be opened with. */
class AmountFormatter {
    fun format(currency: String, min: BigDecimal, max: BigDecimal): CharSequence =
        "от ${min.formatAmount(currency)} до ${max.formatAmount(currency)}"
}
