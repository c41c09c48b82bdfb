package app.ui.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * The owner's view model of type [T]: the one it already keeps, or a new one from [factory]. So a
 * screen recreated on rotation gets its model back.
 */
inline fun <reified T : ViewModel> getViewModel(crossinline factory: () -> T, residentOwner: ViewModelStoreOwner): T =
    ViewModelProvider(residentOwner, object : ViewModelProvider.Factory {
        override fun <V : ViewModel> create(modelClass: Class<V>): V = modelClass.cast(factory())!!
    }).get(T::class.java)

inline fun <reified T : ViewModel> ViewModelStoreOwner.getViewModel(crossinline factory: () -> T): T =
    getViewModel(factory, this)
