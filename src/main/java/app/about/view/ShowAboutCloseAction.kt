/*
 * A no-argument action that asks the screen's view model to close the screen.
 */
package app.about.view

import ru.teltarel.mbdg.android.userstories.authorized.profilestory.aboutscreen.view.AboutScreen

class ShowAboutCloseAction(val screen: AboutScreen) : () -> Unit {

    override fun invoke() {
        screen.getViewModel().closeScreen()
    }
}
