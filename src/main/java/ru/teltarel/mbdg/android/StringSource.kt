package ru.teltarel.mbdg.android

import android.content.Context
import app.config.StringResources
import ru.teltarel.android.beta.R

/** The texts of a provider's payment in steps, beside the app's common ones. */
class StringSource(private val context: Context) : StringResources(context) {
    val vendorCommissionTemplate: String get() = context.getString(R.string.vendor_commission_template)
    val paymentSuccessTitle: String get() = context.getString(R.string.vendor_payment_success_title)
    val paymentSuccessSubtitle: String get() = context.getString(R.string.vendor_payment_success_subtitle)
    val paymentSuccessButton: String get() = context.getString(R.string.vendor_payment_success_button)
    val tryAgain: String get() = context.getString(R.string.vendor_try_again)
    val cancelButton: String get() = context.getString(R.string.vendor_cancel_button)
    val paymentProgressTitle: String get() = context.getString(R.string.vendor_payment_progress_title)
    val paymentProgressDescription: String get() = context.getString(R.string.vendor_payment_progress_description)
    val amountOverBalance: String get() = context.getString(R.string.vendor_amount_over_balance)
    val fieldRequired: String get() = context.getString(R.string.vendor_field_required)
    val paymentError: String get() = context.getString(R.string.vendor_payment_error)
}
