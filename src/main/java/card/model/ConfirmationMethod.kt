package card.model

/**
 * Adding a constant breaks every exhaustive when expression over this enum.
 */
enum class ConfirmationMethod {
    OTP,
    PIN, // Подтверждаем транзакцию авторизацией по ПИН-коду
    TOUCH, // Подтверждаем транзакцию с помощью сканирования отпечатка пальца
    FACE, // Подтверждаем транзакцию с помощью авторизации по лицу
    TDS,
    NO_CONFIRMATION // Не требуется никакое дополнительное подтверждение транзакции
}
