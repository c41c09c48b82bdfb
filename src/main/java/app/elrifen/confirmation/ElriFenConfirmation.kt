package app.elrifen.confirmation

import app.client.di.AppComponent
import app.elrifen.viewmodel.ElriFenConfirmationViewModel
import org.koin.android.ext.android.getKoin
import ru.teltarel.mbdg.android.userstories.authorized.profilestory.elrifen.view.ElriFenConfirmationScreen

/**
 * Resolves dependencies from Koin, then attaches this screen to the view model before the source
 * and model are set on it.
 */
fun ElriFenConfirmationScreen.bindViewModel() {
    val appComponent = getKoin().get<AppComponent>()
    val screenComponent = appComponent.moduleMarker
    val params = appComponent.paramsProvider.params()
    val viewModel = provideViewModel<ElriFenConfirmationViewModel>(ConfirmationViewModelFactory(screenComponent, params))
    viewModel.attachView(this)
    this.setSource(screenComponent)
    this.setModel(viewModel)
}
