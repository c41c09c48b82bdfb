package app.ui.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.cards.mapping.CreatorViewModelFactory

/** The screen's view model of type [T]; [create] builds it the first time the screen asks. */
internal inline fun <reified T : ViewModel> Fragment.getViewModel(noinline create: () -> T): T =
    ViewModelProvider(this, CreatorViewModelFactory(create)).get(T::class.java)
