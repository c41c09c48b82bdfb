package app.deposit.replenish

import app.dto.switchmap.LimitResult

suspend fun ReplenishDepositViewModel.loadLimitsCoroutine() {
  // Only success stores limits; a failure's message is passed to subscribeToId.
  when (val result = fetchDepositLimits()) {
    is LimitResult.LimitsSuccess -> limitInfo = result.limits
    is LimitResult.ErrorResult -> reduceState(LimitErrorStateChange(result.error))
    is LimitResult.FailureResult -> subscribeToId(result.message)
  }
}
