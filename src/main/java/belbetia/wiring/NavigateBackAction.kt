package belbetia.wiring

import b.v.i_2

/**
 * Stateless counterpart of ResetNavigationAction that calls g instead of f.
 */
object NavigateBackAction : (i_2) -> Unit {
  override fun invoke(navigation: i_2) {
    navigation.g()
  }
}
