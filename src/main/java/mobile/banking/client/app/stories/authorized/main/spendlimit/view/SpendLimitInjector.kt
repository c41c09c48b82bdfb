package mobile.banking.client.app.stories.authorized.main.spendlimit.view

import androidx.lifecycle.ViewModelProvider
import app.cards.mapping.CreatorViewModelFactory
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.spendlimit.viewmodel.SpendLimitScreenViewModel
import mobile.banking.client.app.stories.authorized.main.spendlimit.view.model.SpendLimitModel
import org.koin.android.ext.android.getKoin
import ru.teltarel.mbdg.android.client_sdk.dto.card.LimitDto
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.spendlimit.view.ChangeLimitScreen

/**
 * Gives the change-limit screen its texts, the limits screen's model (shared through the
 * activity) and its own model for the card and limit in the arguments.
 */
object SpendLimitInjector {
    @JvmStatic
    fun inject(screen: ChangeLimitScreen) {
        val appComponent = screen.getKoin().get<AppComponent>() as AppComponentImpl
        val arguments = screen.requireArguments()
        val cardId = arguments.getString("card_id_key").orEmpty()
        val limit = arguments.getParcelable<LimitDto>("card_limit_model") ?: error("No card limit to change")
        screen.source = appComponent.stringResources
        screen.limitsModel = ViewModelProvider(screen.requireActivity()).get(SpendLimitScreenViewModel::class.java)
        screen.model = ViewModelProvider(screen, CreatorViewModelFactory {
            SpendLimitModel(
                cardId, limit, appComponent.billboardClient.cardService, screen.limitsModel,
                appComponent.auditInteractor, appComponent.stringResources, ScreenNavigationContext()
            )
        }).get(SpendLimitModel::class.java)
        screen.model.attach(screen)
    }
}
