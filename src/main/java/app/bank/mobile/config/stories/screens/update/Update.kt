package app.bank.mobile.config.stories.screens.update

import app.bank.mobile.config.stories.screens.update.model.UpdateModel
import app.client.di.AppComponent
import org.koin.android.ext.android.get
import ru.teltarel.mbdg.android.userstories.presentation.update.view.UpdateScreen

/** Gives the update notice its model; it is mandatory when the screen's arguments say BLOCKED_KEY. */
object ScreenRegistry {

    fun register(screen: UpdateScreen) {
        screen.setSource(screen.get<AppComponent>().stringResources)
        screen.model = UpdateModel()
        screen.setMandatory(screen.arguments?.getBoolean("BLOCKED_KEY") == true)
    }
}
