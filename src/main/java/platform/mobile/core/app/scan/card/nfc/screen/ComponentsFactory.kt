package platform.mobile.core.app.scan.card.nfc.screen

import android.nfc.Tag
import android.nfc.tech.IsoDep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.config.StringResources
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mobile.banking.client.android.card.scan.result.CardScanResult

/** The NFC scan screen's model: reads the card number from each card held to the phone. */
class ComponentsFactory(private val source: StringResources) : BaseViewModel() {

    private val state = MutableLiveData(ScanNfcCardState(ScanNfcCardContent.Title(source.infoText)))

    fun stateLiveData(): LiveData<ScanNfcCardState> = state

    fun onTagDetected(tag: Tag?) {
        val isoDep = tag?.let { IsoDep.get(it) }
        if (isoDep == null) {
            state.value = ScanNfcCardState(ScanNfcCardContent.Message(source.nfcCardNotReadMessage))
            return
        }
        launch {
            val number = withContext(Dispatchers.IO) { EmvCardReader(isoDep).readCardNumber() }
            state.value = ScanNfcCardState(
                if (number == null) ScanNfcCardContent.Message(source.nfcCardNotReadMessage)
                else ScanNfcCardContent.Success(CardScanResult(number))
            )
        }
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        state.value = ScanNfcCardState(ScanNfcCardContent.Message(source.nfcCardNotReadMessage))
    }
}
