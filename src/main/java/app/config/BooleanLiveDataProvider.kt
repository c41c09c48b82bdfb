package app.config

import androidx.lifecycle.LiveData

interface BooleanLiveDataProvider {
    fun getNavigationStateLiveData(): LiveData<Boolean>
}
