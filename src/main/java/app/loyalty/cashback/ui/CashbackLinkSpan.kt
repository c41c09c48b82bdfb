/*
 * Makes a span of text clickable so that tapping it sends a link-click event to the screen's
 * model.
 */
package app.loyalty.cashback.ui

import android.text.style.ClickableSpan
import android.view.View
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.LoyaltyCashbackScreen

class CashbackLinkSpan(
    private val screen: LoyaltyCashbackScreen
) : ClickableSpan() {

    override fun onClick(widget: View) {

        screen.model.onLinkClick()
    }
}
