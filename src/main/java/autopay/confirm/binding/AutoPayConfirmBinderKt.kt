package autopay.confirm.binding

import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.ui.util.getViewModel
import autopay.confirm.presentation.ConfirmViewModel
import autopay.mapper.AutoPayMapper
import org.koin.android.ext.android.get
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.autopay.presentation.confirm.view.MobileAutoPayConfirmScreen
import ui.autopay.navigation.AutoPayNavigator

/**
 * Creates the confirm view model, attaches the screen to it, then sets the screen's source and
 * model.
 */
fun bind(screen: MobileAutoPayConfirmScreen) {
    val appComponent: AppComponent = screen.get()
    val interactor = appComponent.moduleMarker
    // Creates the view model from the screen arguments and the app-wide dependencies.
    val viewModelFactory = {
        ConfirmViewModel(
            interactor,
            AutoPayNavigator(ScreenNavigationContext()),
            AutoPayMapper((appComponent as AppComponentImpl).autoPayRepository),
            screen.arguments?.getParcelable("KEY_DATA"),
            appComponent.autoPayAudit,
            screen.arguments?.getString("EVENT_ID")
        )
    }
    // The factory is only a lambda, and it runs only when getViewModel calls it. If the
    // screen has no arguments, the data and the event id reach the view model as null.
    val viewModel: ConfirmViewModel = getViewModel(viewModelFactory, screen)
    viewModel.attach(screen)
    screen.apply {
        source = interactor
        model = viewModel
    }
}
