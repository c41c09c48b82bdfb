package app.deposit.replenish

/**
 * Описывает состояние кнопки
 */
sealed class ButtonState {

  object Hidden : ButtonState()

  /**
   * Disabled carries no label; only Ready has text, which may be null.
   */
  object Disabled : ButtonState()

  /** @property label текст на кнопке */
  data class Ready(val label: CharSequence?) : ButtonState()
}
