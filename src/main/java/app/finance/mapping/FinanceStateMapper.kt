package app.finance.mapping

/** The finances' state mapper: the kit's `lock` and `lockSuspend` run their blocks synchronized on it. */
class FinanceStateMapper
