/*
 * Fetches deposit limits and routes the result: success stores the limit info, an error message
 * becomes a state change, and a failure code goes to subscribeToId.
 */
package app.deposit.replenish

import app.dto.switchmap.model.LimitResult

suspend fun ReplenishDepositViewModel.loadLimitsCoroutine() {
  when (val result = fetchDepositLimits()) {
    is LimitResult.LimitsSuccess -> limitInfo = result.limitData
    is LimitResult.ErrorResult -> updateState(LimitErrorStateChange(result.message))
    is LimitResult.FailureResult -> subscribeToId(result.code)
  }
}
