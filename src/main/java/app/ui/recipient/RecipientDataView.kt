/*
 * Finds the ViewIds.data child of the wrapped RecipientView on every invoke, returning null when
 * none matches.
 */
package app.ui.recipient

import android.widget.TextView
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.recipientview.RecipientView

class RecipientDataView(private val recipientView: RecipientView) : () -> TextView? {
    override fun invoke(): TextView? {
        return recipientView.findViewById(ViewIds.data)
    }
}
