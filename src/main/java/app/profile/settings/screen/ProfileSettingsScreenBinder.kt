/*
 * Wires a ProfileSettingsScreen by hand. It pulls the app component from Koin, builds or reuses
 * the screen's ProfileSettingsViewModel with a fresh FragmentNavigator, then sets the screen's
 * source and model fields and attaches the view model to the screen.
 */
package app.profile.settings.screen

import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.profile.settings.ProfileSettingsViewModel
import app.ui.util.ViewUtils
import org.koin.android.ext.android.getKoin
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.profilestory.settingsscreen.view.ProfileSettingsScreen

object ProfileSettingsScreenBinder {

	@JvmStatic
	fun inject(screen: ProfileSettingsScreen) {
		// The cast to AppComponentImpl fails if Koin holds a different AppComponent
		// implementation.
		val component = screen.getKoin().get(AppComponent::class, null, null) as AppComponentImpl
		val env = component.moduleMarker
		// The view model and the screen both receive the same env, so they read one moduleMarker.
		val viewModel = ViewUtils.getViewModelWithCreator(
			{
				val navigator = FragmentNavigator(ScreenNavigationContext())
				ProfileSettingsViewModel(
					source = env,
					router = navigator,
					pushInteractor = component.pushInteractor
				)
			},
			screen,
			ProfileSettingsViewModel::class.java,
			"ViewModelProvider(screen, factory).get(ProfileSettingsViewModel::class.java)"
		) as ProfileSettingsViewModel
		// Both fields are assigned before the view model is attached to the screen.
		screen.source = env
		screen.model = viewModel
		viewModel.attach(screen)
	}
}
