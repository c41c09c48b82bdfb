package app.bank.mobile.core.stories.authorized.profile.help

import app.bank.mobile.core.stories.authorized.profile.help.model.HelpScreenModel
import app.client.di.AppComponent
import app.ui.util.viewModelOf
import org.koin.android.ext.android.get
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.profilestory.helpscreen.view.HelpScreen

/** Gives the help screen its texts and its model, with the bank's contacts. */
object HelpScreenInjection {
    fun inject(screen: HelpScreen) {
        screen.source = screen.get<AppComponent>().moduleMarker
        screen.model = screen.viewModelOf {
            HelpScreenModel(
                ScreenNavigationContext(), screen.getString(R.string.help_faq_url),
                screen.getString(R.string.help_bank_email), screen.getString(R.string.catalog_bank_phone)
            )
        }
        screen.model.attach(screen)
    }
}
