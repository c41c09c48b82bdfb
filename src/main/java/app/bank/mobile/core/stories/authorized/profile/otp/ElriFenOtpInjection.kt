package app.bank.mobile.core.stories.authorized.profile.otp

import app.client.di.AppComponent2
import app.ui.util.viewModelOf
import elrifen.otp.viewmodel.ElriFenOtpViewModel
import org.koin.android.ext.android.getKoin
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.profilestory.otp.view.ElriFenOtpScreen
import velrotra.navigation.SbpNavigator

/** Gives the default-bank SMS code screen its texts and its model, on the session the confirmation started. */
object ElriFenOtpInjection {

    fun inject(screen: ElriFenOtpScreen) {
        val component = screen.getKoin().get<app.client.di.AppComponent>() as AppComponent2
        val sessionId = screen.arguments?.getString("key_session_id")
        val model = screen.viewModelOf {
            ElriFenOtpViewModel(component.stringResources, component.elriFenModule.elriFenParams(), SbpNavigator(ScreenNavigationContext()), sessionId, null)
        }
        model.attach(screen)
        screen.source = component.stringResources
        screen.model = model
    }
}
