package autopay.confirm.binding

import app.client.di.AppComponent
import app.ui.util.ViewUtils
import autopay.confirm.presentation.ConfirmViewModel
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
    val interactor = appComponent.interactor
    // Creates the view model from the screen arguments and the app-wide dependencies.
    val viewModelFactory = {
        ConfirmViewModel(
            interactor,
            AutoPayNavigator(ScreenNavigationContext()),
            appComponent.moneyTransfersModule.autoPayRepository(),
            screen.arguments?.getParcelable("KEY_DATA"),
            appComponent.moneyTransfersModule.linkProvider,
            screen.arguments?.getString("EVENT_ID")
        )
    }
    // The factory is only a lambda, and it runs only when ViewUtils.getViewModel calls it. If the
    // screen has no arguments, the data and the event id reach the view model as null.
    val viewModel: ConfirmViewModel = ViewUtils.getViewModel(viewModelFactory, screen)
    viewModel.onAttach(screen)
    screen.apply {
        source = interactor
        model = viewModel
    }
}
