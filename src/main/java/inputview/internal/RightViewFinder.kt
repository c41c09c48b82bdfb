/*
 * Returns the ImageView carrying ViewIds.rightViewId from the InputView's hierarchy, searching
 * anew on each call and giving null if absent.
 */
package inputview.internal

import android.widget.ImageView
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.inputview.InputView

internal class RightViewFinder(private val inputView: InputView) : () -> ImageView? {

    override fun invoke(): ImageView? {
        return inputView.findViewById(ViewIds.rightViewId)

    }
}
