/*
 * Reducer that copies the previous state with the screen change set to ready.
 */
package app.templates.list

object ScreenReady : StateReducer() {
    override fun reduce(previousState: TemplateScreenState): TemplateScreenState =
        previousState.copy(screenChange = ScreenChange.ReadyChange)
}
