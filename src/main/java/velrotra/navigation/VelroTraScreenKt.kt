/*
 * Wires a VelroTraScreen to its view model: it reads string resources and params from the
 * Koin-provided component, builds the model with a fresh SbpNavigator, attaches the screen and
 * stores both on it.
 */
package velrotra.navigation

import app.config.StringResources
import app.client.di.AppComponent
import app.client.di.AppComponent2
import app.velrotra.viewmodel.VelroTraViewModel
import app.ui.util.viewModelOf
import org.koin.android.ext.android.getKoin
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.profilestory.velrotra.view.VelroTraScreen

internal fun bindViewModel(screen: VelroTraScreen) {
    // Hard cast: a different AppComponent implementation fails here with ClassCastException.
    val component = screen.getKoin().get<AppComponent>() as AppComponent2
    val stringResources: StringResources = component.stringResources
    val params = component.elriFenModule.elriFenParams()
    // Null when the screen has no arguments, which then falls back to false; a missing key also
    // reads as false.
    val openedFrom = screen.arguments?.getBoolean("is_teltarel_favorite_key")
    val model = screen.viewModelOf {
        VelroTraViewModel(
            stringResources,
            params,
            SbpNavigator(ScreenNavigationContext()),
            openedFrom ?: false
        )
    }
    model.attach(screen)
    screen.source = stringResources
    screen.model = model
}
