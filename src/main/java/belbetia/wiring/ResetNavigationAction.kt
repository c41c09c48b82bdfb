package belbetia.wiring

import androidx.navigation.NavController as i_2

/**
 * Stateless singleton; BelbeTiaNavigator.clear passes it to NavigationExecutor.
 */
object ResetNavigationAction : (i_2) -> Unit {
  override fun invoke(navigation: i_2) {
    navigation.popBackStack()
  }
}
