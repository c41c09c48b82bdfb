package app.profile.settings.screen

import app.client.di.AppComponent
import app.client.di.AppComponent2
import app.profile.settings.ProfileSettingsViewModel
import app.ui.util.ViewUtils
import org.koin.android.ext.android.getKoin
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.profilestory.settingsscreen.view.ProfileSettingsScreen

object ProfileSettingsScreenBinder {

	@JvmStatic
	fun bind(screen: ProfileSettingsScreen) {
		// The cast to AppComponent2 below assumes this same object implements both interfaces;
		// otherwise it throws ClassCastException.
		val component = screen.getKoin().get(AppComponent::class, null, null) as AppComponent
		val env = (component as AppComponent2).env
		val viewModel = ViewUtils.obtainViewModel(
			create = {
				val navigator = FragmentNavigator(ScreenNavigationContext())
				ProfileSettingsViewModel(
					env = env,
					navigation = navigator,
					settingsStorage = (component as AppComponent2).getSettingsStorage()
				)
			},
			target = screen,
			modelClass = ProfileSettingsViewModel::class.java
		)
		// Both fields are assigned before the screen config is bound.
		screen.env = env
		screen.viewModel = viewModel
		screen.getScreenConfig().bind(screen)
	}
}
