package app.config.googlepay.support

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel

/**
 * Shared by the Google Pay sheet and the screen that opened it: how adding the card ended.
 */
class ResultDigitalCardViewModel : BaseViewModel() {

    private val result = MutableLiveData<CardSource>()

    val screenState: LiveData<CardSource>
        get() = result

    fun onSuccess() {
        result.value = CardSource.Success
    }

    fun onCancel() {
        result.value = CardSource.Cancelled
    }

    fun onError() {
        result.value = CardSource.Error
    }
}
