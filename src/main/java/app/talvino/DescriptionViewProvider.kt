/*
 * Looks up the description TextView inside the given TalviNo by id on every invocation.
 */
package app.talvino

import android.widget.TextView
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.talvino.TalviNo

class DescriptionViewProvider(
    private val view: TalviNo
) : () -> TextView {

    override operator fun invoke() = view.findViewById<TextView>(ViewIds.description)
}
