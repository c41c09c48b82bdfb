package mobile.platform.android.app.features.main.product.info.view.binders

import android.content.Context
import app.config.stories.main.finance.details.otp.holder.createOtpHolder as createOtpForm
import mobile.platform.android.app.features.main.transfers.otp.OtpHolder

/** Builds the SMS code form of a transfer to another client. */
fun createOtpHolder(context: Context): OtpHolder = OtpHolder(context.createOtpForm())
