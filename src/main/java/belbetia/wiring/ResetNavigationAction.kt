package belbetia.wiring

import androidx.navigation.NavController

/**
 * Stateless singleton; BelbeTiaNavigator.clear passes it to NavigationExecutor.
 */
object ResetNavigationAction : (NavController) -> Unit {
  override fun invoke(navigation: NavController) {
    navigation.popBackStack()
  }
}
