package app.payment.otp

/**
 * Screen states published by OtpViewModel; each is a singleton object, so states carry no data.
 */
sealed class OtpState {

    /**
     * Загрузка
     */
    object LoadingState : OtpState()

    /**
     * Ошибка в процессе работы
     */
    object FatalState : OtpState()

    object CancelledState : OtpState()

    /**
     * Выставляется по коду ответа SVCP.01203
     */
    object BlockedState : OtpState()

    /**
     * Ожидание ввода кода
     */
    object IdleState : OtpState()

    /**
     * Страница с успехом
     */
    object SuccessState : OtpState()
}
