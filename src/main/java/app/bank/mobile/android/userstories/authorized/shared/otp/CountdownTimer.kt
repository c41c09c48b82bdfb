package app.bank.mobile.android.userstories.authorized.shared.otp

import android.os.CountDownTimer as AndroidCountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.config.ModuleMarker
import app.otp.holder.BelbeTiaState

/**
 * The SMS code form's state: counts the seconds down before a new code may be asked for, keeps the
 * code entered and the form's error.
 */
class CountdownTimer(private val strings: ModuleMarker) {

    /** The code the user entered. */
    var code: String = ""

    private val state = MutableLiveData(BelbeTiaState())
    private var timer: AndroidCountDownTimer? = null

    fun liveData(): LiveData<BelbeTiaState> = state

    fun pin(): String = code

    /** Counts [start] seconds down, [step] seconds at a time. */
    fun startCountdown(start: Int, step: Int) {
        timer?.cancel()
        state.value = state.value!!.copy(secondsLeft = start, error = null)
        timer = object : AndroidCountDownTimer(start * SECOND, step * SECOND) {
            override fun onTick(millisUntilFinished: Long) {
                state.value = state.value!!.copy(secondsLeft = ((millisUntilFinished + SECOND - 1) / SECOND).toInt())
            }

            override fun onFinish() {
                state.value = state.value!!.copy(secondsLeft = 0)
            }
        }.start()
    }

    /** A new code went to [phone]; it is valid for [timeout] seconds. */
    fun start(phone: String?, timeout: Int) {
        code = ""
        state.value = state.value!!.copy(phone = phone)
        startCountdown(timeout, 1)
    }

    fun showError(action: ShowErrorAction) {
        code = ""
        state.value = state.value!!.copy(error = action.message)
    }

    private companion object {
        const val SECOND = 1000L
    }
}

/** Shows [message] under the code input, which is emptied. */
class ShowErrorAction(val message: String?)
