/*
 * Callback that shows required info when it receives true and hides the holder's view when it
 * receives false.
 */
package exchange.commission

import app.ui.utils.hideView
import app.ui.utils.showRequiredInfo
import exchange.commission.state.ExchangeViewState

class ToggleContextAction(private val holder: ExchangeViewState) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // The argument must be a Boolean, or the cast throws.
        if (value as Boolean) showRequiredInfo(holder.view.context) else holder.view.hideView()
    }
}
