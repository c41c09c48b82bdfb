/*
 * Finds the ViewIds.logo child of the wrapped RecipientView on every invoke, returning null when
 * none matches.
 */
package app.ui.recipient

import android.widget.ImageView
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.recipientview.RecipientView

class RecipientLogoView(private val recipientView: RecipientView) : () -> ImageView? {
    override fun invoke(): ImageView? {
        return recipientView.findViewById(ViewIds.logo)
    }
}
