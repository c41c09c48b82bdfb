/*
 * A View callback that asks the screen to reload every time it is invoked; the view argument is
 * ignored.
 */
package app.financeinfo.details.view

import android.view.View
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.details.presentation.view.DetailsSheetScreen

class SheetDismissLambda(private val screen: DetailsSheetScreen) : (View) -> Unit {
    override fun invoke(view: View) = screen.requestReload()
}
