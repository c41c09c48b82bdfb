/*
 * Forwards any click to the screen presenter's onButtonClick, whichever view was clicked.
 */
package app.dto.switchmap

import android.view.View
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.limit.LimitErrorScreen

internal class RetryClickListener (
    @JvmField val screen: LimitErrorScreen) : View.OnClickListener {
    override fun onClick (v: View?) {
        screen.presenter.onButtonClick()
    }
}
