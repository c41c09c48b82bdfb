/*
 * Represents a finished load that turns the previous details state into the loaded phase. It
 * carries the payment data and derives an error message and limit state from the account and limit
 * flags.
 */
package app.nalog.list

import app.config.ScreenSource
import app.config.ScreenSourceImpl
import app.nalog.list.model.DetailItem
import app.nalog.list.model.LimitsState
import app.nalog.list.model.NalogDetailsState
import app.nalog.list.model.NalogPayData
import app.nalog.list.model.NalogSelectState

data class NalogLoaded(
    private val dictionary: ScreenSource,
    private val target: String,
    private val purpose: String,
    private val sum: String,
    private val details: List<DetailItem>,
    private val hasSingleValidAccount: Boolean,
    private val hasValidAccounts: Boolean,
    private val limitsError: String?,
    private val limitSumError: String?,
) : NalogLoaderState() {
    /**
     * `copy` keeps every other field of the previous state unchanged.
     */
    override fun reduce(previousState: NalogDetailsState): NalogDetailsState {
        return previousState.copy(
            selectState = NalogSelectState.LoadedPhase,
            transferDetails = NalogPayData(
                target = target,
                purpose = purpose,
                sum = sum,
                details = details,
            ),
            errorMessage = when (hasValidAccounts) {
                // The message is taken only when valid accounts exist. `limitsError` wins over
                // `limitSumError`.
                true -> limitsError ?: limitSumError
                false -> null
            },
            limitState = when {
                // The branches are checked in order and the first match wins. For example, with
                // valid accounts, a null `limitsError` and a non-null `limitSumError`, the result
                // is `LimitSumError` with `sumErrorText`. The `dictionary` must be a
                // `ScreenSourceImpl` for these casts to succeed.
                hasValidAccounts.not() -> LimitsState.NoLimitsError
                limitsError != null -> LimitsState.NoLimitsError
                limitSumError != null -> LimitsState.LimitSumError((dictionary as ScreenSourceImpl).sumErrorText)
                hasSingleValidAccount -> LimitsState.SumError((dictionary as ScreenSourceImpl).sumErrorText)
                else -> LimitsState.SumError((dictionary as ScreenSourceImpl).accountSumErrorText)
            },
        )
    }
}
