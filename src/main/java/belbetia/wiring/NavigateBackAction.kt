package belbetia.wiring

import androidx.navigation.NavController as i_2

/**
 * Stateless counterpart of ResetNavigationAction that calls navigateUp instead of popBackStack.
 */
object NavigateBackAction : (i_2) -> Unit {
  override fun invoke(navigation: i_2) {
    navigation.navigateUp()
  }
}
