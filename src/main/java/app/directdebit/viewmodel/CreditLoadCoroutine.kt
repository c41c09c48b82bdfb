/*
 * Loads the credit screen's data synchronously and publishes it to the view model as events. It
 * may first preselect a saving, then fetch the credit and send a hint that depends on the credit
 * type. After that it builds the credit list with a summed payment summary. It finishes with the
 * content or empty state and finishLoading. A missing saving or credit throws
 * IllegalStateException, so the later events and finishLoading are skipped.
 */
package app.directdebit.viewmodel

import app.config.StringResources
import app.directdebit.ui.CommissionCalculator
import app.directdebit.ui.CreditsEmpty
import app.directdebit.ui.CreditsLoaded
import app.directdebit.ui.ShowContentState
import app.directdebit.ui.ShowEmptyState
import app.ui.util.ViewUtils
import java.math.BigDecimal
import ru.teltarel.mbdg.android.datasource.models.FinanceState
import ru.teltarel.mbdg.android.datasource.models.FinanceType

internal class CreditLoadCoroutine(
        private val viewModel: DirectDebitModel
) {

    fun load() {
        // With no savingName this whole block is skipped and the selection is left as it is.
        viewModel.savingName?.let { savingName ->
            val saving = viewModel.financeRepository.getSaving(savingName)
                    ?: throw IllegalStateException("Saving not found")
            val savingItem = viewModel.savingMapper.toSavingItem(saving)
            viewModel.selection.addItem(savingItem)
            viewModel.refreshSavings()
        }

        val credit = viewModel.financeRepository.getCredit(viewModel.creditId)
                ?: throw IllegalStateException("Credit not found")

        // Only CREDIT_DOM, MORTGAGE and CARLOAN get a CommissionCalculator hint; other types send
        // nothing here.
        when (credit.type) {
            FinanceType.CREDIT_DOM, FinanceType.MORTGAGE -> {
                viewModel.sendEvent(CommissionCalculator(
                        (viewModel.stringResources as StringResources).creditDomTitle,
                        (viewModel.stringResources as StringResources).creditDomMessage
                ))
            }
            FinanceType.CARLOAN -> {
                viewModel.sendEvent(CommissionCalculator(
                        (viewModel.stringResources as StringResources).carLoanTitle,
                        (viewModel.stringResources as StringResources).carLoanMessage
                ))
            }
            else -> Unit
        }

        // For CREDIT_DOM and MORTGAGE the list holds every ACTIVE credit from the repository,
        // which may leave out the loaded credit itself; other types show just that one credit.
        val credits = when (credit.type) {
            FinanceType.CREDIT_DOM, FinanceType.MORTGAGE -> {
                viewModel.financeRepository.getCredits().filter { it.state == FinanceState.ACTIVE }
            }
            else -> listOf(credit)
        }
        val items = credits.map { viewModel.creditMapper.toCreditCheck(it) }
        // An empty list can only come from the active-credits filter, since the other branch
        // always holds one credit.
        val summary = if (items.isEmpty()) {
            CreditsEmpty
        } else {
            // A missing schedulePayment counts as zero, so amounts 1200.50 and null sum to
            // 1200.50.
            val creditAmount = credits.fold(BigDecimal.ZERO) { acc, it ->
                acc.add(it.schedulePayment?.fullAmount ?: BigDecimal.ZERO)
            }
            val summary = buildString {
                append(ViewUtils.formatAmount(creditAmount))
                append(" ")
                // Only the first credit's currency is used, with no check that the others match.
                append(credits.first().currency)
            }
            CreditsLoaded(
                    credits = items,
                    summary = summary
            )
        }

        viewModel.sendEvent(summary)
        // The state follows the savings selection, not whether any credits were found.
        viewModel.sendEvent(if (viewModel.selection.hasSelection()) ShowContentState else ShowEmptyState)
        viewModel.finishLoading()
    }
}
