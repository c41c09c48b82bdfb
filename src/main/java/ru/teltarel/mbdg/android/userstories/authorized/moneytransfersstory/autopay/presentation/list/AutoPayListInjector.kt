package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.autopay.presentation.list

import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.ui.util.viewModelOf
import org.koin.android.ext.android.get
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.autopay.presentation.list.view.MobileAutoPayListScreen
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.autopay.presentation.list.viewmodel.MobileAutoPayListViewModel
import ui.autopay.navigation.AutoPayNavigator

/** Gives the autopayment list its texts and its view model. */
object AutoPayListInjector {
    fun inject(screen: MobileAutoPayListScreen) {
        val component = screen.get<AppComponent>()
        screen.source = component.moduleMarker
        screen.model = screen.viewModelOf {
            MobileAutoPayListViewModel(
                AutoPayNavigator(ScreenNavigationContext()),
                (component as AppComponentImpl).autoPayRepository
            )
        }
    }
}
