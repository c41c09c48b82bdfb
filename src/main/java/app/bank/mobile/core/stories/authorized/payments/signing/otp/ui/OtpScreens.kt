package app.bank.mobile.core.stories.authorized.payments.signing.otp.ui

import android.content.Context
import app.bank.mobile.core.stories.authorized.confirmation.otp.OtpHolder
import app.config.stories.main.finance.details.otp.holder.createOtpHolder

/** Builds the SMS code form: toolbar, the phone, the code input and its messages. */
fun Context.createOtpScreen(): OtpHolder = OtpHolder(createOtpHolder())
