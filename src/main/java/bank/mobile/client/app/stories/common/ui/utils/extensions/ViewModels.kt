package bank.mobile.client.app.stories.common.ui.utils.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.cards.mapping.ViewModelFactory

/** The screen's view model: made by [create] the first time, kept while the screen is. */
inline fun <reified T : ViewModel> Fragment.createViewModel(noinline create: () -> T): T =
    ViewModelProvider(this, ViewModelFactory(create)).get(T::class.java)
