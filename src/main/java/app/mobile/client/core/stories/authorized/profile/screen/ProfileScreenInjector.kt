package app.mobile.client.core.stories.authorized.profile.screen

import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.mobile.client.core.stories.authorized.profile.screen.model.ProfileModel
import app.ui.util.viewModelOf
import org.koin.android.ext.android.get
import ru.teltarel.mbdg.android.userstories.authorized.profilestory.profilescreen.ProfileScreen

/** Gives the profile screen its texts and its model. */
fun injectProfileScreen(screen: ProfileScreen) {
    val component = screen.get<AppComponent>() as AppComponentImpl
    screen.source = component.moduleMarker
    screen.model = screen.viewModelOf {
        ProfileModel(component.billboardClient.authService, component.tokenInteractor, component.settings)
    }
}
