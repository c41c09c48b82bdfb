/*
 * Returns the card's EyeView, looked up by its ViewIds id through findViewById on every call
 * without caching.
 */
package maincard

import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.eyeview.EyeView
import ru.teltarel.mbdg.rbmk.components.maincardview.MainCardView

class EyeViewFinder(private val mainCardView: MainCardView) : () -> EyeView {
    override fun invoke(): EyeView = mainCardView.findViewById(ViewIds.eyeViewId)
}
