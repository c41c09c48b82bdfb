package app.config.otp

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.config.StringResources
import app.config.features.details.CardRequisitesState

/**
 * The state of an OTP form: counts down the seconds before a new code may be asked for, keeps
 * the code entered and the form's messages, and hands each change to the form.
 */
class CountdownTimer(private val source: StringResources) {

    /** The code the user entered. */
    var code: String = ""

    private val state = MutableLiveData(CardRequisitesState())
    private var timer: CountDownTimer? = null

    fun details(): LiveData<CardRequisitesState> = state

    fun events(): LiveData<CardRequisitesState> = state

    /** Starts counting [timeout] seconds down; [code] is the code the bank sent along, if any. */
    fun start(timeout: Int, code: String?) {
        timer?.cancel()
        this.code = code.orEmpty()
        update { it.copy(secondsLeft = timeout, code = code, error = null) }
        timer = object : CountDownTimer(timeout * SECOND, SECOND) {
            override fun onTick(millisUntilFinished: Long) {
                update { it.copy(secondsLeft = ((millisUntilFinished + SECOND - 1) / SECOND).toInt()) }
            }

            override fun onFinish() {
                update { it.copy(secondsLeft = 0) }
            }
        }.start()
    }

    fun dispatch(action: CountdownAction) = action.apply(this)

    internal fun update(change: (CardRequisitesState) -> CardRequisitesState) {
        state.value = change(state.value ?: CardRequisitesState())
    }

    private companion object {
        const val SECOND = 1000L
    }
}

/** A change of the OTP form. */
interface CountdownAction {
    fun apply(timer: CountdownTimer)
}

/** Shows the form's input for a code of [codeLength] digits. */
class ShowCountdownAction(private val codeLength: Int) : CountdownAction {
    override fun apply(timer: CountdownTimer) = timer.update { it.copy(codeLength = codeLength, error = null) }
}

/** Shows [message] under the code input, which is emptied. */
class ShowErrorAction(private val message: String?) : CountdownAction {
    override fun apply(timer: CountdownTimer) {
        timer.code = ""
        timer.update { it.copy(code = null, error = message) }
    }
}
