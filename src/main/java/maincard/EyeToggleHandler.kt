/*
 * Flips the card's eyeIsChecked flag on each click; the clicked view itself is not used.
 */
package maincard

import android.view.View
import ru.teltarel.mbdg.rbmk.components.maincardview.MainCardView

class EyeToggleHandler(private val mainCardView: MainCardView) : (View) -> Unit {
    override fun invoke(view: View) {
        mainCardView.eyeIsChecked = !mainCardView.eyeIsChecked
    }
}
