package belbetia.wiring

import androidx.navigation.NavController

/**
 * Stateless counterpart of ResetNavigationAction that calls navigateUp instead of popBackStack.
 */
object NavigateBackAction : (NavController) -> Unit {
  override fun invoke(navigation: NavController) {
    navigation.navigateUp()
  }
}
