/*
 * Forwards a tapped url to openUrl on the view model that the screen currently holds.
 */
package app.about.view

import ru.teltarel.mbdg.android.userstories.authorized.profilestory.aboutscreen.view.AboutScreen

class OpenUrlAction(val screen: AboutScreen) : (String) -> Unit {
    override fun invoke(url: String) {
        screen.getViewModel().openUrl(url)
    }
}
