package app.bradelor.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.bradelor.BradeLorPresenter
import app.bradelor.event.BradeLorEvent
import app.bradelor.event.ShowMessageEvent
import finance.pin.repository.data.ChangeCardPinData
import finance.pin.repository.datasource.ChangeCardPinDataSourceImpl
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.launch
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.pin.presentation.changepin.PinState
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.pin.presentation.changepin.PinStateResult
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.pin.presentation.changepin.PinStatus
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.pin.presentation.changepin.PinStatusHolder
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.pin.presentation.otp.view.BradeLorOtpScreen

/**
 * The new PIN of card [cardId]: entered twice, then the bank is asked for the SMS code that
 * confirms the change, and the code's screen opens.
 */
class BradeLorViewModel(
    val cardId: String,
    val dataSource: ChangeCardPinDataSourceImpl,
    private val presenter: BradeLorPresenter
) : BaseViewModel() {

    /** The change's idempotence key: the bank takes each of its requests once. */
    val cardToken: String = UUID.randomUUID().toString()

    /** How long a mismatch of the two entries stays shown, in milliseconds. */
    val delayTime = 1000L

    val navigateEvents = MutableLiveData<BradeLorEvent>()
    val messageEvents = MutableLiveData<ShowMessageEvent>()

    private val pinState = MutableLiveData<PinState>()
    private val status = MutableLiveData(PinStatusHolder(PinStatus.Enter))
    private var firstPin: String? = null

    fun modelState(): LiveData<PinState> = pinState

    fun statusState(): LiveData<PinStatusHolder> = status

    fun bind(screen: Fragment) = presenter.attach(screen)

    fun postEvent(event: BradeLorEvent) = navigateEvents.postValue(event)

    /** A PIN was entered: the first time it is kept, the second time it must match. */
    fun update(pin: String) {
        val first = firstPin
        when {
            first == null -> {
                firstPin = pin
                status.value = PinStatusHolder(PinStatus.Repeat)
            }
            first != pin -> {
                firstPin = null
                status.value = PinStatusHolder(PinStatus.Error)
                launch {
                    ProcessErrorLambda(this@BradeLorViewModel).invoke()
                    status.value = PinStatusHolder(PinStatus.Enter)
                }
            }
            else -> {
                status.value = PinStatusHolder(PinStatus.Success)
                launch { otpRequest(null) }
            }
        }
    }

    /** Asks the bank for the SMS code of the change and opens its screen; [message] is shown first. */
    suspend fun otpRequest(message: String?): Any {
        message?.let { messageEvents.value = ShowMessageEvent(it) }
        pinState.value = PinState(PinStateResult.Loading)
        val data = try {
            OtpRequestLambda(this).invoke() as ChangeCardPinData
        } catch (e: IOException) {
            pinState.value = PinState(PinStateResult.ConnectionError)
            return Unit
        } catch (e: Exception) {
            pinState.value = PinState(PinStateResult.ServerError)
            return Unit
        }
        val documentId = data.documentId
        if (data.code == OTP_SENT && documentId != null) {
            presenter.openOtp(BradeLorOtpScreen.create(cardToken, cardId, documentId, firstPin.orEmpty(), data))
        } else {
            pinState.value = PinState(PinStateResult.Finished)
        }
        return Unit
    }

    /** Tries again from the first entry. */
    fun resume() {
        firstPin = null
        status.value = PinStatusHolder(PinStatus.Enter)
    }

    /** Leaves the PIN change. */
    fun symbol() = presenter.back()

    private companion object {
        /** The bank sent the SMS code. */
        const val OTP_SENT = "CRDS.01023"
    }
}
