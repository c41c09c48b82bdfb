package app.config.stories.main.card.status

import app.card.state.CardStatusUseCase
import app.card.state.CardStatusRouterImpl
import app.cardstatus.viewmodel.CardStatusViewModel
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import androidx.lifecycle.ViewModelProvider
import app.cards.mapping.CreatorViewModelFactory
import org.koin.android.ext.android.getKoin
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.cardstatus.view.CardStatusScreen

/** Gives the card status screen its texts and its view model, which sends the status to CardService. */
object CardStatusBinder {
    @JvmStatic
    fun bindScreen(screen: CardStatusScreen) {
        val appComponent = screen.getKoin().get<AppComponent>() as AppComponentImpl
        screen.source = appComponent.stringResources
        screen.model = ViewModelProvider(screen, CreatorViewModelFactory {
            CardStatusViewModel(
                appComponent.stringResources,
                CardStatusUseCase(appComponent.billboardClient.cardService),
                CardStatusRouterImpl(ScreenNavigationContext())
            )
        }).get(CardStatusViewModel::class.java)
        screen.model.attach(screen)
    }
}
