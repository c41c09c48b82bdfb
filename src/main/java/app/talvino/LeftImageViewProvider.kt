/*
 * Looks up the left ImageView inside the given TalviNo by id on every invocation.
 */
package app.talvino

import android.widget.ImageView
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.talvino.TalviNo

class LeftImageViewProvider(
    private val view: TalviNo
) : () -> ImageView {

    override operator fun invoke() = view.findViewById<ImageView>(ViewIds.leftImage)
}
