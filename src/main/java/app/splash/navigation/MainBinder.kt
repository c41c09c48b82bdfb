package app.splash.navigation

import androidx.navigation.fragment.findNavController
import app.session.SessionManagerImpl
import app.splash.domain.SplashInteractorImpl
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.main.MainScreen

/** Hands the home screen to its splash view model and opens the promo splash while one is due in the session. */
class MainBinder {

    fun bind(screen: MainScreen) {
        screen.viewModel.attach(screen)
        val session = (screen.viewModel.interactor as SplashInteractorImpl).sessionManager as SessionManagerImpl
        if (session.isActive && session.splashPending) {
            screen.findNavController().navigate(R.id.splash_screen)
        }
    }
}
