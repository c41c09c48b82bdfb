package ru.teltarel.mbdg.android.userstories.authorized.mainstory.main.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.session.SessionManagerImpl
import app.splash.domain.SplashInteractorImpl
import app.splash.navigation.bindMainScreen
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.base.BaseFragment
import splash.viewmodel.SplashViewModel

/**
 * The home tab. Once per session it opens the bank's promo splash over itself.
 */
class MainScreen : BaseFragment() {

    lateinit var viewModel: SplashViewModel

    val binder = MainBinder()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.main_screen, container, false).also { bindMainScreen(this) }
}

/** Hands the home screen to its view model and opens the splash while one is due in the session. */
class MainBinder {

    fun bind(screen: MainScreen) {
        screen.viewModel.attach(screen)
        val session = (screen.viewModel.interactor as SplashInteractorImpl).sessionManager as SessionManagerImpl
        if (session.isActive && session.splashPending) {
            screen.findNavController().navigate(R.id.splash_screen)
        }
    }
}
