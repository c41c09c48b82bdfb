package app.bank.mobile.config.stories.screens

import android.content.Intent
import app.bank.mobile.config.stories.screens.models.BlockedModel
import app.bank.mobile.config.stories.screens.models.PTAFBlockedModel
import app.bank.mobile.config.stories.screens.models.SomethingModel
import app.client.di.AppComponent
import org.koin.android.ext.android.get
import ru.teltarel.mbdg.android.AuthActivity
import ru.teltarel.mbdg.android.userstories.presentation.view.BlockedScreen
import ru.teltarel.mbdg.android.userstories.presentation.view.PTAFBlockedScreen
import ru.teltarel.mbdg.android.userstories.presentation.view.SomethingScreen

/** Gives the "client blocked" notice its texts and model. */
object BlockedScreenRegistry {

    fun register(screen: BlockedScreen) {
        val component = screen.get<AppComponent>()
        screen.source = component.stringResources
        screen.model = BlockedModel(component.stringResources.cheboksary) { notice ->
            // The session is over: back to the logged-out start, with nothing of this session kept.
            component.settings.resetState()
            notice.startActivity(Intent(notice.requireContext(), AuthActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
    }
}

/** Gives the "something went wrong" notice its texts and model. */
object SomethingScreenRegistry {

    fun register(screen: SomethingScreen) {
        val component = screen.get<AppComponent>()
        screen.source = component.stringResources
        screen.model = SomethingModel(component.stringResources.cheboksary)
    }
}

/** Gives the anti-fraud notice its texts and model. */
object PtafBlockedScreenRegistry {

    fun register(screen: PTAFBlockedScreen) {
        screen.source = screen.get<AppComponent>().stringResources
        screen.model = PTAFBlockedModel()
    }
}
