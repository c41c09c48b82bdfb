/*
 * Click action that opens the given message as a URL using the screen's context.
 */
package app.elnorix.decline

import android.view.View
import app.cards.mapping.NavigationHelper
import ru.teltarel.mbdg.android.userstories.authorized.productstory.elnorix.presentation.decline.DeclineScreen

class ShowMessageAction(
    private val screen: DeclineScreen,
    private val message: String
) : (View) -> Unit {

    override fun invoke(view: View) {
        // requireContext throws if the screen is not attached to a context.
        val request = screen.requireContext()
        NavigationHelper.openUrl(request, message)
    }
}
