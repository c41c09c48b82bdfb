/*
 * A view callback that dials the phone number shown as the call-to-bank subtitle on the screen.
 */
package app.alvotro

import android.view.View
import app.utils.callPhone
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.vendor.error.AlvoTroScreen

class AlvoTroSubtitleAction(val screen: AlvoTroScreen) : (View) -> Unit {
    override fun invoke(p1: View) {
        // A null subtitle skips the call entirely, so no dialing happens.
        screen.holder.callToBank.subTitle
                ?.toString()
                ?.let {
                    screen.requireContext().callPhone(it)
                }
    }
}
