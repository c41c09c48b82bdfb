/*
 * Reducer that keeps the previous state but sets its screen change to a loading message.
 */
package app.templates.list

data class ScreenLoading(val message: String) : StateReducer() {
    override fun reduce(previousState: TemplateScreenState): TemplateScreenState =
        previousState.copy(screenChange = ScreenChange.LoadingMessage(message))
}
