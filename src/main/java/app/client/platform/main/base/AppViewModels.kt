package app.client.platform.main.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.ui.util.viewModelOf

/** The [screen]'s view model of type [T], made by [create] the first time only. */
inline fun <reified T : ViewModel> createAppViewModel(screen: Fragment, noinline create: () -> T): T =
    screen.viewModelOf { create() }
