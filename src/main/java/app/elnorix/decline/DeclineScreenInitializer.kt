/*
 * Wires a decline screen: it takes strings from the Koin app component, builds the view model from
 * the error code in the arguments, then attaches the model.
 */
package app.elnorix.decline

import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.ui.util.viewModelOf
import org.koin.android.ext.android.getKoin
import ru.teltarel.mbdg.android.userstories.authorized.productstory.elnorix.presentation.decline.DeclineScreen

//привязываем, те даем возможность пользоваться теми или иными зависимосятми, дял того, чтобы инициализировать поля
fun bindScreen(screen: DeclineScreen) {
    val component = screen.getKoin().get<AppComponent>(AppComponent::class, null, null) as AppComponentImpl
    // Missing arguments or a missing key yield an empty error code.
    val errorCode = screen.arguments?.getString("ERROR_CODE_BUNDLE_KEY") ?: ""
    with(screen) {
        strings = component.strings
        model = viewModelOf(DeclineViewModelFactory(errorCode))
        // Attaching binds the router's navigation context to this fragment.
        model.attach(this)
    }
}
