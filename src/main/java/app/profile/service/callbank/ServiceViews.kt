/*
 * Holder that groups the navigation toolbar, the error infobox and the call-to-bank view, so they
 * can be passed around as one object.
 */
package app.profile.service.callbank

import ru.teltarel.mbdg.rbmk.components.calltobank.CallToBankView
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

class ServiceViews(
    val navigationBar: NavigationToolBar,
    val infoMessage: ErrorInfobox,
    val callToBank: CallToBankView
)
