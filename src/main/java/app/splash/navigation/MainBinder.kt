package app.splash.navigation

import androidx.navigation.fragment.findNavController
import app.session.SessionManagerImpl
import app.splash.domain.SplashInteractorImpl
import app.splash.navigation.banner.SplashState
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.main.MainScreen

/**
 * Hands the home screen to its splash view model: while a promo splash is due in the session, the
 * model looks for one at the bank, and the splash screen opens over the home screen when it finds one.
 */
class MainBinder {

    fun bind(screen: MainScreen) {
        val model = screen.viewModel
        model.attach(screen)
        val session = (model.interactor as SplashInteractorImpl).sessionManager as SessionManagerImpl
        if (!session.splashPending) return
        model.state.observe(screen.viewLifecycleOwner) { item ->
            val state = item.splashState
            if (state is SplashState.Loaded && state.splashes.listOfSplash.isNotEmpty()) {
                screen.findNavController().navigate(R.id.splash_screen)
            }
        }
        model.observeSplash()
    }
}
