/*
 * Ignores the clicked view and runs the MelroToView's onInfoClick callback if one is set.
 */
package app.melroto

import android.view.View
import ru.teltarel.mbdg.rbmk.components.melroto.MelroToView

class InfoClickHandler(
    private val view: MelroToView
) : (View) -> Unit {

    override operator fun invoke(clicked: View) {
        view.onInfoClick?.invoke()
    }
}
