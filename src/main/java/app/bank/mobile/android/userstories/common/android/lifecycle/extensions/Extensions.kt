package app.bank.mobile.android.userstories.common.android.lifecycle.extensions

import androidx.lifecycle.MutableLiveData
import app.mobile.client.android.stories.authorized.main.finance.pin.presentation.otp.OtpState
import app.mobile.client.android.stories.authorized.main.finance.pin.presentation.otp.ConfirmScreenEvent

object Extensions {
    /** Applies [event] to the screen state that [state] holds. */
    fun emit(state: MutableLiveData<OtpState>, event: ConfirmScreenEvent) {
        state.value = event.reduce(state.value ?: OtpState())
    }

    /** The list with [item] in front. */
    fun <T> prepend(item: T, list: List<T>): List<T> = listOf(item) + list
}
