/*
 * Wires up a history details screen. It takes the AppComponent from Koin and sets the screen's
 * source to its moduleMarker. It builds the view model from the chronology interactor, a new share
 * delegate, the screen's uid and a navigation context, then attaches that model to the screen.
 */
package app.chronology.details.flow

import app.client.di.AppComponent
import app.client.di.AppComponent2
import app.history.details.presentation.HistoryDetailsViewModel
import app.ui.util.viewModelOf as viewModel
import org.koin.android.ext.android.get
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.history.details.presentation.view.HistoryDetailsScreen

fun bind(screen: HistoryDetailsScreen) {

	val appComponent = screen.get<AppComponent>()

	val moduleMarker = appComponent.moduleMarker
	// The cast throws ClassCastException unless the component also implements AppComponent2.
	val detailsDependencies = (appComponent as AppComponent2).appComponent

	screen.source = moduleMarker

	screen.model = screen.viewModel {
		HistoryDetailsViewModel(
			detailsDependencies.chronologyInteractor,
			FragmentShareDelegate(),
			screen.uid,
			ScreenNavigationContext()
		)
	}

	// Runs only after model is assigned, so the screen is attached to the model just built.
	screen.model.attach(screen)

}
