package ru.teltarel.mbdg.android.userstories.web.viewmodel

import androidx.fragment.app.Fragment
import app.base.BaseViewModel
import app.fragment.FragmentAware
import app.navigation.navigate
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

/** The loan web page's model: it leaves the page when the page asks to be closed. */
class SelectContactViewModel(private val navigation: ScreenNavigationContext<Fragment>) : BaseViewModel(), FragmentAware<Fragment> {

    fun close() = navigation.navigate { it.popBackStack() }

    override fun attach(context: Fragment) = navigation.attach(context)
}
