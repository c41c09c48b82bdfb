package app.deposit.replenish

/** Состояние операции внутри приложения */
sealed class TransferStatus {
  /**
   * Singletons, so statuses can be compared by identity with ==.
   */
  object Failed : TransferStatus()

  object Pending : TransferStatus()

  object Completed : TransferStatus()
}
