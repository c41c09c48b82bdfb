package app.mobile.banking.core.stories.authorized.profile.savedcards

import androidx.lifecycle.ViewModelProvider
import app.cards.mapping.CreatorViewModelFactory
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.mobile.banking.core.stories.authorized.profile.savedcards.viewmodel.ChangedCardViewModel
import app.mobile.banking.core.stories.authorized.profile.savedcards.viewmodel.ChangeCardViewModel
import com.example.mobile.android.userstories.authorized.profilestory.savedcards.CardsRepository
import org.koin.android.ext.android.getKoin
import ru.teltarel.mbdg.android.userstories.authorized.profilestory.savedcards.view.ChangeCardScreen

/** Gives the saved card screen its texts and its model on the bank's card aliases. */
object ScreenBinder {
    @JvmStatic
    fun bind(screen: ChangeCardScreen) {
        val appComponent = screen.getKoin().get<AppComponent>() as AppComponentImpl
        screen.source = appComponent.stringResources
        screen.changedModel = ViewModelProvider(screen.requireActivity()).get(ChangedCardViewModel::class.java)
        screen.model = ViewModelProvider(screen, CreatorViewModelFactory {
            ChangeCardViewModel(CardsRepository(appComponent.billboardClient.aliasService), appComponent.stringResources, screen.changedModel)
        }).get(ChangeCardViewModel::class.java)
    }
}
