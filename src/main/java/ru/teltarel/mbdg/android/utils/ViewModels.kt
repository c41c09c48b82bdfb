package ru.teltarel.mbdg.android.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.ui.util.viewModel

/** The fragment's view model of type [T], made by [factory] the first time it is asked for. */
inline fun <reified T : ViewModel> Fragment.createViewModel(noinline factory: () -> T): T = viewModel(factory, T::class.java)
