package app.mobile.client.core.stories.authorized.main.spendlimit.screen

import android.preference.PreferenceManager
import androidx.lifecycle.ViewModelProvider
import app.cards.mapping.CreatorViewModelFactory
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.mobile.client.core.stories.authorized.main.spendlimit.screen.model.NoLimitsViewModel
import app.navigation.actions.CardLimitNavigator
import app.spendlimit.viewmodel.SpendLimitScreenViewModel
import app.storage.Storage
import org.koin.android.ext.android.getKoin
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.spendlimit.view.NoLimitsScreen
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.spendlimit.view.SpendLimitScreen

/**
 * Gives the spend limits screen its texts and its model, shared through the activity with the
 * screen that changes a limit; the model loads the limits of the card in the arguments.
 */
object SpendLimitBinder {
    @JvmStatic
    fun attach(screen: SpendLimitScreen) {
        val appComponent = screen.getKoin().get<AppComponent>() as AppComponentImpl
        screen.source = appComponent.stringResources
        screen.model = ViewModelProvider(screen.requireActivity(), CreatorViewModelFactory {
            SpendLimitScreenViewModel(
                appComponent,
                Storage(PreferenceManager.getDefaultSharedPreferences(screen.requireContext())),
                CardLimitNavigator(ScreenNavigationContext()),
                appComponent.auditInteractor
            )
        }).get(SpendLimitScreenViewModel::class.java)
        screen.model.setCardId(screen.requireArguments().getString("card_id_key").orEmpty())
        screen.model.attach(screen)
    }
}

/** Gives the no-limits screen its texts and its way back. */
object NoLimitsBinder {
    @JvmStatic
    fun attach(screen: NoLimitsScreen) {
        val appComponent = screen.getKoin().get<AppComponent>() as AppComponentImpl
        screen.source = appComponent.stringResources
        screen.model = ViewModelProvider(screen, CreatorViewModelFactory { NoLimitsViewModel(ScreenNavigationContext()) })
            .get(NoLimitsViewModel::class.java)
        screen.model.attach(screen)
    }
}
