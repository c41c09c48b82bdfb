package app.core.mobile.android.userstories.authorized.transfer.confirm.presentation.view

import android.content.Context
import app.config.stories.main.finance.details.otp.holder.createOtpHolder
import app.core.mobile.android.userstories.authorized.common.otp.OtpHolder

/** Builds the SMS code form of a payment's confirmation. */
fun createOtpScreen(context: Context): OtpHolder = OtpHolder(context.createOtpHolder())
