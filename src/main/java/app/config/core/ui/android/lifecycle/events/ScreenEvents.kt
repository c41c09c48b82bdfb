package app.config.core.ui.android.lifecycle.events

import androidx.lifecycle.MutableLiveData
import app.bank.mobile.android.userstories.common.android.lifecycle.extensions.Extensions
import app.mobile.client.android.stories.authorized.main.finance.pin.presentation.otp.OtpState
import app.mobile.client.android.stories.authorized.main.finance.pin.presentation.otp.ConfirmScreenEvent

/** Applies [event] to the screen state held here. */
fun MutableLiveData<OtpState>.send(event: ConfirmScreenEvent) = Extensions.emit(this, event)
