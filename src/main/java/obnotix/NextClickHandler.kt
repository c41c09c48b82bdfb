/*
 * Click callback that ignores the clicked view and calls ObnoTix.advance on its switcher.
 */
package obnotix

import android.view.View
import ru.teltarel.mbdg.rbmk.components.obnotix.ObnoTix

class NextClickHandler(val switcher: ObnoTix) : (View?) -> Unit {

    override fun invoke(view: View?) {
        ObnoTix.advance(switcher)
    }
}
