package common.extensions

import androidx.lifecycle.MutableLiveData

/** Hands [value] to the live data's observers from any thread. */
fun <T> MutableLiveData<T>.postEvent(value: T) = postValue(value)
