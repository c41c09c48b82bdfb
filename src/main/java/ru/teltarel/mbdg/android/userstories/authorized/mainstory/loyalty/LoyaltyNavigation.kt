package ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.loyalty.cashback.data.LoyaltyDataSource
import app.loyalty.cashback.prepare.CashbackPrepareInteractor
import app.loyalty.cashback.viewmodel.CardsSharedViewModel
import app.loyalty.cashback.viewmodel.LoyaltyViewModel
import app.loyalty.categories.CategoriesInteractor
import app.loyalty.navigation.FragmentRouter
import app.loyalty.navigation.LoyaltyCardsHandler
import org.koin.android.ext.android.get
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.LoyaltyScreen

/**
 * Builds the loyalty hub's parts. Its view model and the shared changes are kept by the activity,
 * as the programs' screens inside the hub read them too.
 */
object LoyaltyNavigation {

    @Suppress("UNCHECKED_CAST")
    fun attach(screen: LoyaltyScreen) {
        val component = screen.get<AppComponent>() as AppComponentImpl
        val activity = screen.requireActivity()
        val mapper = CategoriesInteractor(component.stringResources)
        screen.model = ViewModelProvider(activity, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T = LoyaltyViewModel(
                component.financeStore,
                mapper,
                FragmentRouter(ScreenNavigationContext()),
                LoyaltyCardsHandler(),
                CashbackPrepareInteractor(LoyaltyDataSource(component.financeStore, mapper)),
                component.auditInteractor
            ) as T
        }).get(LoyaltyViewModel::class.java)
        screen.model.attach(screen)
        screen.changedModel = ViewModelProvider(activity).get(CardsSharedViewModel::class.java)
        screen.source = component.stringResources
    }
}
