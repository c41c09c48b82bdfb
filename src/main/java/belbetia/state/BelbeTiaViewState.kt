package belbetia.state

/**
 * Defaults to Idle; withViewState returns a copy and leaves this instance unchanged.
 */
data class BelbeTiaViewState(
    val viewState: ViewStateContent = ViewStateContent.Idle

) {

  /** The content, as the screen reads it. */
  val state: ViewStateContent = viewState

  fun withViewState(
      viewState: ViewStateContent
  ) = copy(viewState = viewState)
}
