/*
 * Wires a RateAppAdditionalDialog. It gets the AppComponent from Koin, builds the view model
 * through RateAppAdditionalViewModelFactory and binds the model to the dialog. It then stores the
 * model and the screen source on the dialog.
 */
package app.rateapp.additional

import app.ui.util.getViewModel as viewModel
import app.client.di.AppComponent
import org.koin.android.ext.android.get
import ru.teltarel.mbdg.android.userstories.authorized.rateapp.additional.RateAppAdditionalDialog

fun setup(screen: RateAppAdditionalDialog) {
    val preferences: AppComponent = screen.get()
    val source = preferences.screenSource
    val dependencies = preferences.sessionConfigHolder.dependencies()

    // This is null when the dialog has no arguments bundle, and the factory then treats it as
    // false.
    val isPositive = screen.arguments?.getBoolean("is_positive_response_arg", false)
    val model = screen.viewModel(
        RateAppAdditionalViewModelFactory(
            viewModelFactoryBase = dependencies,
            preferences = preferences,
            isPositive = isPositive,
            router = source,
            dialog = screen
        )
    )
    model.bindView(screen)
    screen.model = model

    screen.source = source
}
