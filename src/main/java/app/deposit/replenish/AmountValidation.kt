package app.deposit.replenish

/**
 * Result of checking the entered amount; every case except Idle and Pending carries a message.
 */
sealed class AmountValidation {
    /** Нет данных для валидации суммы, например до загрузки счта списания */
    object Idle: AmountValidation()

    /** Проверка суммы выполняется */
    object Pending: AmountValidation()

    /** Сумма меньше минимальной */
    data class AmountTooSmall(val message: String): AmountValidation()

    /** Сумма больше максимальной */
    data class AmountTooBig(val message: String): AmountValidation()

    /** Сумма с учетом комиссии больше максимальной */
    data class AmountWithCommissionTooBig(val message: String): AmountValidation()

    /** Сумма не указана */
    data class AmountNotEntered(val message: String): AmountValidation()

    /** Сумма коректа */
    data class Valid(val amount: String, val message: String): AmountValidation()
    /**
     * The amount passes before the commission is applied; unlike Valid, no amount is carried.
     */
    data class ValidBeforeCommission(val message: String): AmountValidation()

    /** Лимит оперций исчерпан */
    data class OverLimit(val message: String): AmountValidation()
}
