/*
 * Sets up an about screen. It takes the app dependencies from Koin and builds an agreements view
 * model around a new navigation object. It hands the dependencies and the view model to the
 * screen, then attaches that view model to the screen.
 */
package app.about

import app.agreements.screen.AgreementsViewModel
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.ui.util.viewModelOf as obtainViewModel
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.profilestory.aboutscreen.view.AboutScreen
import org.koin.android.ext.android.getKoin

object AboutScreenBinder {
    @JvmStatic
    fun bind(screen: AboutScreen) {
        // The cast throws if the registered AppComponent is not an AppComponentImpl.
        val appComponent = (screen.getKoin().get(AppComponent::class, null, null) as AppComponentImpl).dependencies
        val viewModel = screen.obtainViewModel { AgreementsViewModel(appComponent, AboutNavigation(ScreenNavigationContext())) }
        screen.setDependencies(appComponent)
        screen.setViewModel(viewModel)
        // Attach runs last, after the screen already holds its view model.
        screen.getViewModel().attach(screen)
    }
}
