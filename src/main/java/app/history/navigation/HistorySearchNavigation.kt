/*
 * Wires the history search screen and the date picker screen to one DatePickerModel scoped to
 * their enclosing navigation graph. Each bind function sets the screen's model and attaches the
 * screen to it. The search screen first receives the component's stored search state.
 */
package app.history.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.cards.mapping.ViewModelFactory
import app.client.di.AppComponent2
import app.history.navigation.viewmodel.DatePickerModel
import org.koin.android.ext.android.get
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.history.search.presentation.view.DatePickerScreen
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.history.search.presentation.view.HistorySearchScreen

fun bindHistorySearch(
    screen: HistorySearchScreen,
) {
    // The component is resolved from Koin through the screen.
    val component = screen.get<AppComponent2>()
    screen.applyState(component.searchState)
    screen.apply {
        model = getSearchViewModel()
        model.attach(this)
    }
}

fun bindDatePicker(
    screen: DatePickerScreen,
) {
    screen.run {
        model = getSearchViewModel()
        model.attach(this)
    }
}

/**
 * The factory runs only when the graph has no model yet. .value resolves the lazy delegate at
 * once, and a destination with no parent graph throws IllegalArgumentException. The router gets
 * its own new navigation context.
 */
private fun Fragment.getSearchViewModel(): DatePickerModel {
    val component = get<AppComponent2>()
    // the model is shared within the navigation graph that holds the current screen
    val graphId = findNavController().currentDestination?.parent?.id
        ?: throw IllegalArgumentException("Partial navigation parent")
    return navGraphViewModels<DatePickerModel>(graphId) {
        ViewModelFactory {
            DatePickerModel(
                colors = component.appComponent.colors,
                timeInfo = component.appComponent.timeInfo(),
                router = HistoryDetailsNavigator(navContext = ScreenNavigationContext()),
                historyRepository = component.appComponent.historyRepository,
                itemUids = component.appComponent.itemUids,
                timeFormatter = component.appComponent.timeFormatter
            )
        }
    }.value
}
