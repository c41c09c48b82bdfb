package app.config.googlepay.support

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel

/**
 * Shared by the Google Pay sheet and the screen that opened it: how adding the card ended.
 */
class ResultDigitalCardViewModel : BaseViewModel() {

    private val result = MutableLiveData<ScreenState>()

    val screenState: LiveData<ScreenState>
        get() = result

    fun onSuccess() {
        result.value = ScreenState(CardSource.Success)
    }

    fun onCancel() {
        result.value = ScreenState(CardSource.Cancelled)
    }

    fun onError() {
        result.value = ScreenState(CardSource.Error)
    }
}
