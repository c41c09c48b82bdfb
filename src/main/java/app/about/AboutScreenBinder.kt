package app.about

import app.agreements.screen.AgreementsViewModel
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.common.viewmodel.obtainViewModel
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.profilestory.aboutscreen.view.AboutScreen

object AboutScreenBinder {
    @JvmStatic
    fun bind(screen: AboutScreen) {
        val appComponent = (k.c.a.a.a.a_2.a(screen).b.a(AppComponent::class, null, null) as AppComponentImpl).dependencies
        // The factory gets a new ScreenNavigationContext; a Fragment is attached to it only
        // through navigateTo.
        val viewModel = screen.obtainViewModel { AgreementsViewModel(appComponent, AboutNavigation(ScreenNavigationContext())) }
        screen.setDependencies(appComponent)
        screen.setViewModel(viewModel)
        // The view model is attached only after both setters have run.
        screen.getViewModel().attach(screen)
    }
}
