package belbetia.presentation.viewmodel

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.navigation.runNavigation

/** Sends a navigation action to the screen once it is started. */
internal fun ScreenNavigationContext<Fragment>.sendEvent(action: (NavController) -> Unit) = runNavigation(action)
