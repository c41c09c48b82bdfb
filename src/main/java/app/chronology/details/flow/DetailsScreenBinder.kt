package app.chronology.details.flow

import app.client.di.AppComponent
import app.history.details.presentation.HistoryDetailsViewModel
import app.ui.util.viewModel
import org.koin.android.ext.android.get
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.history.details.presentation.view.HistoryDetailsScreen

/**
 * Resolves dependencies from the app component once, then wires navigation, the view model and the
 * lifecycle.
 */
fun bind(screen: HistoryDetailsScreen) {

	val appComponent = screen.get<AppComponent>()

	val moduleMarker = appComponent.provideModuleMarker()
	val detailsDependencies = appComponent.provideDetailsComponentDependencies()

	screen.bindNavController(moduleMarker)

	// The factory lambda captures the dependencies resolved above rather than looking them up
	// again.
	screen.viewModel = screen.viewModel {
		HistoryDetailsViewModel(
			screen.chronologyInteractor,
			FragmentShareDelegate(),
			detailsDependencies.provideUid(),
			detailsDependencies.provideUserStoryRouter()
		)
	}

	screen.lifecycleHelper.attach(screen)

}
