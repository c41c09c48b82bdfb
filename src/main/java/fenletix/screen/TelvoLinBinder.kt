/*
 * Connects a TelvoLinScreen to its view model. It takes the app component from Koin and builds the
 * view model with a new navigator and the deposit repository. The view model then gets the
 * SettingData from the screen's arguments. Finally the screen receives the model, attaches to it
 * and gets its router.
 */
package fenletix.screen

import androidx.fragment.app.Fragment
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.ui.util.getViewModel
import fenletix.viewmodel.TelvoLinViewModel
import org.koin.android.ext.android.get
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.productcatalogstory.fenletix.presentation.view.TelvoLinScreen

// Wires the screen with its view model, the passed setting data and the router.
fun bind(screen: TelvoLinScreen) {
    // Casting to AppComponentImpl throws ClassCastException if Koin holds another AppComponent
    // implementation.
    val applicationComponent = screen.get<AppComponent>() as AppComponentImpl
    val moduleMarker = applicationComponent.moduleMarker
    val depositProvider = applicationComponent.depositComponent.provideDepositRepository()

    val viewModel = screen.getViewModel { TelvoLinViewModel(DepositNavigator(ScreenNavigationContext<Fragment>()), depositProvider) }
    // Both missing arguments and a missing "settingData" entry end in IllegalStateException, so
    // the screen must be opened with that parcelable.
    viewModel.data = screen.arguments?.getParcelable<SettingData>("settingData") ?: throw IllegalStateException("Not found SettingData")
    screen.model = viewModel
    screen.model.attach(screen)
    screen.setRouter(moduleMarker)
}
