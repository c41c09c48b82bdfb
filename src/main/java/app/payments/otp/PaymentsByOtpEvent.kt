/*
 * States the view model posts through its state LiveData; it starts at Idle.
 */
package app.payments.otp

sealed class PaymentsByOtpEvent {

    object Idle : PaymentsByOtpEvent()

    object Loading : PaymentsByOtpEvent()

    object Error : PaymentsByOtpEvent()

    object Done : PaymentsByOtpEvent()

    object Declined : PaymentsByOtpEvent()
}
