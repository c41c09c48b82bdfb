package app.payment.otp

/** The SMS code screen's model of a provider's payment, as the screen and its pieces name it. */
typealias VendorPaymentOtpViewModel = OtpViewModel
