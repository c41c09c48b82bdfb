package belbetia.state

/**
 * Defaults to Idle; withViewState returns a copy and leaves this instance unchanged.
 */
data class BelbeTiaViewState(
    val viewState: ViewStateContent = ViewStateContent.Idle

) {

  fun withViewState(
      viewState: ViewStateContent
  ) = copy(viewState = viewState)
}
