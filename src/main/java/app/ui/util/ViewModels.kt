package app.ui.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/** The fragment's view model of type [T], made by [create] the first time it is asked for. */
inline fun <reified T : ViewModel> Fragment.viewModelOf(crossinline create: () -> T): T =
    ViewModelProvider(this, object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <V : ViewModel> create(modelClass: Class<V>): V = create() as V
    }).get(T::class.java)

/**
 * The owner's view model of type [T]: the one it already keeps, or a new one from [factory]. So a
 * screen recreated on rotation gets its model back.
 */
inline fun <reified T : ViewModel> getViewModel(crossinline factory: () -> T, residentOwner: ViewModelStoreOwner): T =
    ViewModelProvider(residentOwner, object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <V : ViewModel> create(modelClass: Class<V>): V = factory() as V
    }).get(T::class.java)

inline fun <reified T : ViewModel> ViewModelStoreOwner.getViewModel(crossinline factory: () -> T): T =
    getViewModel(factory, this)

/** The fragment's view model of [type], made by [factory] the first time it is asked for. */
fun <T : ViewModel> Fragment.viewModel(factory: () -> T, type: Class<T>): T =
    ViewModelProvider(this, object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <V : ViewModel> create(modelClass: Class<V>): V = factory() as V
    }).get(type)

/** The [owner]'s view model of [type], made by this factory the first time it is asked for. */
fun <T : ViewModel> (() -> T).createViewModel(owner: Fragment, type: Class<T>): T = owner.viewModel(this, type)

/** The same, as the digital card result names it. */
inline fun <reified T : ViewModel> ViewModelStoreOwner.viewModelProvider(crossinline factory: () -> T): T = getViewModel(factory)
