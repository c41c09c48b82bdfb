package app.ui.util

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

/** A screen of a flow, opened by its destination in the flow's graph. */
interface NavScreen {
    val destinationId: Int
}

/** Opens [screen] once a screen of the flow is started. */
fun ScreenNavigationContext<Fragment>.openScreen(screen: NavScreen) =
    runWhenStarted { it.findNavController().navigate(screen.destinationId) }
