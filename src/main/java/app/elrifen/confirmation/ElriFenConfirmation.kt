/*
 * Wires the confirmation screen: it takes the app component from Koin, builds the view model
 * through the factory, attaches the screen, then stores the marker and model on it.
 */
package app.elrifen.confirmation

import app.client.di.AppComponent
import app.elrifen.viewmodel.ElriFenConfirmationViewModel
import app.ui.util.viewModelOf
import org.koin.android.ext.android.getKoin
import ru.teltarel.mbdg.android.userstories.authorized.profilestory.elrifen.view.ElriFenConfirmationScreen

fun ElriFenConfirmationScreen.bindViewModel() {
    val appComponent = getKoin().get<AppComponent>()
    val screenComponent = appComponent.moduleMarker
    val params = appComponent.paramsProvider.params()
    val viewModel = viewModelOf(ConfirmationViewModelFactory(screenComponent, params))
    viewModel.attach(this)
    this.source = screenComponent
    this.model = viewModel
}
